package com.ralvevex.barbershop.fragment.booking.category;

import com.ralvevex.barbershop.booking.model.BookingCategory;

import java.util.List;

import m.b0.c.l_2;
import m.b0.d.i_2;
import m.b0.d.j_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Forwards a loaded category list to the bound view's onRequestBookingCategoriesSuccess; getName
 * and getSignature describe that target method.
 */
final class CategoriesSuccessFunction extends i_2 implements l_2 {
   @Override
   public final String getName() {
      return "onRequestBookingCategoriesSuccess";
   }

   @Override
   public final e getOwner() {
      return x.a(BookingCategoryView.class);
   }

   @Override
   public final String getSignature() {
      return "onRequestBookingCategoriesSuccess(Ljava/util/List;)V";
   }

   public final void forwardCategories(List<BookingCategory> categories) {
      j_2.b(categories, "p1");
      ((BookingCategoryView)this.receiver).onRequestBookingCategoriesSuccess(categories);
   }

   @Override
   public Object invoke(Object value) {
      // The cast is unchecked; a value that is not a List fails here with ClassCastException.
      this.forwardCategories((List)value);
      return u_2.a;
   }

   CategoriesSuccessFunction(BookingCategoryView view) {
      super(1, view);
   }
}
