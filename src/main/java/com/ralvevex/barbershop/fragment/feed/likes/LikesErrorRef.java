/*
 * Binds a FeedLikesView as a two-argument Kotlin function, the error callback of
 * FeedLikesPresenter.loadLikes: invoke casts the arguments to an Integer status and a String
 * message and passes them to onLikesListRequestError, which stops the refresh indicator and shows
 * an error toast.
 */
package com.ralvevex.barbershop.fragment.feed.likes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LikesErrorRef extends FunctionReference implements Function2 {
    LikesErrorRef(FeedLikesView object) {
        super(2, object);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handle((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }

    public final void handle(Integer status, String message) {
        ((FeedLikesView) this.receiver).onLikesListRequestError(status, message);
    }

    @Override
    public final String getName() {
        return "onLikesListRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FeedLikesView.class);
    }

    @Override
    public final String getSignature() {
        // getName, getOwner and this signature must match onLikesListRequestError for Kotlin
        // reflection.
        return "onLikesListRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
