/*
 * Success callback for the Stripe payment dialog: it ignores the string it receives apart from a
 * null check and shows the purchase-completed message through the menu controller it was built
 * with.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuMessages;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CouponSuccessHandler extends Lambda implements Function1 {
    final MenuController menuController;

    CouponSuccessHandler(MenuController menuController) {
        super(1);
        this.menuController = menuController;
    }

    public final void invoke(String str) {
        // A null argument throws here, so the completion message appears only for a non-null
        // result.
        Intrinsics.checkParameterIsNotNull(str, "it");
        MenuMessages.INSTANCE.showPurchaseCompleted(this.menuController);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }
}
