/*
 * Holds the text and optional server attachment of a chat message and carries them between Android
 * components as a Parcelable. The body is set once in the constructor and must not be null, while
 * the attachment can be replaced later through setAttachment. writeToParcel and
 * Creator.createFromParcel share one parcel layout: the body string, then an int flag that is 1
 * when an attachment follows and 0 when it does not, then the attachment's own fields.
 */
package com.ralvevex.barbershop.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.attachment2.ServerAttachment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatInitialMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private String body;
    private ServerAttachment attachment;

    public ChatInitialMessage(String body, ServerAttachment attachment) {
        Intrinsics.checkParameterIsNotNull(body, "body");
        this.body = body;
        this.attachment = attachment;
    }

    /**
     * When bit value 2 of mask is set, the passed attachment is ignored and null is stored, so
     * mask 2 gives a message with no attachment whatever was passed.
     */
    public /* synthetic */ ChatInitialMessage(String body, ServerAttachment attachment, int mask, DefaultConstructorMarker marker) {
        this(body, (mask & 2) != 0 ? (ServerAttachment) null : attachment);
    }

    public final void setAttachment(ServerAttachment attachment) {
        this.attachment = attachment;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChatInitialMessage) {
                ChatInitialMessage message = (ChatInitialMessage) other;
                if (Intrinsics.areEqual(this.body, message.body) && Intrinsics.areEqual(this.attachment, message.attachment)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final ServerAttachment getAttachment() {
        return this.attachment;
    }

    public final String getBody() {
        return this.body;
    }

    /**
     * Combines the fields as body hash * 31 + attachment hash, with null counting as 0. For body
     * "a" (hash 97) and no attachment, the result is 97 * 31 = 3007. It uses the same two fields
     * that equals compares, so equal messages hash alike.
     */
    public int hashCode() {
        int attachmentHash = 0;
        String body = this.body;
        int bodyHash;
        if (body != null) {
            bodyHash = body.hashCode();
        } else {
            bodyHash = 0;
        }

        int result = bodyHash * 31;
        ServerAttachment attachment = this.attachment;
        if (attachment != null) {
            attachmentHash = attachment.hashCode();
        }

        return result + attachmentHash;
    }

    public String toString() {
        return "ChatInitialMessage(body=" + this.body + ", attachment=" + this.attachment + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.body);
        ServerAttachment attachment = this.attachment;
        // The flag lets the reader tell an absent attachment from one whose fields start right
        // after it; the attachment writes itself with flags 0.
        if (attachment != null) {
            parcel.writeInt(1);
            attachment.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            String body = in.readString();
            Object attachment;
            // Reads in the order writeToParcel wrote: the body first, then the flag that decides
            // whether attachment fields follow.
            if (in.readInt() != 0) {
                attachment = ServerAttachment.CREATOR.createFromParcel(in);
            } else {
                attachment = null;
            }

            return new ChatInitialMessage(body, (ServerAttachment) attachment);
        }

        public final Object[] newArray(int size) {
            return new ChatInitialMessage[size];
        }
    }
}
