/*
 * Binds an EventsListView as a two-argument Kotlin function for a failed next-page load:
 * LoadMoreFailure clears loading and then calls handle, so the view's onRequestError gets the
 * status and message of the page request.
 */
package com.ralvevex.barbershop.fragment.events.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoadMoreEventsErrorRef extends FunctionReference implements Function2 {
    LoadMoreEventsErrorRef(EventsListView object) {
        super(2, object);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the caller passes arguments that are not an
        // Integer and a String.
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
        return "onRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
