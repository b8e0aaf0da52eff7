/*
 * Models one event as received from the server and passed between Android components. Gson fills
 * the eleven fields from JSON keys such as startDateTime and isSubscribe, and since every field is
 * final, copy and copy$default build a changed instance instead of mutating this one.
 * writeToParcel and EventCreator.createFromParcel share one field order, with presence flags for
 * the attachment list, each attachment and the location, so a change to one must be mirrored in
 * the other. equals, hashCode and toString each cover every field.
 */
package com.ralvevex.barbershop.event.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;


import org.joda.time.LocalDateTime;

import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import kotlin.jvm.internal.Intrinsics;

public final class Event implements Parcelable {

    /**
     * Android rebuilds an Event from a parcel through this static field, so the reader it holds
     * must consume values in exactly the order writeToParcel produces them.
     */
    public static final Creator CREATOR = new EventCreator();

    @SerializedName("id")
    private final long id;
    @SerializedName("startDateTime")
    private final LocalDateTime startDate;
    @SerializedName("endDateTime")
    private final LocalDateTime endDate;
    @SerializedName("image")
    private final String image;
    @SerializedName("name")
    private final String name;
    @SerializedName("attachments")
    private final List<ServerAttachment> attachments;
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("location")
    private final Location location;
    @SerializedName("canSubscribe")
    private final boolean canSubscribe;
    /**
     * The JSON key isSubscribe fills subscribed, so renaming the field does not change the wire
     * name.
     */
    @SerializedName("isSubscribe")
    private final boolean subscribed;

