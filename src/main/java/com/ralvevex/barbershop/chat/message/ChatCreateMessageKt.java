/*
 * Builds ChatCreateMessage payloads for three sending cases: to the admin without a conversation,
 * into a known conversation, or to a list of client ids. It also converts between ChatMessage and
 * ChatCreateMessage. Every new payload gets a fresh RandomIds value, while fromMessage and
 * createMessageToRetry carry the existing one over.
 */
package com.ralvevex.barbershop.chat.message;

import com.ralvevex.barbershop.chat.model.Member;
import com.ralvevex.barbershop.chat.model.MemberType;
import com.ralvevex.barbershop.chat.model.MessageStatus;
import com.ralvevex.barbershop.chat.model.MessageType;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.RandomIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatCreateMessageKt {
    public static final ChatCreateMessage fromMessage(ChatMessage message) {
        return new ChatCreateMessage(message.getBody(), message.getConversationId(), message.getMembers(),
                message.getRandomId(), message.getAttachments(), message.getLocation());
    }

    public static final ChatCreateMessage fromText(String message) {
        // Creates a single ADMIN member with a null id and no conversation id; singletonList is
        // immutable, so later code cannot add members to this list.
        List<Member> membersHolder = Collections.singletonList(new Member(null, MemberType.ADMIN));
        return new ChatCreateMessage(message, null, membersHolder, RandomIds.create(), null, null);
    }

    public static final ChatCreateMessage fromConversationText(String conversationId, String message) {
        // Members are null here, and only the conversation id is set.
        return new ChatCreateMessage(message, conversationId, null, RandomIds.create(), null, null);
    }

    public static final ChatCreateMessage fromMemberIds(List<Integer> memberIds, String message) {
        List<Member> members = new ArrayList<>();
        for (Integer memberId : memberIds) {
            // Each id becomes a CLIENT member in the given order; an empty list gives an empty
            // members list, and a null entry throws NullPointerException when it is unboxed.
            members.add(new Member(memberId.intValue(), MemberType.CLIENT));
        }
        return new ChatCreateMessage(message, null, members, RandomIds.create(), null, null);
    }

    public static final ChatMessage createMessageToRetry(ChatCreateMessage message, int memberId,
            MessageType messageType) {
        ChatMember sender = new ChatMember(memberId, MemberType.CLIENT, null, null, null);
        String conversationId = message.getConversationId();
        // Payloads from fromText or fromMemberIds have no conversation id, so passing them here
        // throws.
        if (conversationId == null) {
            throw new NullPointerException();
        }
        // The rebuilt message is marked NOT_SENT with the caller as a CLIENT sender, and it keeps
        // the body, location, attachments, members and randomId from the payload.
        return new ChatMessage(0, 0L, true, MessageStatus.NOT_SENT, sender, messageType, conversationId,
                message.getRandomId(), message.getBody(), message.getLocation(), message.getAttachments(),
                message.getMembers(), null);
    }
}
