/*
 * Represents one feed post read from JSON through Gson field names and passed between Android
 * components as a Parcelable. writeToParcel flattens every field in a fixed order, and
 * FeedModelCreator.createFromParcel reads them back in that same order into the all-field
 * constructor, so the three must change together. Nullable nested objects are written as a 1/0
 * presence flag followed by their own data, and lists as a flag, a size and then a flag per
 * element. The owner role goes by its enum name, product through writeParcelable and the coupon
 * through Java serialization. After construction, only the like state, the like and comment
 * counts, description and attachments can change.
 */
package com.ralvevex.barbershop.feed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.coupon.CouponFeed;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.model.OpenGraph;
import com.ralvevex.barbershop.profile.TaggedUser;
import com.ralvevex.barbershop.profile.UserRole;

public final class FeedModel implements Parcelable {

    /**
     * Exposed through getPostType rather than through a getter of its own name.
     */
    @SerializedName("feedViewType")
    private int feedViewType;
    @SerializedName("createdOn")
    private long createdOn;
    /**
     * Read through isPrivate.
     */
    @SerializedName("isOnlyForLoggedUsers")
    private boolean isOnlyForLoggedUsers;
    @SerializedName("isWithTitle")
    private boolean isWithTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("visibilityType")
    private int visibilityType;
    @SerializedName("pinnedDateTime")
    private long pinnedDateTime;
    @SerializedName("imageName")
    private String imageName;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("url")
    private String url;
    @SerializedName("description")
    private String description;
    @SerializedName("location")
    private Location location;
    @SerializedName("id")
    private int id;
    /**
     * Parceled as its enum constant name, so the reading side needs a UserRole constant with the
     * same name.
     */
    @SerializedName("ownerType")
    private UserRole ownerType;
    @SerializedName("isFixed")
    private boolean isFixed;
    @SerializedName("owner")
    private Owner owner;
    @SerializedName("isLiked")
    private boolean isLiked;
    @SerializedName("amountOfLikes")
    private int amountOfLikes;
    @SerializedName("amountOfComments")
    private int amountOfComments;
    /**
     * Filled from the constructor parameter numOfReports; it has no getter, but it still counts in
     * equals, hashCode and the parcel.
     */
    @SerializedName("amountOfReports")
    private int amountOfReports;
    @SerializedName("openGraph")
    private OpenGraph openGraph;
    @SerializedName("attachments")
    private List<ServerAttachment> attachments;
    @SerializedName("product")
    private Product product;
    @SerializedName("event")
    private Event event;
    @SerializedName("booking")
    private NewsPostBooking booking;
    @SerializedName("coupon")
    private CouponFeed coupon;
    @SerializedName("taggedUsers")
    private List<TaggedUser> taggedUsers;

    private boolean isLikeBlocked;

    /**
     * Stores each argument as given, lists by reference without copying, and accepts null for
     * every reference parameter. createFromParcel passes its values in this parameter order, so
     * adding a field means changing both.
     */
    public FeedModel(int feedViewType, long createdOn, boolean isOnlyForLoggedUsers, boolean isWithTitle,
                     String title, int visibilityType, long pinnedDateTime, String imageName, String videoName,
                     String url, String description, Location location, int id, UserRole ownerType, boolean isFixed,
                     Owner owner, boolean isLiked, int amountOfLikes, int amountOfComments, int numOfReports,
                     OpenGraph openGraph, List<ServerAttachment> attachments, Product product, Event event,
                     NewsPostBooking booking, CouponFeed coupon, List<TaggedUser> taggedUsers, boolean isLikeBlocked) {
        super();
        this.feedViewType = feedViewType;
        this.createdOn = createdOn;
        this.isOnlyForLoggedUsers = isOnlyForLoggedUsers;
        this.isWithTitle = isWithTitle;
        this.title = title;
        this.visibilityType = visibilityType;
        this.pinnedDateTime = pinnedDateTime;
        this.imageName = imageName;
        this.videoName = videoName;
        this.url = url;
        this.description = description;
        this.location = location;
        this.id = id;
        this.ownerType = ownerType;
        this.isFixed = isFixed;
        this.owner = owner;
        this.isLiked = isLiked;
        this.amountOfLikes = amountOfLikes;
        this.amountOfComments = amountOfComments;
        this.amountOfReports = numOfReports;
        this.openGraph = openGraph;
        this.attachments = attachments;
        this.product = product;
        this.event = event;
        this.booking = booking;
        this.coupon = coupon;
        this.taggedUsers = taggedUsers;
        this.isLikeBlocked = isLikeBlocked;
    }

