/*
 * Shared no-op zero-argument callback; ChatRoomPresenter2 passes INSTANCE to createConversation in
 * sendTextMessage, so a successful call produces no view update.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCompletionHandler extends Lambda implements Function0 {

    public static final EmptyCompletionHandler INSTANCE = new EmptyCompletionHandler();

    EmptyCompletionHandler() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeEmpty();
        return Unit.INSTANCE;
    }

    public final void invokeEmpty() {

    }
}
