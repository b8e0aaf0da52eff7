/*
 * Failure callback for the Stripe payment dialog: it shows the throwable's message as a short
 * toast on the menu controller's activity.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import android.widget.Toast;

import com.ralvevex.barbershop.activity.menu.MenuController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorToastHandler extends Lambda implements Function1 {
    final MenuController menuController;

    ErrorToastHandler(MenuController menuController) {
        super(1);
        this.menuController = menuController;
    }

    public final void invoke(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "it");
        // The duration 0 is Toast.LENGTH_SHORT; the toast shows exactly the throwable's message,
        // including a null one.
        Toast.makeText(this.menuController.getActivity(), th.getMessage(), 0).show();
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}
