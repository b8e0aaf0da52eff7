/*
 * Violet time slot list that adds dividers after the base binding. The first row hides its top
 * divider, the last row hides its bottom divider, and every row in between shows both. Holders are
 * SelectableTimeSlotViewHolder instances built with the formatter from the app config storage.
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
import com.ralvevex.barbershop.timeslot.SelectableTimeSlotViewHolder;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VioletBookingTimeAdapter extends BaseBookingTimeAdapter {

  public VioletBookingTimeAdapter(MenuController menuController, Function2<? super CalendarItem, ? super Integer, Unit> timeItemClickListener) {
    super(menuController, timeItemClickListener);
  }

  @Override
  public void onBindViewHolder(BaseTimeSlotViewHolder holder, int position) {
    // The base class binds the slot, its selection flag and the click listener first.
    super.onBindViewHolder(holder, position);

    // Both dividers are reset to visible first because holders are recycled; without the reset, a
    // holder that once showed row 0 would keep a hidden top divider in the middle of the list.
    if (holder instanceof SelectableTimeSlotViewHolder) {
      ((SelectableTimeSlotViewHolder) holder).getDividerTop().setVisibility(View.VISIBLE);
      ((SelectableTimeSlotViewHolder) holder).getDividerBottom().setVisibility(View.VISIBLE);
      // With five slots, row 0 hides its top divider and row 4 hides its bottom divider; with a
      // single slot, both dividers are hidden.
      if (position == 0) {
        ((SelectableTimeSlotViewHolder) holder).getDividerTop().setVisibility(View.INVISIBLE);
      }

      if (position == getItemCount() - 1) {
        ((SelectableTimeSlotViewHolder) holder).getDividerBottom().setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public BaseTimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_time_violet, parent, false);
    // The formatter is fetched from the app config storage each time a holder is created.
    TimeFormatter timeFormat = getMenuController().getAppConfigStorage().getCategory();
    return new SelectableTimeSlotViewHolder(root, timeFormat);
  }
}
