/*
 * Wraps FeedbackView.onSendFeedbackSuccess as a Kotlin no-argument function bound to one view,
 * which is passed to the repository as the success path. The getters name the target method for
 * Kotlin reflection, and invoke forwards the call to the stored receiver and returns Unit.
 */
package com.ralvevex.barbershop.fragment.questions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SuccessCallback extends FunctionReference implements Function0 {

    @Override
    public final String getName() {
        return "onSendFeedbackSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FeedbackView.class);
    }

    @Override
    public final String getSignature() {
        return "onSendFeedbackSuccess()V";
    }

    SuccessCallback(FeedbackView view) {
        super(0, view);
    }

    @Override
    public Object invoke() {
        invokeSuccess();
        return Unit.INSTANCE;
    }

    public final void invokeSuccess() {
        ((FeedbackView) this.receiver).onSendFeedbackSuccess();
    }
}
