/*
 * Immutable page section with an id, buttons, attachments, a description, a flag for showing
 * buttons as links, and a title. It is filled from JSON by Gson and moved between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must agree on the layout:
 * id, button count and buttons, attachment count and attachments, description, flag, title. A null
 * list is written as count 0 and comes back as an empty list, so the rebuilt item is then not
 * equal to the original.
 */
package com.ralvevex.barbershop.pages;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.attachment2.ServerAttachment;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

@SuppressWarnings("unused")
public final class TabSectionsItem implements Parcelable {

    @SerializedName("id")
    private final int id;

    @SerializedName("buttons")
    private final List<ButtonsItem> buttons;

    @SerializedName("attachments")
    private final List<ServerAttachment> attachments;

    @SerializedName("description")
    private final String description;

    @SerializedName("displayButtonsAsLink")
    private final boolean displayButtonsAsLink;

    @SerializedName("title")
    private final String title;

    public TabSectionsItem(int id, List<ButtonsItem> buttons, List<ServerAttachment> attachments, String description, boolean displayButtonsAsLink, String title) {
        this.id = id;
        this.buttons = buttons;
        this.attachments = attachments;
        this.description = description;
        this.displayButtonsAsLink = displayButtonsAsLink;
        this.title = title;
    }

    public final List<ServerAttachment> getAttachments() {
        return this.attachments;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final List<ButtonsItem> getButtons() {
        return this.buttons;
    }

    @Override
    public int hashCode() {
        // The fields are folded with multiplier 31 and the flag counts as 1 or 0. For example, id
        // 1 with every other field null or false gives 31^5 = 28629151.
        int result = Integer.hashCode(id);
        result = 31 * result + (buttons != null ? buttons.hashCode() : 0);
        result = 31 * result + (attachments != null ? attachments.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        boolean dispButtonAsLink = displayButtonsAsLink;
        result = 31 * result + (dispButtonAsLink ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TabSectionsItem) {
                TabSectionsItem that = (TabSectionsItem) other;
                // All six fields must match. A null list and an empty list count as different.
                if (this.id == that.id && Intrinsics.areEqual(this.buttons, that.buttons) && Intrinsics.areEqual(this.attachments, that.attachments) && Intrinsics.areEqual(this.description, that.description) && this.displayButtonsAsLink == that.displayButtonsAsLink && Intrinsics.areEqual(this.title, that.title)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final boolean isDisplayButtonsAsLink() {
        return this.displayButtonsAsLink;
    }

    /**
     * An IMAGE attachment serves as its own cover, and any other type uses its thumbnail. Returns
     * null when CollectionsKt.firstOrNull yields null.
     */
    public final String getCoverUrl() {
        ServerAttachment firstAttachment = CollectionsKt.firstOrNull(this.attachments);
        if (firstAttachment != null) {
            return firstAttachment.getType() == AttachmentType.IMAGE ? firstAttachment.getFileName() : firstAttachment.getThumbnail();
        } else {
            return null;
        }
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "TabSectionsItem(id=" + id + ", buttons=" + buttons + ", attachments=" + attachments + ", description=" + this.description + ", displayButtonsAsLink=" + this.displayButtonsAsLink + ", title=" + this.title + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        // A null list is written as a zero count and no items.
        Collection items = this.buttons != null ? this.buttons : new ArrayList();
        parcel.writeInt(items.size());
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            ButtonsItem button = (ButtonsItem) iterator.next();
            // Each button writes its own name, id and url inline with no per-item null marker, so
            // every element must be non-null.
            button.writeToParcel(parcel, 0);
        }

        items = this.attachments != null ? this.attachments : new ArrayList();
        parcel.writeInt(items.size());
        iterator = items.iterator();
        while (iterator.hasNext()) {
            ServerAttachment attachment = (ServerAttachment) iterator.next();

            // Each attachment writes its own layout inline. ServerAttachment.CREATOR must read
            // back exactly what this writes.
            attachment.writeToParcel(parcel, 0);
        }

        parcel.writeString(this.description);
        // The flag goes out as 1 or 0 and is read back as any non-zero value meaning true.
        parcel.writeInt(this.displayButtonsAsLink ? 1 : 0);
        parcel.writeString(this.title);
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // The reads mirror writeToParcel step for step; any mismatch shifts every later value.
            int id = in.readInt();
            int count = in.readInt();
            // The stored count sizes the list up front and also controls how many buttons are
            // read.
            ArrayList buttons = new ArrayList(count);

            ButtonsItem button;
            for (int remaining = count; remaining != 0; --remaining) {
                // Each call consumes one button's name, id and url from the parcel.
                button = (ButtonsItem) ButtonsItem.CREATOR.createFromParcel(in);
                buttons.add(button);
            }

            count = in.readInt();
            ArrayList attachments = new ArrayList(count);
            int remaining = count;

            ServerAttachment attachment;
            while (remaining != 0) {
                // The attachment loop counts down from the stored count; a count of 0 reads
                // nothing.
                attachment = (ServerAttachment) ServerAttachment.CREATOR.createFromParcel(in);
                attachments.add(attachment);
                --remaining;
            }

            String description = in.readString();
            boolean displayButtonsAsLink = in.readInt() != 0;
            String title = in.readString();
            // The rebuilt lists are never null, even when the parcelled item's lists were.
            return new TabSectionsItem(id, buttons, attachments, description, displayButtonsAsLink, title);
        }

        @Override
        public final Object[] newArray(int size) {
            return new TabSectionsItem[size];
        }
    }
}
