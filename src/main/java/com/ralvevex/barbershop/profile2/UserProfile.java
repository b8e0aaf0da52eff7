/*
 * Immutable user profile with an id, an image name, first and last names, a list of feeds and an
 * optional chat conversation. It is filled from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel emits id, image name, first name, last name, feed count and
 * feeds, then a presence flag and the conversation. Creator.createFromParcel reads them back in
 * that order. Equality and hashing cover all six fields.
 */
package com.ralvevex.barbershop.profile2;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.feed.FeedModel;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UserProfile implements Parcelable {

    @SerializedName("id")
    private final int id;

    @SerializedName("imageName")
    private final String imageName;

    @SerializedName("firstName")
    private final String firstName;

    @SerializedName("lastName")
    private final String lastName;

    /**
     * This field has no getter; it is reached only through equality, hashing, toString and the
     * parcel.
     */
    @SerializedName("feeds")
    private final List<FeedModel> feeds;

    /**
     * The JSON key "chat" fills this field, which the constructor receives as chat.
     */
    @SerializedName("chat")
    private final ChatConversationModel conversation;

    public UserProfile(int id, String imageName, String firstName, String lastName, List<FeedModel> feeds, ChatConversationModel chat) {
        this.id = id;
        this.imageName = imageName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.feeds = feeds;
        conversation = chat;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final ChatConversationModel getConversation() {
        return this.conversation;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with multiplier 31 and nulls counted as 0.
        // For example, id 2 with all other fields null gives 2*31^5 = 57258302.
        return (((((((Integer.hashCode(this.id) * 31 + (this.imageName != null ? this.imageName.hashCode() : 0)) * 31) + (this.firstName != null ? this.firstName.hashCode() : 0)) * 31) + (this.lastName != null ? this.lastName.hashCode() : 0)) * 31) + (this.feeds != null ? this.feeds.hashCode() : 0)) * 31 + (this.conversation != null ? this.conversation.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserProfile) {
                UserProfile profile = (UserProfile) o;
                // The nested checks run in declaration order and stop at the first field that
                // differs.
                if (this.id == profile.id)
                    if (Intrinsics.areEqual(this.imageName, profile.imageName))
                        if (Intrinsics.areEqual(this.firstName, profile.firstName))
                            if (Intrinsics.areEqual(this.lastName, profile.lastName))
                                if (Intrinsics.areEqual(this.feeds, profile.feeds))
                                    if (Intrinsics.areEqual(this.conversation, profile.conversation))
                                        return true;
            }
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "UserProfile(id=" + this.id + ", imageName=" + this.imageName + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", feeds=" + this.feeds + ", conversation=" + this.conversation + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any change to this order must be mirrored in createFromParcel, which reads positionally.
        parcel.writeInt(id);
        parcel.writeString(imageName);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        Collection feedCollection = this.feeds;
        // The list's size is read directly, so feeds must be non-null when parcelling.
        parcel.writeInt(feedCollection.size());
        for (FeedModel feedModel : (Collection<FeedModel>) feedCollection) {
            FeedModel item = feedModel;
            // Each feed writes its own layout inline with flags 0, and FeedModel.CREATOR must read
            // it back.
            item.writeToParcel(parcel, 0);
        }

        Parcelable parcelable = this.conversation;
        // A leading 1 means conversation data follows; a lone 0 marks null.
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // The reads follow the exact sequence written by writeToParcel.
            int id = in.readInt();
            String imageName = in.readString();
            String firstName = in.readString();
            String lastName = in.readString();
            int feedCount = in.readInt();
            ArrayList feeds = new ArrayList(feedCount);

            FeedModel feed;
            // The loop counts down from the stored count, reading one FeedModel per pass; a count
            // of 0 reads nothing.
            for (int remaining = feedCount; remaining != 0; --remaining) {
                feed = (FeedModel) FeedModel.CREATOR.createFromParcel(in);
                feeds.add(feed);
            }

            ChatConversationModel conversation;
            // Only a non-zero flag consumes conversation data, which keeps the parcel aligned when
            // the conversation was null.
            if (in.readInt() != 0) {
                conversation = (ChatConversationModel) ChatConversationModel.CREATOR.createFromParcel(in);
            } else {
                conversation = null;
            }

            // The rebuilt feeds list is always a fresh non-null list.
            return new UserProfile(id, imageName, firstName, lastName, feeds, conversation);
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserProfile[size];
        }
    }
}
