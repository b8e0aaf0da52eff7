/*
 * Adapts a one-argument Kotlin function to View.OnClickListener by passing the clicked view to it;
 * onClick throws if the function returns null.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionClickListener implements View.OnClickListener {

   private final Function1 handler;


   @Override
   public final void onClick(View view) {
      Intrinsics.checkNotNullExpressionValue(this.handler.invoke(view), "invoke(...)");
   }

   FunctionClickListener(Function1 handler) {
      this.handler = handler;
   }
}
