/*
 * Bundles a title, an optional conversation id, an optional initial message and an int
 * pending-user marker into a value object that can travel through an Android Parcel. writeToParcel
 * and Creator.createFromParcel must agree on the field order: title, conversation id, a presence
 * flag, the message if flagged, then the pending user id. equals and hashCode both cover all four
 * fields, so instances built from the same values match.
 */
package com.ralvevex.barbershop.chat.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.chat.model.ChatInitialMessage;

import java.util.Objects;

public final class ConversationData implements Parcelable {
    /**
     * Android uses this creator to rebuild instances, and it must read fields in exactly the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private String title;
    private String conversationId;
    private ChatInitialMessage initialMessage;
    /**
     * The ConversationDataKt factories set -1 when built from an existing conversation, 0 when
     * built from a title, and a user id otherwise.
     */
    private int pendingUserId;

    public ConversationData(String title, String conversationId, ChatInitialMessage initialMessage,
            int pendingUserId) {
        this.title = title;
        this.conversationId = conversationId;
        this.initialMessage = initialMessage;
        this.pendingUserId = pendingUserId;
    }

    /**
     * Only the initial message and conversation id can change after construction; changing either
     * also changes equals and hashCode, so don't mutate an instance that is used as a map key.
     */
    public final void setInitialMessage(ChatInitialMessage initialMessage) {
        this.initialMessage = initialMessage;
    }

    public final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ConversationData) {
                ConversationData other = (ConversationData) o;
                if (Objects.equals(title, other.title) && Objects.equals(conversationId, other.conversationId)
                        && Objects.equals(initialMessage, other.initialMessage)
                        && pendingUserId == other.pendingUserId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getConversationId() {
        return conversationId;
    }

    public final ChatInitialMessage getInitialMessage() {
        return initialMessage;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String conversationId = this.conversationId;
        result = (result + (conversationId != null ? conversationId.hashCode() : 0)) * 31;
        ChatInitialMessage initialMessage = this.initialMessage;
        // Folds the fields as ((t*31 + c)*31 + m)*31 + p, where a null field contributes 0; with
        // all three objects null and pendingUserId 5 the result is 5.
        return (result + (initialMessage != null ? initialMessage.hashCode() : 0)) * 31
                + Integer.hashCode(pendingUserId);
    }

    public final int getPendingUserId() {
        return pendingUserId;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ChatConversationData(title=" + title + ", conversationId=" + conversationId + ", initialMessage="
                + initialMessage + ", pendingUserId=" + pendingUserId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(conversationId);
        Parcelable message = this.initialMessage;
        // 1 marks a present initial message, 0 an absent one
        if (message != null) {
            parcel.writeInt(1);
            // The message is written inline into the same parcel, so the creator must call
            // ChatInitialMessage.CREATOR at the same position to stay aligned.
            message.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Written last, so reading it any earlier would consume the flag or the message bytes
        // instead.
        parcel.writeInt(pendingUserId);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the two readString calls, the flag
            // readInt, the optional message read and the final readInt run in write order.
            return new ConversationData(in.readString(), in.readString(),
                    in.readInt() != 0
                    ? (ChatInitialMessage) ChatInitialMessage.CREATOR.createFromParcel(in)
                    : null, in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ConversationData[size];
        }
    }
}
