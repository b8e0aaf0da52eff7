/*
 * Two-argument function reference bound to a ChatHistoryView. It forwards an error code and
 * message to onConversationsError, so the presenter can pass it as a plain callback.
 */
package com.ralvevex.barbershop.fragment.chat.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ConversationsErrorHandler extends FunctionReference implements Function2 {

    ConversationsErrorHandler(ChatHistoryView view) {
        // Arity 2, and the view becomes the bound receiver that invoke calls.
        super(2, view);
    }

    @Override
    public final String getName() {
        return "onConversationsError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChatHistoryView.class);
    }

    @Override
    public final String getSignature() {
        // Describes the target's JVM signature: an Integer, then a String, returning void.
        return "onConversationsError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object code, Object message) {
        // Casts the arguments; a wrong type throws ClassCastException before the view is reached.
        this.invoke((Integer) code, (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer errorCode, String errorMessage) {
        ((ChatHistoryView) this.receiver).onConversationsError(errorCode, errorMessage);
    }
}
