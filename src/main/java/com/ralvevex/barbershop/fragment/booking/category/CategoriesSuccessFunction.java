package com.ralvevex.barbershop.fragment.booking.category;

import com.ralvevex.barbershop.booking.model.BookingCategory;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import m.b0.d.j_2;
import m.b0.d.x;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

/**
 * Forwards a loaded category list to the bound view's onRequestBookingCategoriesSuccess; getName
 * and getSignature describe that target method.
 */
final class CategoriesSuccessFunction extends FunctionReference implements Function1 {
   @Override
   public final String getName() {
      return "onRequestBookingCategoriesSuccess";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return x.a(BookingCategoryView.class);
   }

   @Override
   public final String getSignature() {
      return "onRequestBookingCategoriesSuccess(Ljava/util/List;)V";
   }

   public final void forwardCategories(List<BookingCategory> categories) {
      j_2.b(categories, "p1");
      ((BookingCategoryView)this.receiver).showCategories(categories);
   }

   @Override
   public Object invoke(Object value) {
      // The cast is unchecked; a value that is not a List fails here with ClassCastException.
      this.forwardCategories((List)value);
      return Unit.INSTANCE;
   }

   CategoriesSuccessFunction(BookingCategoryView view) {
      super(1, view);
   }
}
