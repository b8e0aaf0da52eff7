/*
 * Single-argument function reference bound to a ChatHistoryView. It passes a received conversation
 * list to onConversationsReceived and returns Unit to its caller.
 */
package com.ralvevex.barbershop.fragment.chat.history;

import java.util.List;

import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ConversationsReceivedHandler extends FunctionReference implements Function1 {

    ConversationsReceivedHandler(ChatHistoryView view) {
        super(1, view);
    }

    @Override
    public final String getName() {
        return "onConversationsReceived";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChatHistoryView.class);
    }

    @Override
    public final String getSignature() {
        // Describes the target as taking a List and returning void.
        return "onConversationsReceived(Ljava/util/List;)V";
    }

    @Override
    public Object invoke(Object argument) {
        // The unchecked cast passes anything that is a List, whatever its element type.
        this.invoke((List<ChatConversationModel>) argument);
        return Unit.INSTANCE;
    }

    public final void invoke(List<ChatConversationModel> conversations) {
        // A null list is rejected with an exception before the view is called.
        Intrinsics.checkParameterIsNotNull(conversations, "p1");
        ((ChatHistoryView) this.receiver).onConversationsReceived(conversations);
    }
}
