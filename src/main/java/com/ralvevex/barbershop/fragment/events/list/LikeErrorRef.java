/*
 * Binds an EventsListView as a two-argument Kotlin function, used by likeEvent as the error
 * callback of its request: invoke casts the arguments to an Integer status and a String message
 * and passes them to the view's onRequestError.
 */
package com.ralvevex.barbershop.fragment.events.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LikeErrorRef extends FunctionReference implements Function2 {
    LikeErrorRef(EventsListView object) {
        super(2, object);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handle((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }

    public final void handle(Integer status, String message) {
        ((EventsListView) this.receiver).onRequestError(status, message);
    }

    @Override
    public final String getName() {
        return "onRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(EventsListView.class);
    }

    @Override
    public final String getSignature() {
        // getName, getOwner and this string describe the target method to Kotlin reflection, so
        // they must match onRequestError's name and parameter types.
        return "onRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