    /**
     * equals and hashCode include amountOfComments, so a change here alters both for this
     * instance.
     */
    public final void setAmountOfComments(int amountOfComments) {
        this.amountOfComments = amountOfComments;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setAttachments(List<ServerAttachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Only a stored flag; within this class it is read only by isLikeBlocked, equals, hashCode,
     * toString and writeToParcel.
     */
    public final void setLikeBlocked(boolean likeBlocked) {
        isLikeBlocked = likeBlocked;
    }

    /**
     * Not tied to isLiked. Setting the count leaves the flag as it is, and setLiked leaves the
     * count as it is, so callers update both.
     */
    public final void setAmountOfLikes(int amountOfLikes) {
        this.amountOfLikes = amountOfLikes;
    }

    public final void setLiked(boolean liked) {
        isLiked = liked;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedModel)) return false;
        FeedModel feedModel = (FeedModel)o;
        // Compares every field, including the unannotated isLikeBlocked, using == for primitives
        // and the null-safe Intrinsics.areEqual for references. Two posts with the same id but
        // different like counts are therefore unequal.
        return feedViewType == feedModel.feedViewType &&
                createdOn == feedModel.createdOn &&
                isOnlyForLoggedUsers == feedModel.isOnlyForLoggedUsers &&
                isWithTitle == feedModel.isWithTitle &&
                Intrinsics.areEqual(title, feedModel.title) &&
                visibilityType == feedModel.visibilityType &&
                pinnedDateTime == feedModel.pinnedDateTime &&
                Intrinsics.areEqual(imageName, feedModel.imageName) &&
                Intrinsics.areEqual(videoName, feedModel.videoName) &&
                Intrinsics.areEqual(url, feedModel.url) &&
                Intrinsics.areEqual(description, feedModel.description) &&
                Intrinsics.areEqual(location, feedModel.location) &&
                id == feedModel.id &&
                Intrinsics.areEqual(ownerType, feedModel.ownerType) &&
                isFixed == feedModel.isFixed &&
                Intrinsics.areEqual(owner, feedModel.owner) &&
                isLiked == feedModel.isLiked &&
                amountOfLikes == feedModel.amountOfLikes &&
                amountOfComments == feedModel.amountOfComments &&
                amountOfReports == feedModel.amountOfReports &&
                Intrinsics.areEqual(openGraph, feedModel.openGraph) &&
                Intrinsics.areEqual(attachments, feedModel.attachments) &&
                Intrinsics.areEqual(product, feedModel.product) &&
                Intrinsics.areEqual(event, feedModel.event) &&
                Intrinsics.areEqual(booking, feedModel.booking) &&
                Intrinsics.areEqual(coupon, feedModel.coupon) &&
                Intrinsics.areEqual(taggedUsers, feedModel.taggedUsers) &&
                isLikeBlocked == feedModel.isLikeBlocked;
    }

    public final List<ServerAttachment> getAttachments() {
        return attachments;
    }

    public final String getDescription() {
        return description;
    }

    public final int getId() {
        return id;
    }

