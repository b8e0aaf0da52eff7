/*
 * Passes a loaded category list to the view it was built with: invoke casts its one argument to a
 * List and calls showCategories on that view, while the name, owner and signature methods describe
 * the view callback it stands for.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import com.ralvevex.barbershop.booking.model.BookingCategory;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class CategoriesSuccessFunction extends FunctionReference implements Function1 {
   @Override
   public final String getName() {
      return "onRequestBookingCategoriesSuccess";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(BookingCategoryView.class);
   }

   @Override
   public final String getSignature() {
      return "onRequestBookingCategoriesSuccess(Ljava/util/List;)V";
   }

   public final void forwardCategories(List<BookingCategory> categories) {
      // A null list throws here before the view is reached, so unlike the error callback this path
      // rejects null.
      Intrinsics.checkNotNullParameter(categories, "p1");
      ((BookingCategoryView)this.receiver).showCategories(categories);
   }

   @Override
   public Object invoke(Object value) {
      this.forwardCategories((List)value);
      return Unit.INSTANCE;
   }

   CategoriesSuccessFunction(BookingCategoryView view) {
      super(1, view);
   }
}
