/*
 * Passes a request error to the view it was built with: invoke casts its two arguments to an
 * Integer code and a String message and calls showError on that view, while the name, owner and
 * signature methods describe the view callback it stands for.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class CategoriesErrorFunction extends FunctionReference implements Function2 {
   @Override
   public final String getName() {
      return "onRequestBookingCategoriesError";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(BookingCategoryView.class);
   }

   @Override
   public final String getSignature() {
      return "onRequestBookingCategoriesError(Ljava/lang/Integer;Ljava/lang/String;)V";
   }

   /**
    * Neither argument is null-checked, so nulls reach showError unchanged.
    */
   public final void forwardError(Integer code, String message) {
      ((BookingCategoryView)this.receiver).showError(code, message);
   }

   @Override
   public Object invoke(Object first, Object second) {
      this.forwardError((Integer)first, (String)second);
      return Unit.INSTANCE;
   }

   CategoriesErrorFunction(BookingCategoryView view) {
      super(2, view);
   }
}
