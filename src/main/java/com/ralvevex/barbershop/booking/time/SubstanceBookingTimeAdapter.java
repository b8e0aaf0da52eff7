/*
 * Time slot list with the substance layout. Each holder is a TimeSlotViewHolder built with a
 * formatter taken from the app config storage.
 */
package com.ralvevex.barbershop.booking.time;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.timeslot.BaseTimeSlotViewHolder;
import com.ralvevex.barbershop.timeslot.TimeSlotViewHolder;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SubstanceBookingTimeAdapter extends BaseBookingTimeAdapter {

  public SubstanceBookingTimeAdapter(MenuController menuController, Function2<? super CalendarItem, ? super Integer, Unit> timeItemClickListener) {
    super(menuController, timeItemClickListener);
  }

  @Override
  public BaseTimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_time_substance, parent, false);
    // The formatter is fetched each time a holder is created, so only holders created afterward
    // see a changed value.
    TimeFormatter timeFormat = getMenuController().getAppConfigStorage().getCategory();
    return new TimeSlotViewHolder(root, timeFormat);
  }
}