    public Event(long id, LocalDateTime startDate, LocalDateTime endDate, String image, String name, List<ServerAttachment> attachments, String title, String description, Location location, boolean canSubscribe, boolean subscribed) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.image = image;
        this.name = name;
        this.attachments = attachments;
        this.title = title;
        this.description = description;
        this.location = location;
        this.canSubscribe = canSubscribe;
        this.subscribed = subscribed;
    }

    /**
     * Each bit of the mask i means keep this event's value instead of the argument: bit 1 is id, 2
     * startDate, 4 endDate and so on up to 1024 for subscribed. With mask 1023 every field is
     * copied from event except subscribed, which takes z2, and the other arguments are ignored.
     */
    public static Event copy$default(Event event, long j, LocalDateTime startDate, LocalDateTime endDate, String str, String str2, List list, String str3, String str4, Location location, boolean z, boolean z2, int i, Object obj) {
        return event.copy((i & 1) != 0 ? event.id : j, (i & 2) != 0 ? event.startDate : startDate, (i & 4) != 0 ? event.endDate : endDate, (i & 8) != 0 ? event.image : str, (i & 16) != 0 ? event.name : str2, (i & 32) != 0 ? event.attachments : list, (i & 64) != 0 ? event.title : str3, (i & 128) != 0 ? event.description : str4, (i & 256) != 0 ? event.location : location, (i & 512) != 0 ? event.canSubscribe : z, (i & 1024) != 0 ? event.subscribed : z2);
    }

    /**
     * Builds a new Event from the arguments as given; the attachments list and location are passed
     * on as the same references, not duplicated.
     */
    public final Event copy(long j, LocalDateTime startDate, LocalDateTime endDate, String str, String str2, List<ServerAttachment> list, String str3, String str4, Location location, boolean z, boolean z2) {
        return new Event(j, startDate, endDate, str, str2, list, str3, str4, location, z, z2);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Event) {
                Event event = (Event) other;
                // All eleven fields must match; the object fields go through Intrinsics.areEqual,
                // so two nulls count as equal, and the attachment lists are compared as lists,
                // element by element in order.
                if (this.id == event.id
                        && Intrinsics.areEqual((Object) this.startDate, (Object) event.startDate)
                        && Intrinsics.areEqual((Object) this.endDate, (Object) event.endDate)
                        && Intrinsics.areEqual((Object) this.image, (Object) event.image)
                        && Intrinsics.areEqual((Object) this.name, (Object) event.name)
                        && Intrinsics.areEqual((Object) this.attachments, (Object) event.attachments)
                        && Intrinsics.areEqual((Object) this.title, (Object) event.title)
                        && Intrinsics.areEqual((Object) this.description, (Object) event.description)
                        && Intrinsics.areEqual((Object) this.location, (Object) event.location)
                        && this.canSubscribe == event.canSubscribe
                        && this.subscribed == event.subscribed) {
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final List<ServerAttachment> getAttachments() {
        return this.attachments;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean getCanSubscribe() {
        return this.canSubscribe;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as hash = hash * 31 + fieldHash, starting from the
        // id; a null field adds 0.
        int result = Long.hashCode(this.id) * 31;
        org.joda.time.base.AbstractPartial startDate = this.startDate;
        int i = 0;
        int hashCode = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
        org.joda.time.base.AbstractPartial endDate = this.endDate;
        int hashCode2 = (hashCode + (endDate != null ? endDate.hashCode() : 0)) * 31;
        String str = this.image;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.name;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        List<ServerAttachment> list = this.attachments;
        int hashCode5 = (hashCode4 + (list != null ? list.hashCode() : 0)) * 31;
        String str3 = this.title;
        int hashCode6 = (hashCode5 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.description;
        int hashCode7 = (hashCode6 + (str4 != null ? str4.hashCode() : 0)) * 31;
        Location location = this.location;
        if (location != null) {
            i = location.hashCode();
        }
        int hashCode8 = (hashCode7 + i) * 31;
        // Each boolean adds 1 when true and 0 when false, so two events differing only in
        // subscribed differ in hash by exactly 1.
        int canSubscribeHash = this.canSubscribe ? 1 : 0;
        int i3 = (hashCode8 + canSubscribeHash) * 31;
        int subscribedHash = this.subscribed ? 1 : 0;
        return i3 + subscribedHash;
    }

    public final LocalDateTime getEndDate() {
        return this.endDate;
    }

    public final String getImage() {
        return this.image;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    public final LocalDateTime getStartDate() {
        return this.startDate;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSubscribed() {
        return this.subscribed;
    }

    @Override
    public String toString() {
        return "Event(id=" + this.id + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", image=" + this.image + ", name=" + this.name + ", attachments=" + this.attachments + ", title=" + this.title + ", description=" + this.description + ", location=" + this.location + ", canSubscribe=" + this.canSubscribe + ", isSubscribed=" + this.subscribed + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.id);
        // Dates go out with writeSerializable, so a null date comes back as null, and
        // createFromParcel must read them with readSerializable in the same order.
        parcel.writeSerializable(this.startDate);
        parcel.writeSerializable(this.endDate);
        parcel.writeString(this.image);
        parcel.writeString(this.name);
        // Nullable values are preceded by a 1/0 presence flag
        List<ServerAttachment> list = this.attachments;
        if (list != null) {
            parcel.writeInt(1);
            // The size comes before the elements so the reader knows how many entries to expect; a
            // null entry still takes a slot through its own 0 flag.
            parcel.writeInt(list.size());
            for (ServerAttachment serverAttachment : list) {
                if (serverAttachment != null) {
                    parcel.writeInt(1);
                    serverAttachment.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        Location location = this.location;
        if (location != null) {
            parcel.writeInt(1);
            location.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Booleans travel as int 1 or 0 and are read back as true for any nonzero value.
        parcel.writeInt(this.canSubscribe ? 1 : 0);
        parcel.writeInt(this.subscribed ? 1 : 0);
    }

    /**
     * Parcelable creator whose reads mirror writeToParcel one value at a time; a mismatch would
     * shift every later value.
     */
    public static final class EventCreator implements Creator {
        @Override
        public final Event createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            long readLong = in.readLong();
            LocalDateTime startDate = (LocalDateTime) in.readSerializable();
            LocalDateTime endDate = (LocalDateTime) in.readSerializable();
            String readString = in.readString();
            String readString2 = in.readString();
            List arrayList = null;
            // A 0 flag leaves the list null, which differs from an empty list: an empty list is
            // written as 1 then size 0 and comes back as an empty ArrayList.
            if (in.readInt() != 0) {
                int readInt = in.readInt();
                arrayList = new ArrayList(readInt);
                for (int i = 0; i < readInt; i++) {
                    ServerAttachment serverAttachment;
                    if (in.readInt() != 0) {
                        serverAttachment = (ServerAttachment) ServerAttachment.CREATOR.createFromParcel(in);
                    } else {
                        serverAttachment = null;
                    }
                    // Null entries are added too, so the rebuilt list has exactly the written size
                    // and the same positions.
                    arrayList.add(serverAttachment);
                }
            }
            // Java evaluates arguments left to right, so the reads run title, description,
            // location flag and location, canSubscribe, subscribed, matching the write order;
            // reordering these arguments would mix up the values.
            return new Event(readLong, startDate, endDate, readString, readString2, arrayList, in.readString(), in.readString(), in.readInt() != 0 ? (Location) Location.CREATOR.createFromParcel(in) : null, in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public final Event[] newArray(int size) {
            // Allocates an array of the requested size with every slot null, as the Android
            // framework expects from a creator.
            return new Event[size];
        }
    }
}
