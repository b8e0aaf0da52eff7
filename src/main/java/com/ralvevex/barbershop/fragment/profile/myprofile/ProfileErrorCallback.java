/*
 * Wraps MyProfileView.showError as a two-argument Kotlin function bound to the given view, so the
 * repository can report a failure as an Integer code and a String message.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ProfileErrorCallback extends FunctionReference implements Function2 {

    ProfileErrorCallback(MyProfileView this_ref) {
        super(2, this_ref);
    }

    @Override
    public final String getName() {
        return "onProfileRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyProfileView.class);
    }

    @Override
    public final String getSignature() {
        return "onProfileRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onProfileError((Integer) p1, (String) p2);
        return Unit.INSTANCE;
    }

    /**
     * Unlike the success path, neither argument is null-checked, so a null code or a null message
     * reaches showError unchanged.
     */
    public final void onProfileError(Integer p1, String p2) {
        ((MyProfileView) this.receiver).showError(p1, p2);
    }
}
