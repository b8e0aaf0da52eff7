/*
 * Choosable staff list in blueberry styling: position 0 gets the "any staff" layout and every
 * other position gets the regular staff layout.
 */
package com.ralvevex.barbershop.booking.staff;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BlueberryBookingStaffAdapter extends ChoosableBookingStaffAdapter {

  public BlueberryBookingStaffAdapter(MenuController menuController, Function2<? super Integer, ? super Integer, Unit> onBookingStaffItemClickListener) {
    super(menuController, onBookingStaffItemClickListener);
  }

  @Override public int getItemViewType(int position) {
    // The layout resource id serves as the view type, so the parent's onCreateViewHolder can
    // inflate it directly and pick the holder from it.
    return position == 0 ? R.layout.item_booking_staff_any_blueberry : R.layout.item_booking_staff_blueberry;
  }
}
