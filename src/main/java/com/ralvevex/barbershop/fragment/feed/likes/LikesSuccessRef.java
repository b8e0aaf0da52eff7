/*
 * Binds a FeedLikesView as a one-argument Kotlin function, the success callback of
 * FeedLikesPresenter.loadLikes: invoke casts the reply to a List and passes it to
 * onLikesListRequestSuccess, which fills the LikesAdapter.
 */
package com.ralvevex.barbershop.fragment.feed.likes;

import com.ralvevex.barbershop.feed.LikeModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LikesSuccessRef extends FunctionReference implements Function1 {
    LikesSuccessRef(FeedLikesView object) {
        super(1, object);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked, so the list's element type is not verified here.
        handle((List) obj);
        return Unit.INSTANCE;
    }

    public final void handle(List<LikeModel> list) {
        // The null check throws before the view is reached, so onLikesListRequestSuccess never
        // gets a null list.
        Intrinsics.checkParameterIsNotNull(list, "p1");
        ((FeedLikesView) this.receiver).onLikesListRequestSuccess(list);
    }

    @Override
    public final String getName() {
        return "onLikesListRequestSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FeedLikesView.class);
    }

    @Override
    public final String getSignature() {
        return "onLikesListRequestSuccess(Ljava/util/List;)V";
    }
}
