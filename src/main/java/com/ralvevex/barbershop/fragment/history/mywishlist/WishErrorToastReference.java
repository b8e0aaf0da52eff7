/*
 * Wraps WishListView.showErrorToast as a two-argument Kotlin function, so a repository can report
 * errors straight to the view. The view passed to the constructor is the bound receiver. invoke
 * casts its arguments to Integer and String, forwards them, and returns Unit.
 */
package com.ralvevex.barbershop.fragment.history.mywishlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class WishErrorToastReference extends FunctionReference implements Function2 {

    WishErrorToastReference(WishListView view) {
        super(2, view);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        showErrorToast((Integer) o, (String) o2);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "showErrorToast";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WishListView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void showErrorToast(Integer code, String message) {
        WishListView view = (WishListView) this.receiver;
        view.showErrorToast(code, message);
    }
}
