/*
 * Pairs a conversation id with the chat member who is typing in it. Gson reads both from the
 * conversationId and member keys, and the object travels between Android components as a
 * Parcelable. Both fields are final and either may be null. The parcel layout is the id string,
 * then an int flag of 1 or 0, then the member's own fields only when the flag is 1. Creator reads
 * them back in that same order.
 */
package com.ralvevex.barbershop.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.chat.member.ChatMember;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatIsTypingModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("conversationId")
    private final String conversationId;
    @SerializedName("member")
    private final ChatMember member;

    public ChatIsTypingModel(String conversationId, ChatMember member) {
        this.conversationId = conversationId;
        this.member = member;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChatIsTypingModel) {
                ChatIsTypingModel model = (ChatIsTypingModel) other;
                if (Intrinsics.areEqual(this.conversationId, model.conversationId) && Intrinsics.areEqual(this.member, model.member)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    /**
     * The hash is the id hash * 31 + the member hash, with null counting as 0, matching the two
     * fields that equals compares.
     */
    public int hashCode() {
        String conversationId = this.conversationId;
        int stringHashCode = conversationId != null ? conversationId.hashCode() : 0;
        int hash = stringHashCode * 31;
        ChatMember member = this.member;
        return hash + (member != null ? member.hashCode() : 0);
    }

    public String toString() {
        String conversationId = this.conversationId;
        return "ChatIsTypingModel(conversationId=" + conversationId + ", member=" + this.member + ")";
    }

    public void writeToParcel(Parcel in, int flags) {
        Intrinsics.checkParameterIsNotNull(in, "parcel");
        String conversationId = this.conversationId;
        in.writeString(conversationId);
        ChatMember member = this.member;
        // A null member is written as the single int 0, so the reader knows no member fields
        // follow.
        if (member != null) {
            in.writeInt(1);
            member.writeToParcel(in, 0);
        } else {
            in.writeInt(0);
        }

    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            String conversationId = in.readString();
            Object member;
            if (in.readInt() != 0) {
                member = ChatMember.CREATOR.createFromParcel(in);
            } else {
                member = null;
            }

            return new ChatIsTypingModel(conversationId, (ChatMember) member);
        }

        public final Object[] newArray(int size) {
            return new ChatIsTypingModel[size];
        }
    }
}
