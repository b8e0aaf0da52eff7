/*
 * Adapts an AddonView into the two-argument failure callback of sendPageEmail, forwarding the
 * Integer code and String message to showMessage. The view is stored as the reference receiver,
 * and the name, owner and signature overrides give Kotlin reflection its metadata.
 */
package com.ralvevex.barbershop.fragment.addon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Bound reference to AddonView#onSharePageFail.
final class SharePageFailRef extends FunctionReference implements Function2 {
    SharePageFailRef(AddonView view) {
        // Arity 2 matches Function2 and the two parameters that invoke unpacks.
        super(2, view);
    }

    public final void handleSharePageFail(Integer code, String message) {
        ((AddonView) this.receiver).showMessage(code, message);
    }

    @Override
    public final String getName() {
        return "onSharePageFail";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AddonView.class);
    }

    @Override
    public final String getSignature() {
        return "onSharePageFail(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object code, Object message) {
        handleSharePageFail((Integer) code, (String) message);
        return Unit.INSTANCE;
    }
}
