/*
 * Turns an AddonView into the zero-argument success callback of sendPageEmail, which ends in
 * showShareSuccess. The overrides report the name, owner and signature Kotlin reflection reads
 * from a bound function reference.
 */
package com.ralvevex.barbershop.fragment.addon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Bound reference to AddonView#onSharePageSuccess.
final class SharePageSuccessRef extends FunctionReference implements Function0 {
    SharePageSuccessRef(AddonView view) {
        // Arity 0 matches Function0. The view becomes the receiver that invokeVoid casts back.
        super(0, view);
    }

    @Override
    public final String getName() {
        return "onSharePageSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AddonView.class);
    }

    @Override
    public final String getSignature() {
        return "onSharePageSuccess()V";
    }

    @Override
    public Object invoke() {
        // Returns Unit because Function0 must yield a value, even though the view method yields
        // none.
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ((AddonView) this.receiver).showShareSuccess();
    }
}
