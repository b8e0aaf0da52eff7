/*
 * Wraps MyFeedView.showErrorMessage as a two-argument Kotlin function bound to one view, so the
 * presenter can pass it as the error callback of a delete request. invoke casts its arguments to
 * Integer and String and forwards them. getName, getOwner and getSignature report that target
 * method to Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.history.myfeedlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class FeedErrorReference extends FunctionReference implements Function2 {
    FeedErrorReference(MyFeedView view) {
        super(2, view);
    }

    public final void showErrorMessage(Integer errorCode, String message) {
        ((MyFeedView) receiver).showErrorMessage(errorCode, message);
    }

    @Override
    public final String getName() {
        return "showErrorMessage";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyFeedView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorMessage(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object errorCode, Object message) {
        showErrorMessage((Integer) errorCode, (String) message);
        return Unit.INSTANCE;
    }
}
