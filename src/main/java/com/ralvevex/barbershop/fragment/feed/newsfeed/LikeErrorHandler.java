/*
 * Two-argument function object bound to a NewsFeedView, used by NewsFeedPresenter as the failure
 * callback when toggling a like. It forwards the error code and message unchanged to
 * showErrorMessage.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class LikeErrorHandler extends FunctionReference implements Function2 {
    LikeErrorHandler(NewsFeedView view) {
        super(2, view);
    }

    public final void invoke(Integer code, String message) {
        ((NewsFeedView) receiver).showErrorMessage(code, message);
    }

    /**
     * Name, owner and signature describe NewsFeedView.showErrorMessage for Kotlin reflection.
     */
    @Override
    public final String getName() {
        return "showErrorMessage";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(NewsFeedView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorMessage(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Integer) o, (String) o1);
        return Unit.INSTANCE;
    }
}
