/*
 * Choosable staff list in violet styling: position 0 gets the "any staff" layout and every other
 * position gets the regular staff layout.
 */
package com.ralvevex.barbershop.booking.staff;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VioletBookingStaffAdapter extends ChoosableBookingStaffAdapter {

  public VioletBookingStaffAdapter(MenuController menuController, Function2<? super Integer, ? super Integer, Unit> onBookingStaffItemClickListener) {
    super(menuController, onBookingStaffItemClickListener);
  }

  @Override public int getItemViewType(int position) {
    // The returned layout id serves as the view type, and the parent maps it to the matching
    // holder.
    return position == 0 ? R.layout.item_booking_staff_any_violet : R.layout.item_booking_staff_violet;
  }
}
