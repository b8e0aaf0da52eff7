/*
 * Contract for the chat room presenter, tied to a resource scope. It sends text, attachments and
 * create messages, keeps a draft, and acts on single messages by reference or by position. It also
 * pushes message lists and a subtitle toward the screen.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.chat.model.ListItem;
import com.ralvevex.barbershop.chat.message.ChatCreateMessage;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;

import java.util.List;

public abstract class ChatRoomPresenter extends ResourceScope {

    public abstract void closeCloseables();

    public abstract void deleteMessage(ChatMessage message);

    public abstract void markMessageRead(ChatMessage message);

    public abstract void removeDraft(String conversationId);

    public abstract void retryMessage(ChatMessage message);

    public abstract void sendAttachment(AttachedFile attachedFile);

    public abstract void sendMessage(String message);

    public abstract void setDraft(String draft);

    public abstract void sendCreateMessage(ChatCreateMessage createMessage);

    /**
     * Takes the text, a nullable Integer id and a flag marking the content as sensitive.
     */
    public abstract void sendMessageWithExtras(String text, Integer id, boolean sensitiveContent);

    public abstract void setSubtitle(String subtitle);

    /**
     * Takes list items of any ListItem subtype along with the conversation they belong to.
     */
    public abstract void showMessages(List<? extends ListItem> messages, ConversationData conversationData);

    /**
     * The position is the message's place in the displayed list.
     */
    public abstract void updateMessage(ChatMessage message, int position);

}
