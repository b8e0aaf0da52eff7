package com.ralvevex.barbershop.fragment.account.editprofile;

import android.view.View;

import m.b0.c.l_2;
import m.b0.d.j_2;

/**
 * Wraps a one-argument function as a View.OnClickListener and passes the clicked view to it.
 */
final class FunctionClickListener implements View.OnClickListener {

   private final l_2 handler;


   @Override
   public final void onClick(View view) {
      j_2.a(this.handler.invoke(view), "invoke(...)");
   }

   FunctionClickListener(l_2 handler) {
      this.handler = handler;
   }
}
