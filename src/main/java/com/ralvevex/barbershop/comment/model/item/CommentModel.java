/*
 * Holds one comment with its author, role, timestamp and nested answers, which Gson reads from
 * JSON and Android carries as a Parcel. Answers are themselves CommentModel objects, so
 * writeToParcel and the Parcel constructor recurse through the whole answer tree, and both must
 * keep the same field order. Text is the only field that can change after construction. equals and
 * hashCode cover every field, nested answers included.
 */
package com.ralvevex.barbershop.comment.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.profile.UserRole;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CommentModel implements Parcelable {

    @SerializedName("id") private final int commentId;
    @SerializedName("text") private String text;
    @SerializedName("createdOn") private final long createdOn;
    @SerializedName("owner") private final Owner owner;
    @SerializedName("ownerType") private final UserRole ownerType;
    /**
     * May be null. The Parcel form keeps null distinct from an empty list.
     */
    @SerializedName("commentAnswers") private final List<CommentModel> commentAnswers;
    @SerializedName("feedId") private final int feedId;
    @SerializedName("parentCommentId") private final int parentCommentId;

    public CommentModel(int id, String text, long createdOn, Owner commentOwner,
                        UserRole ownerType, List<CommentModel> answers, int feedId, int parentCommentId) {
        this.commentId = id;
        this.text = text;
        this.createdOn = createdOn;
        this.owner = commentOwner;
        this.ownerType = ownerType;
        this.commentAnswers = answers;
        this.feedId = feedId;
        this.parentCommentId = parentCommentId;
    }

    /**
     * Mirrors writeToParcel step for step: id, text, time, owner behind a presence flag, role by
     * constant name, answers behind a flag, feed id, then parent id. For answers, a count follows
     * the flag, and that many nested comments are read recursively. For example, a comment with
     * two answers reads flag 1, count 2, then two full comment records, each of which may hold its
     * own answers.
     */
    protected CommentModel(Parcel in) {
        commentId = in.readInt();
        text = in.readString();
        createdOn = in.readLong();
        owner = in.readInt() != 0 ? (Owner) Owner.CREATOR.createFromParcel(in) : null;
        // Read with valueOf, so the string must match a UserRole constant name; any other name
        // throws IllegalArgumentException.
        ownerType = UserRole.valueOf(in.readString());
        if (in.readInt() != 0) {
            int usersCount = in.readInt();
            commentAnswers = new ArrayList<>(usersCount);
            while (usersCount != 0) {
                commentAnswers.add((CommentModel) CommentModel.CREATOR.createFromParcel(in));
                usersCount--;
            }
        } else {
            commentAnswers = null;
        }
        feedId = in.readInt();
        parentCommentId = in.readInt();
    }

    public int getId() {
        return commentId;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Owner getOwner() {
        return owner;
    }

    public UserRole getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentModel)) {
            return false;
        }

        CommentModel that = (CommentModel) o;

        // Answers are compared with List.equals, which calls equals on each nested comment in
        // turn. Two comments are equal only when their whole answer trees match.
        return commentId == that.commentId && (text != null ? text.equals(that.text) : that.text == null)
                && createdOn == that.createdOn && (owner != null ? owner.equals(that.owner) : that.owner == null)
                && (ownerType == that.ownerType)
                && (commentAnswers != null ? commentAnswers.equals(that.commentAnswers) : that.commentAnswers == null)
                && feedId == that.feedId && parentCommentId == that.parentCommentId;
    }

    @Override
    public int hashCode() {
        int result = commentId;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        // Long's hash folds both 32-bit halves as (int) (value ^ (value >>> 32)).
        result = 31 * result + Long.valueOf(createdOn).hashCode();
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (commentAnswers != null ? commentAnswers.hashCode() : 0);
        result = 31 * result + feedId;
        result = 31 * result + parentCommentId;
        return result;
    }

    @Override
    public String toString() {
        return "CommentModel(id=" + commentId + ", text=" + text + ", createdOn=" + createdOn +
                ", commentOwner=" + owner + ", ownerType=" + ownerType + ", commentAnswers=" + commentAnswers +
                ", feedId=" + feedId + ", parentCommentId=" + parentCommentId + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(commentId);
        parcel.writeString(text);
        parcel.writeLong(createdOn);
        if (owner != null) {
            parcel.writeInt(1);
            owner.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Written by constant name, the form the constructor's valueOf reads back.
        parcel.writeString(ownerType.name());
        // Writes flag 1 plus a count for a list, or flag 0 alone for null, so null and empty
        // survive the round trip as different values.
        if (commentAnswers != null) {
            parcel.writeInt(1);
            parcel.writeInt(commentAnswers.size());
            for (CommentModel commentModel : commentAnswers) {
                commentModel.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(feedId);
        parcel.writeInt(parentCommentId);
    }

    /**
     * Raw Creator that rebuilds instances through the Parcel constructor. That constructor also
     * calls it for each nested answer.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };
}
