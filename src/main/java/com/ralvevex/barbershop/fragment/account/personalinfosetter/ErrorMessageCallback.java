/*
 * Wraps a PersonalInfoSetterView as a two-argument Kotlin function whose invoke forwards an
 * Integer code and a String message to the view's showErrorMessage.
 * PersonalInfoSetterPresenter.sendContactInfo passes it to updateAccount as the error callback.
 * The name, owner and signature overrides describe that target method to Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.personalinfosetter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ErrorMessageCallback extends FunctionReference implements Function2 {
    ErrorMessageCallback(PersonalInfoSetterView view) {
        super(2, view);
    }

    public final void showErrorMessage(Integer code, String message) {
        ((PersonalInfoSetterView) this.receiver).showErrorMessage(code, message);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts throw ClassCastException for wrongly typed arguments; null values pass through to
        // the view.
        Integer num = (Integer) obj;
        showErrorMessage(num, (String) obj2);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "showErrorMessage";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PersonalInfoSetterView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorMessage(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
