/*
 * Represents one chat message as a list item, with server-provided fields bound to JSON keys
 * through Gson plus a members list and an attached-file model. Only status and body can change
 * after construction. Equality and hashing cover all thirteen fields. writeToParcel lays them out
 * in a fixed order that Creator.createFromParcel reads back step by step, with an int flag before
 * most optional values so a null is restored as null. The owner is written inline through
 * ChatMember's own writeToParcel, which ties this parcel format to ChatMember's.
 */
package com.ralvevex.barbershop.chat.message2;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.chat.model.ListItem;
import com.ralvevex.barbershop.chat.model.Member;
import com.ralvevex.barbershop.chat.model.MessageStatus;
import com.ralvevex.barbershop.chat.model.MessageType;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChatMessage extends ListItem implements Parcelable {
    public static final Parcelable.Creator<ChatMessage> CREATOR = new Creator();

    @SerializedName("id")
    private int id;
    @SerializedName("createdOn")
    private long createdOn;
    @SerializedName("isOwn")
    private boolean isOwn;
    @SerializedName("status")
    private MessageStatus status;
    @SerializedName("owner")
    private ChatMember ownerMember;
    @SerializedName("type")
    private MessageType messageType;
    @SerializedName("conversationId")
    private String conversationId;
    @SerializedName("randomId")
    private String randomId;
    @SerializedName("body")
    private String body;
    @SerializedName("location")
    private Location location;
    @SerializedName("attachments")
    private List<ServerAttachment> attachments;
    private List<Member> members;
    private AttachedFile attachmentModel;

    public ChatMessage(int id, long createdOn, boolean isOwn, MessageStatus status, ChatMember ownerMember,
            MessageType messageType, String conversationId, String randomId, String body, Location location,
            List<ServerAttachment> attachments, List<Member> members, AttachedFile attachmentModel) {
        super();
        this.id = id;
        this.createdOn = createdOn;
        this.isOwn = isOwn;
        this.status = status;
        this.ownerMember = ownerMember;
        this.messageType = messageType;
        this.conversationId = conversationId;
        this.randomId = randomId;
        this.body = body;
        this.location = location;
        this.attachments = attachments;
        this.members = members;
        this.attachmentModel = attachmentModel;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    /**
     * Status and body are the only mutable fields. Changing either changes equals and hashCode, so
     * a message must not be changed while it is a key in a hash-based collection.
     */
    public final void setStatus(MessageStatus status) {
        this.status = status;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final int getId() {
        return id;
    }

    public final MessageStatus getStatus() {
        return status;
    }

    public final ChatMember getOwnerMember() {
        return ownerMember;
    }

    public final AttachedFile getAttachmentModel() {
        return attachmentModel;
    }

    public final List<ServerAttachment> getAttachments() {
        return attachments;
    }

    public final String getBody() {
        return body;
    }

    public final String getConversationId() {
        return conversationId;
    }

    public final long getCreatedOn() {
        return createdOn;
    }

    public final Location getLocation() {
        return location;
    }

    public final List<Member> getMembers() {
        return members;
    }

    public final MessageType getMessageType() {
        return messageType;
    }

    /**
     * Returns the same field as getOwnerMember.
     */
    public final ChatMember getOwner() {
        return ownerMember;
    }

    public final String getRandomId() {
        return randomId;
    }

    public final boolean isOwn() {
        return isOwn;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatMessage) {
                ChatMessage other = (ChatMessage) o;
                // Compares every field. Lists use List.equals, so the same attachments or members
                // in a different order make two messages unequal, while two null lists count as
                // equal.
                if (id == other.id && createdOn == other.createdOn && isOwn == other.isOwn
                        && Objects.equals(status, other.status) && Objects.equals(ownerMember, other.ownerMember)
                        && Objects.equals(messageType, other.messageType)
                        && Objects.equals(conversationId, other.conversationId)
                        && Objects.equals(randomId, other.randomId) && Objects.equals(body, other.body)
                        && Objects.equals(location, other.location) && Objects.equals(attachments, other.attachments)
                        && Objects.equals(members, other.members)
                        && Objects.equals(attachmentModel, other.attachmentModel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based folding as ChatMember, starting from id and createdOn. For
        // example, id 2 and createdOn 5 give (62 + 5) * 31 = 2077 before isOwn adds 1 or 0.
        int result = (Integer.hashCode(id) * 31 + Long.hashCode(createdOn)) * 31;
        result = (result + (isOwn ? 1 : 0)) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        result = (result + (ownerMember != null ? ownerMember.hashCode() : 0)) * 31;
        result = (result + (messageType != null ? messageType.hashCode() : 0)) * 31;
        result = (result + (conversationId != null ? conversationId.hashCode() : 0)) * 31;
        result = (result + (randomId != null ? randomId.hashCode() : 0)) * 31;
        result = (result + (body != null ? body.hashCode() : 0)) * 31;
        result = (result + (location != null ? location.hashCode() : 0)) * 31;
        result = (result + (attachments != null ? attachments.hashCode() : 0)) * 31;
        result = (result + (members != null ? members.hashCode() : 0)) * 31;
        return result + (attachmentModel != null ? attachmentModel.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatMessage(id=" + id + ", createdOn=" + createdOn + ", isOwn=" + isOwn + ", status=" + status
                + ", owner=" + ownerMember + ", messageType=" + messageType + ", conversationId=" + conversationId
                + ", randomId=" + randomId + ", body=" + body + ", location=" + location + ", attachments="
                + attachments + ", members=" + members + ", attachmentModel=" + attachmentModel + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here is the parcel format, and every write needs a matching read at the
        // same position in createFromParcel.
        parcel.writeInt(id);
        parcel.writeLong(createdOn);
        parcel.writeInt(isOwn ? 1 : 0);
        // status is stored by its enum name with no presence flag, so it must be non-null when the
        // message is parceled.
        parcel.writeString(status.name());
        // The owner is written inline with no null flag or class name, so it must be non-null, and
        // createFromParcel reads it directly through ChatMember.CREATOR.
        ownerMember.writeToParcel(parcel, 0);
        // An optional value gets a presence flag first, 1 or 0, and the reader checks that flag
        // before reading the value itself.
        if (messageType != null) {
            parcel.writeInt(1);
            parcel.writeString(messageType.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(conversationId);
        parcel.writeString(randomId);
        parcel.writeString(body);
        if (location != null) {
            parcel.writeInt(1);
            location.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (attachments != null) {
            parcel.writeInt(1);
            // A non-null list is written as flag 1, then its size, then each element. An empty
            // list becomes 1, 0 and reads back as an empty list rather than null, while a null
            // list is the single int 0.
            parcel.writeInt(attachments.size());
            for (ServerAttachment attachment : attachments) {
                attachment.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        if (members != null) {
            parcel.writeInt(1);
            parcel.writeInt(members.size());
            for (Member member : members) {
                member.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // writeParcelable records the concrete class name before the data and handles null itself,
        // so no separate flag is written for attachmentModel.
        parcel.writeParcelable(attachmentModel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<ChatMessage> {
        @Override
        public final ChatMessage createFromParcel(Parcel parcel) {
            int id = parcel.readInt();
            long createdOn = parcel.readLong();
            // Any nonzero int reads as true, which matches the 1 written for true.
            boolean isOwn = parcel.readInt() != 0;
            MessageStatus status = MessageStatus.valueOf(parcel.readString());
            ChatMember ownerMember = (ChatMember) ChatMember.CREATOR.createFromParcel(parcel);
            MessageType messageType = parcel.readInt() != 0 ? MessageType.valueOf(parcel.readString()) : null;
            String conversationId = parcel.readString();
            String randomId = parcel.readString();
            String body = parcel.readString();
            Location location = parcel.readInt() != 0 ? (Location) Location.CREATOR.createFromParcel(parcel) : null;
            ArrayList<ServerAttachment> attachments;
            if (parcel.readInt() != 0) {
                int listSize = parcel.readInt();
                attachments = new ArrayList<>(listSize);
                // Counts the stored size down to zero and reads one attachment per step, so a size
                // of 3 reads three elements in the order they were written.
                for (; listSize != 0; listSize--) {
                    attachments.add((ServerAttachment) ServerAttachment.CREATOR.createFromParcel(parcel));
                }
            } else {
                attachments = null;
            }
            ArrayList<Member> members;
            if (parcel.readInt() != 0) {
                int listSize = parcel.readInt();
                members = new ArrayList<>(listSize);
                for (; listSize != 0; listSize--) {
                    members.add((Member) Member.CREATOR.createFromParcel(parcel));
                }
            } else {
                members = null;
            }
            // ChatMessage's class loader resolves the class name that writeParcelable stored. This
            // read must stay last because the value was written last.
            AttachedFile attachmentModel = (AttachedFile) parcel.readParcelable(ChatMessage.class.getClassLoader());
            return new ChatMessage(id, createdOn, isOwn, status, ownerMember, messageType, conversationId, randomId,
                    body, location, attachments, members, attachmentModel);
        }

        @Override
        public final ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    }
}
