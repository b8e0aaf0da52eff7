package com.ralvevex.barbershop.booking.staff;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

import m.b0.c.p_2;
import m.u_2;

public final class VioletBookingStaffAdapter extends ChoosableBookingStaffAdapter {

  public VioletBookingStaffAdapter(MenuController menuController, p_2<? super Integer, ? super Integer, u_2> onBookingStaffItemClickListener) {
    super(menuController, onBookingStaffItemClickListener);
  }

  @Override public int getItemViewType(int position) {
    return position == 0 ? R.layout.item_booking_staff_any_violet : R.layout.item_booking_staff_violet;
  }
}