    public final NewsPostBooking getBooking() {
        return booking;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the same order as equals with multiplier 31; booleans add 1 or 0 and
        // nulls add 0. Long.hashCode folds the two 32-bit halves, so with feedViewType 2 and
        // createdOn 0 this step gives 31 * 2 + 0 = 62.
        int result = Integer.hashCode(feedViewType);
        result = 31 * result + Long.hashCode(createdOn);
        result = 31 * result + (isOnlyForLoggedUsers ? 1 : 0);
        result = 31 * result + (isWithTitle ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + Integer.hashCode(visibilityType);
        result = 31 * result + Long.hashCode(pinnedDateTime);
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + (videoName != null ? videoName.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + Integer.hashCode(id);
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (isFixed ? 1 : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (isLiked ? 1 : 0);
        result = 31 * result + Integer.hashCode(amountOfLikes);
        result = 31 * result + Integer.hashCode(amountOfComments);
        result = 31 * result + Integer.hashCode(amountOfReports);
        result = 31 * result + (openGraph != null ? openGraph.hashCode() : 0);
        result = 31 * result + (attachments != null ? attachments.hashCode() : 0);
        result = 31 * result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + (booking != null ? booking.hashCode() : 0);
        result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
        result = 31 * result + (taggedUsers != null ? taggedUsers.hashCode() : 0);
        result = 31 * result + (isLikeBlocked ? 1 : 0);
        return result;
    }

    public final int getAmountOfComments() {
        return amountOfComments;
    }

    public final CouponFeed getCoupon() {
        return coupon;
    }

    public final long getCreatedOn() {
        return createdOn;
    }

    public final Event getEvent() {
        return event;
    }

    public final Owner getOwner() {
        return owner;
    }

    /**
     * Returns feedViewType; the getter name differs from both the field and its JSON key.
     */
    public final int getPostType() {
        return feedViewType;
    }

    public final int getAmountOfLikes() {
        return amountOfLikes;
    }

    public final OpenGraph getOpenGraph() {
        return openGraph;
    }

    public final UserRole getOwnerType() {
        return ownerType;
    }

    public final Product getProduct() {
        return product;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isFixed() {
        return isFixed;
    }

    public final boolean isLikeBlocked() {
        return isLikeBlocked;
    }

    public final boolean isLiked() {
        return isLiked;
    }

    /**
     * Returns isOnlyForLoggedUsers, the value mapped from the "isOnlyForLoggedUsers" JSON key.
     */
    public final boolean isPrivate() {
        return isOnlyForLoggedUsers;
    }

    @Override
    public String toString() {
        // Several labels differ from the field names (feedOwner, likesCount, commentsCount,
        // productModel, eventModel, couponFeed), so search log output by these labels.
        return "FeedModel(" +
                "feedViewType=" + feedViewType +
                ", createdOn=" + createdOn +
                ", isOnlyForLoggedUsers=" + isOnlyForLoggedUsers +
                ", isWithTitle=" + isWithTitle +
                ", title=" + title +
                ", visibilityType=" + visibilityType +
                ", pinnedDateTime=" + pinnedDateTime +
                ", imageName=" + imageName +
                ", videoName=" + videoName +
                ", url=" + url +
                ", description=" + description +
                ", location=" + location +
                ", id=" + id +
                ", ownerType=" + ownerType +
                ", isFixed=" + isFixed +
                ", feedOwner=" + owner +
                ", isLiked=" + isLiked +
                ", likesCount=" + amountOfLikes +
                ", commentsCount=" + amountOfComments +
                ", amountOfReports=" + amountOfReports +
                ", openGraph=" + openGraph +
                ", attachments=" + attachments +
                ", productModel=" + product +
                ", eventModel=" + event +
                ", booking=" + booking +
                ", couponFeed=" + coupon +
                ", taggedUsers=" + taggedUsers +
                ", isLikeBlocked=" + isLikeBlocked +
                ')';
    }

    /**
     * The Parcelable contract needs a public static field named CREATOR, which Android uses to
     * rebuild instances. It is typed as the raw Creator, so createFromParcel returns Object.
     */
    public static final Creator CREATOR = new FeedModelCreator();

    /**
     * Rebuilds a FeedModel by reading values in exactly the order writeToParcel writes them; a
     * read out of step shifts every later value onto the wrong field.
     */
    public static final class FeedModelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            int feedViewType = in.readInt();
            long createdOn = in.readLong();
            // Booleans travel as ints: any nonzero value reads as true, matching the 1 or 0 that
            // is written.
            boolean isOnlyForLoggedUsers = in.readInt() != 0;
            boolean isWithTitle = in.readInt() != 0;
            String title = in.readString();
            int visibilityType = in.readInt();
            long pinnedDateTime = in.readLong();
            String imageName = in.readString();
            String videoName = in.readString();
            String url = in.readString();
            String description = in.readString();
            Location location;
            // A presence int comes first, and only when it is nonzero does Location.CREATOR read
            // the nested object; otherwise the field stays null.
            if (in.readInt() != 0) location = (Location)Location.CREATOR.createFromParcel(in);
            else location = null;
            int id = in.readInt();
            String ownerTypeName = in.readString();
            // A null string gives a null role; a name with no matching UserRole constant makes
            // valueOf throw IllegalArgumentException.
            UserRole ownerType = ownerTypeName != null ? UserRole.valueOf(ownerTypeName) : null;
            boolean isFixed = in.readInt() != 0;
            Owner feedOwner;
            if (in.readInt() != 0) feedOwner = (Owner)Owner.CREATOR.createFromParcel(in);
            else feedOwner = null;
            boolean isLiked = in.readInt() != 0;
            int likesCount = in.readInt();
            int commentsCount = in.readInt();
            int amountOfReports = in.readInt();
            OpenGraph openGraph;
            if (in.readInt() != 0) openGraph = (OpenGraph)OpenGraph.CREATOR.createFromParcel(in);
            else openGraph = null;
            ArrayList feedAttachmentsList;
            // The outer flag tells a null list from an empty one: a null list is a single 0, while
            // an empty list is 1 then 0. Each element then carries its own flag, so a list [a,
            // null] arrives as 1, 2, 1, a's data, 0 and is rebuilt with the null in place.
            if (in.readInt() != 0) {
                int itemsCount = in.readInt();
                // Sized to the written count up front; the loop counts itemsCount down to zero, so
                // a count of 0 yields an empty list.
                feedAttachmentsList = new ArrayList(itemsCount);

                while(itemsCount != 0) {
                    feedAttachmentsList.add(in.readInt() != 0
                            ? (ServerAttachment)ServerAttachment.CREATOR.createFromParcel(in) : null);
                    --itemsCount;
                }
            }
            else {
                feedAttachmentsList = null;
            }
            // Matches writeParcelable in writeToParcel, which records the concrete class itself
            // and handles a null product without a separate flag; FeedModel's class loader is used
            // to load that class.
            Product product = in.readParcelable(FeedModel.class.getClassLoader());
            Event eventModel;
            if (in.readInt() != 0) eventModel = (Event)Event.CREATOR.createFromParcel(in);
            else eventModel = null;
            NewsPostBooking booking;
            // Uses the same presence-flag layout as location, owner, openGraph and event.
            if (in.readInt() != 0) booking = (NewsPostBooking) NewsPostBooking.CREATOR.createFromParcel(in);
            else booking = null;
            // Read through Java serialization to match writeSerializable, then cast to CouponFeed
            // when the constructor is called; a value of another type fails that cast with
            // ClassCastException.
            Object couponTmp = in.readSerializable();
            ArrayList couponFeedTaggedUsersList;
            if (in.readInt() != 0) {
                int itemsCount = in.readInt();
                couponFeedTaggedUsersList = new ArrayList(itemsCount);

                // Tagged users use the same flag, count and per-element flag layout as
                // attachments.
                while(itemsCount != 0) {
                    couponFeedTaggedUsersList.add(in.readInt() != 0
                            ? (TaggedUser) TaggedUser.CREATOR.createFromParcel(in) : null);
                    --itemsCount;
                }
            }
            else {
                couponFeedTaggedUsersList = null;
            }
            // The last value written, so it must also stay the last value read.
            boolean isLikeBlocked = in.readInt() != 0;
            return new FeedModel(feedViewType,
                    createdOn,
                    isOnlyForLoggedUsers,
                    isWithTitle,
                    title,
                    visibilityType,
                    pinnedDateTime,
                    imageName,
                    videoName,
                    url,
                    description,
                    location,
                    id,
                    ownerType,
                    isFixed,
                    feedOwner,
                    isLiked,
                    likesCount,
                    commentsCount,
                    amountOfReports,
                    openGraph,
                    feedAttachmentsList,
                    product,
                    eventModel,
                    booking,
                    (CouponFeed) couponTmp,
                    couponFeedTaggedUsersList,
                    isLikeBlocked);
        }

        @Override
        public final Object[] newArray(int size) {
            // Gives the framework a typed array when it unparcels an array of FeedModel.
            return new FeedModel[size];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of the writes below is the layout that createFromParcel reads back, so
        // reordering, adding or removing a write needs the same change there.
        parcel.writeInt(this.feedViewType);
        parcel.writeLong(this.createdOn);
        parcel.writeInt(this.isOnlyForLoggedUsers ? 1 : 0);
        parcel.writeInt(this.isWithTitle ? 1 : 0);
        parcel.writeString(this.title);
        parcel.writeInt(this.visibilityType);
        parcel.writeLong(this.pinnedDateTime);
        parcel.writeString(this.imageName);
        parcel.writeString(this.videoName);
        parcel.writeString(this.url);
        parcel.writeString(this.description);
        // Each nullable nested object is copied to a local and then written as 1 followed by its
        // data, or as a lone 0.
        Location location = this.location;
        if (location != null) {
            parcel.writeInt(1);
            // Nested objects are written with flags 0 instead of the flags passed in; only product
            // is written with the caller's flags.
            location.writeToParcel(parcel, 0);
        }
        else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.id);
        // Writes the enum name, or null when there is no role, which the reader turns back into
        // null.
        parcel.writeString(this.ownerType != null ? this.ownerType.name() : null);
        parcel.writeInt(this.isFixed ? 1 : 0);
        Owner owner = this.owner;
        if (owner != null) {
            parcel.writeInt(1);
            owner.writeToParcel(parcel, 0);
        }
        else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.isLiked ? 1 : 0);
        parcel.writeInt(this.amountOfLikes);
        parcel.writeInt(this.amountOfComments);
        parcel.writeInt(this.amountOfReports);
        OpenGraph openGraph = this.openGraph;
        if (openGraph != null) {
            parcel.writeInt(1);
            openGraph.writeToParcel(parcel, 0);
        }
        else {
            parcel.writeInt(0);
        }

        Collection attachmentList = this.attachments;
        if (attachmentList != null) {
            parcel.writeInt(1);
            // The size goes out before the elements, so it must equal the number of entries the
            // loop writes, nulls included.
            parcel.writeInt(attachmentList.size());

            for(Iterator iterator = attachmentList.iterator(); iterator.hasNext(); ) {
                ServerAttachment feedAttachment = (ServerAttachment)iterator.next();
                if (feedAttachment != null) {
                    parcel.writeInt(1);
                    feedAttachment.writeToParcel(parcel, 0);
                }
                else {
                    parcel.writeInt(0);
                }
            }
        }
        else {
            parcel.writeInt(0);
        }

        parcel.writeParcelable(this.product, flags);
        Event event = this.event;
        if (event != null) {
            parcel.writeInt(1);
            event.writeToParcel(parcel, 0);
        }
        else {
            parcel.writeInt(0);
        }

        NewsPostBooking booking = this.booking;
        if (booking != null) {
            parcel.writeInt(1);
            booking.writeToParcel(parcel, 0);
        }
        else {
            parcel.writeInt(0);
        }

        // Written with Java serialization instead of as a Parcelable, to match readSerializable in
        // createFromParcel; writeSerializable itself handles a null coupon.
        parcel.writeSerializable(this.coupon);
        Collection taggedUserList = this.taggedUsers;
        if (taggedUserList != null) {
            parcel.writeInt(1);
            parcel.writeInt(taggedUserList.size());

            for(Iterator iterator = taggedUserList.iterator(); iterator.hasNext(); ) {
                TaggedUser taggedUser = (TaggedUser)iterator.next();
                if (taggedUser != null) {
                    parcel.writeInt(1);
                    taggedUser.writeToParcel(parcel, 0);
                }
                else {
                    parcel.writeInt(0);
                }
            }
        }
        else {
            parcel.writeInt(0);
        }

        // Written last, matching the final read in createFromParcel.
        parcel.writeInt(this.isLikeBlocked ? 1 : 0);
    }
}
