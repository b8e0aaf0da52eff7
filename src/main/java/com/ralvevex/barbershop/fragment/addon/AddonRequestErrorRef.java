/*
 * Wraps an AddonView as a two-argument Kotlin function, so a repository error callback that passes
 * an Integer code and a String message reaches the view's showError. The view is kept as the
 * FunctionReference receiver, and the name, owner and signature overrides supply the reflection
 * metadata of a Kotlin function reference.
 */
package com.ralvevex.barbershop.fragment.addon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Bound reference to AddonView#onAddonRequestError.
final class AddonRequestErrorRef extends FunctionReference implements Function2 {
    AddonRequestErrorRef(AddonView view) {
        super(2, view);
    }

    public final void handleAddonRequestError(Integer code, String message) {
        ((AddonView) this.receiver).showError(code, message);
    }

    @Override
    public final String getName() {
        return "onAddonRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AddonView.class);
    }

    @Override
    public final String getSignature() {
        return "onAddonRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object code, Object message) {
        // Arguments of other types fail the casts with ClassCastException, while nulls pass
        // through to the view.
        handleAddonRequestError((Integer) code, (String) message);
        return Unit.INSTANCE;
    }
}
