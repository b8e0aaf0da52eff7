/*
 * Wraps FeedbackView.showErrorMessage as a Kotlin two-argument function bound to one view, so the
 * feedback repository's error path can call back into that view. The reflection getters describe
 * the target method, and each invoke casts both arguments and forwards them to the stored
 * receiver.
 */
package com.ralvevex.barbershop.fragment.questions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ErrorCallback extends FunctionReference implements Function2 {

    @Override
    public final String getName() {
        return "showErrorMessage";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FeedbackView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorMessage(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    ErrorCallback(FeedbackView view) {
        // Arity 2, with the view kept as the bound receiver.
        super(2, view);
    }

    @Override
    public Object invoke(Object code, Object message) {
        invokeErrorMessage((Integer) code, (String) message);
        return Unit.INSTANCE;
    }

    public final void invokeErrorMessage(Integer responseCode, String errorBody) {
        ((FeedbackView) this.receiver).showErrorMessage(responseCode, errorBody);
    }
}
