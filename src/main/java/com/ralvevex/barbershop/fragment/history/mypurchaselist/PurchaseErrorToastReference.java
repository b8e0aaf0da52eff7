/*
 * Adapts MyPurchaseListView.showErrorToast into a two-argument Kotlin function object, so a
 * repository can call it as an error callback. The view passed to the constructor is stored as the
 * bound receiver. Each invoke casts its two arguments to Integer and String and forwards them to
 * that view.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaselist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PurchaseErrorToastReference extends FunctionReference implements Function2 {

    PurchaseErrorToastReference(MyPurchaseListView view) {
        super(2, view);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        showErrorToast((Integer) o, (String) o2);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        // getName, getOwner and getSignature only describe the referenced method for Kotlin
        // reflection; invoke does not use them.
        return "showErrorToast";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyPurchaseListView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void showErrorToast(Integer code, String message) {
        MyPurchaseListView purchaseListView = (MyPurchaseListView) this.receiver;
        purchaseListView.showErrorToast(code, message);
    }
}
