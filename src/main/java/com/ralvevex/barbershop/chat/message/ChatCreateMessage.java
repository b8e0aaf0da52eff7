/*
 * Holds a chat message payload that Gson maps to JSON through the SerializedName keys. body and
 * conversationId are fixed at construction. members, randomId, attachments and location are plain
 * fields, and only attachments and location have setters. Instances come from the
 * ChatCreateMessageKt factories and can be turned back into a ChatMessage for a retry.
 */
package com.ralvevex.barbershop.chat.message;

import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.chat.model.Member;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/*
 * Used both to start a conversation (members, no conversation id)
 * and to post into an existing one (conversation id).
 */
public final class ChatCreateMessage {
    /**
     * The JSON keys come from these annotations, so renaming a Java field leaves the wire format
     * unchanged, but editing an annotation string changes it.
     */
    @SerializedName("body")
    private final String body;
    @SerializedName("conversationId")
    private final String conversationId;
    @SerializedName("members")
    private List<Member> members;
    /**
     * The factories fill this with RandomIds.create(), and createMessageToRetry copies it into the
     * ChatMessage, so a retried message keeps the same value.
     */
    @SerializedName("randomId")
    private String randomId;
    @SerializedName("attachments")
    private List<ServerAttachment> attachments;
    /**
     * Both attachments and location may be null, and the text-only factories pass null for both.
     */
    @SerializedName("location")
    private Location location;

    public ChatCreateMessage(String body, String conversationId, List<Member> members, String randomId,
            List<ServerAttachment> attachments, Location location) {
        this.body = body;
        this.conversationId = conversationId;
        this.members = members;
        this.randomId = randomId;
        this.attachments = attachments;
        this.location = location;
    }

    public final List<ServerAttachment> getAttachments() {
        return attachments;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Changing attachments or location after the object is placed in a hash-based collection
     * changes its hashCode.
     */
    public final void setAttachments(List<ServerAttachment> attachments) {
        this.attachments = attachments;
    }

    public final String getBody() {
        return body;
    }

    public final String getConversationId() {
        return conversationId;
    }

    public final Location getLocation() {
        return location;
    }

    public final List<Member> getMembers() {
        return members;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatCreateMessage) {
                ChatCreateMessage other = (ChatCreateMessage) o;
                // Equality compares all six fields with Objects.equals, so two nulls match and the
                // lists compare element by element.
                if (Objects.equals(body, other.body) && Objects.equals(conversationId, other.conversationId)
                        && Objects.equals(members, other.members) && Objects.equals(randomId, other.randomId)
                        && Objects.equals(attachments, other.attachments)
                        && Objects.equals(location, other.location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getRandomId() {
        return randomId;
    }

    @Override
    public int hashCode() {
        String body = this.body;
        int result = (body != null ? body.hashCode() : 0) * 31;
        String conversationId = this.conversationId;
        result = (result + (conversationId != null ? conversationId.hashCode() : 0)) * 31;
        List<Member> members = this.members;
        result = (result + (members != null ? members.hashCode() : 0)) * 31;
        String randomId = this.randomId;
        result = (result + (randomId != null ? randomId.hashCode() : 0)) * 31;
        List<ServerAttachment> attachments = this.attachments;
        result = (result + (attachments != null ? attachments.hashCode() : 0)) * 31;
        Location location = this.location;
        // Uses the same 31-based fold as ConversationData, but the last field is added without a
        // final multiply; with every field null the result is 0.
        return result + (location != null ? location.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatCreateMessage(body=" + body + ", conversationId=" + conversationId + ", members=" + members
                + ", randomId=" + randomId + ", attachments=" + attachments + ", location=" + location + ")";
    }
}
