/*
 * Holds one chat conversation, which Gson reads from JSON and Android passes between components in
 * a Parcel. Gson fills the annotated fields by their JSON keys. The private Parcel constructor and
 * writeToParcel must handle the same fields in the same order: id, unread count, optional type,
 * optional last message, then the member list. equals and hashCode cover every field except
 * viewType. After construction, the unread count and the last message are the only values that
 * change.
 */
package com.ralvevex.barbershop.chat.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.chat.model2.BaseConversationModel;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.message2.ChatMessage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ChatConversationModel extends BaseConversationModel implements Parcelable {

    /**
     * Gson matches the first two constants by their names and the last two by the JSON values "2"
     * and "3". The Parcel path uses name() and valueOf, so it always goes by constant name.
     */
    public enum ConversationType {
        UNKNOWN_TO_SUPER_ADMIN,
        ADMIN_TO_SUPER_ADMIN,
        @SerializedName("2") CLIENT_TO_ADMIN,
        @SerializedName("3") CLIENT_TO_CLIENT
    }

    @SerializedName("conversationId") private String conversationId;
    @SerializedName("amountOfNewMessages") private int amountOfNewMessages;
    @SerializedName("type") private ConversationType type;
    @SerializedName("lastMessage") private ChatMessage lastMessage;
    @SerializedName("members") private List<ChatMember> members;

    /**
     * Not written to the Parcel and not used by equals or hashCode, so a copy rebuilt from a
     * Parcel holds the default 0.
     */
    private int viewType;

    /**
     * Reads in exactly the order writeToParcel writes. The int before type and the int before
     * lastMessage are presence flags, where 0 means null. The member count sizes the list, and one
     * ChatMember is read per count, so a count of 0 gives an empty list, not null.
     */
    private ChatConversationModel(Parcel in) {
        conversationId = in.readString();
        amountOfNewMessages = in.readInt();
        type = in.readInt() != 0 ? ConversationType.valueOf(in.readString()) : null;
        lastMessage = in.readInt() != 0 ? (ChatMessage) ChatMessage.CREATOR.createFromParcel(in) : null;
        int membersCount = in.readInt();
        members = new ArrayList<>(membersCount);
        while (membersCount != 0) {
            members.add((ChatMember) ChatMember.CREATOR.createFromParcel(in));
            membersCount--;
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes made through either reference are
     * seen by both.
     */
    public ChatConversationModel(String conversationId, int amountOfNewMessages, ConversationType type,
                                 ChatMessage lastMessage, List<ChatMember> members) {
        this.conversationId = conversationId;
        this.amountOfNewMessages = amountOfNewMessages;
        this.type = type;
        this.lastMessage = lastMessage;
        this.members = members;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public String getId() {
        return conversationId;
    }

    public int getAmountOfNewMessages() {
        return amountOfNewMessages;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public void setAmountOfNewMessages(int amountOfNewMessages) {
        this.amountOfNewMessages = amountOfNewMessages;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public List<ChatMember> getMembers() {
        return members;
    }

    public ConversationType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatConversationModel)) {
            return false;
        }

        ChatConversationModel that = (ChatConversationModel) o;

        // Null-aware checks: two null ids count as equal. Each field compared here is also folded
        // into hashCode, so equal models hash alike.
        if (conversationId != null ? !conversationId.equals(that.conversationId) : that.conversationId != null) {
            return false;
        }
        if (amountOfNewMessages != that.amountOfNewMessages) {
            return false;
        }
        if (type != that.type) {
            return false;
        }
        if (lastMessage != null ? !lastMessage.equals(that.lastMessage) : that.lastMessage != null) {
            return false;
        }
        return members != null ? members.equals(that.members) : that.members == null;
    }

    @Override
    public int hashCode() {
        // For example, id "a" (hash 97) with 2 new messages and the other fields null gives
        // ((97*31+2)*31)*31*31 = 3009*29791 = 89641119.
        int result = conversationId != null ? conversationId.hashCode() : 0;
        result = 31 * result + amountOfNewMessages;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (lastMessage != null ? lastMessage.hashCode() : 0);
        result = 31 * result + (members != null ? members.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatConversationModel(id=" + conversationId + ", amountOfNewMessages=" + amountOfNewMessages +
                ", type=" + type + ", lastMessage=" + lastMessage + ", members=" + members + ")";
    }

    // PARCELABLE -------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the format the Parcel constructor expects, so adding or moving a field
        // means changing both methods.
        parcel.writeString(conversationId);
        parcel.writeInt(amountOfNewMessages);
        // Writes flag 1 followed by the constant name, or flag 0 alone for null, so the reader
        // knows whether a string follows.
        if (type != null) {
            parcel.writeInt(1);
            parcel.writeString(type.name());
        } else {
            parcel.writeInt(0);
        }
        if (lastMessage != null) {
            parcel.writeInt(1);
            lastMessage.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Count first, then each member written inline with flags 0.
        parcel.writeInt(members.size());
        for (ChatMember member : members) {
            member.writeToParcel(parcel, 0);
        }
    }

    /**
     * Raw Creator that the Android framework uses to rebuild instances. createFromParcel runs the
     * private constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ChatConversationModel createFromParcel(Parcel in) {
            return new ChatConversationModel(in);
        }

        @Override
        public ChatConversationModel[] newArray(int size) {
            return new ChatConversationModel[size];
        }
    };
}
