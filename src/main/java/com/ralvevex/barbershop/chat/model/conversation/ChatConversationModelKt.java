/*
 * Builds a conversation entry from one message: its conversation id, one unread message,
 * client-to-client type, and the sender as the sole member in a fixed-size list.
 */
package com.ralvevex.barbershop.chat.model.conversation;

import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.message2.ChatMessage;

public final class ChatConversationModelKt {
    public static ChatConversationModel createFromMessage(ChatMessage message) {
        return new ChatConversationModel(message.getConversationId(), 1, ChatConversationModel.ConversationType.CLIENT_TO_CLIENT,
                message, java.util.Arrays.asList(message.getOwnerMember()));
    }
}
