package com.ralvevex.barbershop.fragment.booking.category;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Two-argument callback that hands an error code and message to the bound view's
 * onRequestBookingCategoriesError.
 */
final class CategoriesErrorFunction extends i_2 implements p_2 {
   @Override
   public final String getName() {
      return "onRequestBookingCategoriesError";
   }

   @Override
   public final e getOwner() {
      return x.a(BookingCategoryView.class);
   }

   @Override
   public final String getSignature() {
      return "onRequestBookingCategoriesError(Ljava/lang/Integer;Ljava/lang/String;)V";
   }

   public final void forwardError(Integer code, String message) {
      ((BookingCategoryView)this.receiver).onRequestBookingCategoriesError(code, message);
   }

   @Override
   public Object invoke(Object first, Object second) {
      // Casting null succeeds and forwardError does not check its arguments, so a null code or
      // message reaches the view unchanged.
      this.forwardError((Integer)first, (String)second);
      return u_2.a;
   }

   CategoriesErrorFunction(BookingCategoryView view) {
      super(2, view);
   }
}
