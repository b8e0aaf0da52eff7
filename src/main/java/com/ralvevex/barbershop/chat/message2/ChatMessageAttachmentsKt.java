/*
 * Helpers that look at a message's attachments list and treat a null list like an empty one.
 */
package com.ralvevex.barbershop.chat.message2;

import com.ralvevex.barbershop.attachment2.ServerAttachment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChatMessageAttachmentsKt {
    public static final ServerAttachment firstAttachment(ChatMessage message) {
        List<ServerAttachment> attachments = message.getAttachments();
        // firstOrNull returns null for an empty list, so the result is null whenever the message
        // has no attachment.
        return attachments != null ? CollectionsKt.firstOrNull(attachments) : null;
    }

    public static final boolean hasOnlyOneAttachment(ChatMessage message) {
        List<ServerAttachment> attachments = message.getAttachments();
        // Returns false for a null list, an empty list or a list with two or more elements.
        return attachments != null && attachments.size() == 1;
    }
}
