/*
 * Records that a message, given by its int id, was seen in a conversation. Gson fills it from the
 * conversationId and messageId keys, and it travels between Android components as a Parcelable.
 * The parcel holds just the id string followed by the message id int, and Creator reads them back
 * in that order.
 */
package com.ralvevex.barbershop.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatSeenModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("conversationId")
    private final String conversationId;
    @SerializedName("messageId")
    private final int messageId;

    public ChatSeenModel(String conversationId, int messageId) {
        this.conversationId = conversationId;
        this.messageId = messageId;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChatSeenModel) {
                ChatSeenModel model = (ChatSeenModel) other;
                if (Intrinsics.areEqual(this.conversationId, model.conversationId) && this.messageId == model.messageId) {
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

    public final int getMessageId() {
        return this.messageId;
    }

    public int hashCode() {
        String conversationId = this.conversationId;
        // Example: a null conversationId and messageId 5 give 0 * 31 + 5 = 5, because
        // Integer.hashCode of an int is the int itself.
        return ((conversationId != null ? conversationId.hashCode() : 0) * 31) + Integer.hashCode(this.messageId);
    }

    public String toString() {
        String conversationId = this.conversationId;
        return "ChatSeenModel(conversationId=" + conversationId + ", messageId=" + this.messageId + ")";
    }

    /**
     * No presence flag is written, because messageId is a primitive and writeString accepts a null
     * id, which readString later returns as null.
     */
    public void writeToParcel(Parcel in, int flags) {
        Intrinsics.checkParameterIsNotNull(in, "parcel");
        String conversationId = this.conversationId;
        in.writeString(conversationId);
        int messageId = this.messageId;
        in.writeInt(messageId);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new ChatSeenModel(in.readString(), in.readInt());
        }

        public final Object[] newArray(int size) {
            return new ChatSeenModel[size];
        }
    }
}
