/*
 * Callable bound to a UserDataView that forwards an (Integer code, String message) error to its
 * showErrorToast. UserDataPresenter passes it as the failure callback of saveAccountDetails.
 */
package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ErrorToastReference extends FunctionReference implements Function2 {

    ErrorToastReference(UserDataView view) {
        // Arity 2, with the view kept as the receiver that onError casts and calls.
        super(2, view);
    }

    @Override
    public final String getName() {
        return "showErrorToast";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UserDataView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void onError(Integer code, String message) {
        ((UserDataView) this.receiver).showErrorToast(code, message);
    }

    @Override
    public Object invoke(Object code, Object message) {
        // Unchecked casts: arguments of other types raise ClassCastException, and the result is
        // always Unit.
        onError((Integer) code, (String) message);
        return Unit.INSTANCE;
    }
}
