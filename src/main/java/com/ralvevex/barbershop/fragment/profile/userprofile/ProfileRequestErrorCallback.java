/*
 * Wraps a UserProfileView as a two-argument function so the repository can report a failed profile
 * request. invoke casts its arguments to an Integer code and a String message, hands them to the
 * view's showError and returns Unit.
 */
package com.ralvevex.barbershop.fragment.profile.userprofile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ProfileRequestErrorCallback extends FunctionReference implements Function2 {
    ProfileRequestErrorCallback(UserProfileView userProfileView) {
        super(2, userProfileView);
    }

    @Override
    public final String getName() {
        return "onProfileRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UserProfileView.class);
    }

    @Override
    public final String getSignature() {
        return "onProfileRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    /**
     * Neither argument is null-checked, so a null code or message reaches showError unchanged.
     */
    public final void forwardProfileError(Integer num, String str) {
        ((UserProfileView) this.receiver).showError(num, str);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        forwardProfileError((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
