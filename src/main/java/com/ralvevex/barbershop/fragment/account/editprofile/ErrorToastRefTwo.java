/*
 * Binds a given EditProfileView's showErrorToast as a two-argument Kotlin function, which
 * ProfileEditPresenterImpl.changePassword uses as the failure callback. The untyped invoke casts
 * to Integer and String, calls the view and returns Unit, and the other overrides describe the
 * bound method.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ErrorToastRefTwo extends FunctionReference implements Function2 {

   @Override
   public final kotlin.reflect.KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(EditProfileView.class);
   }

   @Override
   public final String getName() {
      return "showErrorToast";
   }

   @Override
   public final String getSignature() {
      return "showErrorToast(Ljava/lang/Integer;Ljava/lang/String;)V";
   }

   public final void invoke(Integer messageRes, String message) {
      ((EditProfileView) this.receiver).showErrorToast(messageRes, message);
   }

   ErrorToastRefTwo(EditProfileView view) {
      // Arity 2 matches the two showErrorToast parameters, and the view becomes the receiver that
      // the typed invoke casts back.
      super(2, view);
   }

   @Override
   public Object invoke(Object messageRes, Object message) {
      this.invoke((Integer) messageRes, (String) message);
      return Unit.INSTANCE;
   }
}
