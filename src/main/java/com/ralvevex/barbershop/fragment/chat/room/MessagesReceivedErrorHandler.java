/*
 * Adapts ChatRoomView.onLoadError into a Kotlin two-argument function;
 * ChatRoomPresenter2.loadMessagesAround passes one as the failure callback of getConversationById.
 * The view given to the constructor becomes the receiver, invoke forwards the error code and text
 * to it, and getName, getOwner and getSignature report that target to Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Bound reference to ChatRoomView.onLoadError with two arguments. invoke casts them to
 * Integer and String, so other argument types throw ClassCastException.
 */
final class MessagesReceivedErrorHandler extends FunctionReference implements Function2 {

    MessagesReceivedErrorHandler(ChatRoomView impl) {
        super(2, impl);
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((ChatRoomView)this.receiver).onLoadError((Integer) code, (String) message);
        return Unit.INSTANCE;
    }


    @Override
    public String getName() {
        return "onLoadError";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChatRoomView.class);
    }

    @Override
    public String getSignature() {
        return "onLoadError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
