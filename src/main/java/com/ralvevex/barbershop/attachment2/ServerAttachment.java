/*
 * Holds one attachment's data, which Gson reads from and writes to JSON, and which passes between
 * Android components as a Parcelable. Instances come from the no-arg constructor, the
 * defaults-mask constructor or the full constructor. Setters then fill in the URL, names, type,
 * length, size and thumbnail. writeToParcel and ParcelCreator.createFromParcel must handle the
 * same fields in the same order with the same presence flags, or every field after a mismatch is
 * read from the wrong bytes. equals, hashCode and toString all cover every field, including the
 * playback flag.
 */
package com.ralvevex.barbershop.attachment2;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.media.size.MediaSize;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServerAttachment implements Parcelable {
    /**
     * The Android framework finds the creator through this static field when it rebuilds an
     * instance from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("synchronizeWithFacebook")
    private Boolean synchronizeWithFacebook;
    @SerializedName("synchronizeWithTwitter")
    private Boolean synchronizeWithTwitter;
    @SerializedName("url")
    private String url;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("type")
    private AttachmentType type;
    @SerializedName("length")
    private Long length;
    @SerializedName("mediaSize")
    private MediaSize mediaSize;
    private Location location;
    /**
     * Gson skips transient fields, so this flag never reaches or comes from JSON, but it is still
     * parcelled and compared in equals.
     */
    private transient Boolean isPlaying;

    public ServerAttachment() {
        // 2047 is 0x7FF, which sets all eleven mask bits, so every field takes its default: all
        // are null except type, which becomes AttachmentType.IMAGE.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public ServerAttachment(Boolean synchronizeWithFacebook, Boolean synchronizeWithTwitter, String url,
            String fileName, String displayName, String thumbnail, AttachmentType type, Long length,
            MediaSize mediaSize, Location location, Boolean isPlaying) {
        this.synchronizeWithFacebook = synchronizeWithFacebook;
        this.synchronizeWithTwitter = synchronizeWithTwitter;
        this.url = url;
        this.fileName = fileName;
        this.displayName = displayName;
        this.thumbnail = thumbnail;
        this.type = type;
        this.length = length;
        this.mediaSize = mediaSize;
        this.location = location;
        this.isPlaying = isPlaying;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public ServerAttachment(Boolean synchronizeWithFacebook, Boolean synchronizeWithTwitter, String url,
            String fileName, String displayName, String thumbnail, AttachmentType type, Long length,
            MediaSize mediaSize, Location location, Boolean isPlaying, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Each argument has its own bit, from 1 for synchronizeWithFacebook up to 0x400 for
        // isPlaying. For example, a mask of 0x44 gives url null and type IMAGE, and every other
        // argument passes through unchanged. The last test is written with == 0 and its branches
        // swapped, which picks the same value as the other tests.
        this((defaultsMask & 1) != 0 ? null : synchronizeWithFacebook,
                (defaultsMask & 2) != 0 ? null : synchronizeWithTwitter,
                (defaultsMask & 4) != 0 ? null : url, (defaultsMask & 8) != 0 ? null : fileName,
                (defaultsMask & 0x10) != 0 ? null : displayName, (defaultsMask & 0x20) != 0 ? null : thumbnail,
                (defaultsMask & 0x40) != 0 ? AttachmentType.IMAGE : type, (defaultsMask & 0x80) != 0 ? null : length,
                (defaultsMask & 0x100) != 0 ? null : mediaSize, (defaultsMask & 0x200) != 0 ? null : location,
                (defaultsMask & 0x400) == 0 ? isPlaying : null);
    }

    public final void setType(AttachmentType type) {
        this.type = type;
    }

    public final void setMediaSize(MediaSize mediaSize) {
        this.mediaSize = mediaSize;
    }

    public final void setLength(Long length) {
        this.length = length;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. Otherwise the other object must be a
        // ServerAttachment whose fields all match by Objects.equals, where two nulls count as
        // equal.
        if (this != o) {
            if (o instanceof ServerAttachment) {
                ServerAttachment other = (ServerAttachment) o;
                if (Objects.equals(synchronizeWithFacebook, other.synchronizeWithFacebook)
                        && Objects.equals(synchronizeWithTwitter, other.synchronizeWithTwitter)
                        && Objects.equals(url, other.url)
                        && Objects.equals(fileName, other.fileName)
                        && Objects.equals(displayName, other.displayName)
                        && Objects.equals(thumbnail, other.thumbnail)
                        && Objects.equals(type, other.type)
                        && Objects.equals(length, other.length)
                        && Objects.equals(mediaSize, other.mediaSize)
                        && Objects.equals(location, other.location)
                        && Objects.equals(isPlaying, other.isPlaying)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getFileName() {
        return fileName;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, multiplying by 31 after each and counting null
        // as 0, with int overflow wrapping. For example, if only length is set, to 5, the result
        // is 5 * 31 * 31 * 31 = 148955.
        int result = (synchronizeWithFacebook != null ? synchronizeWithFacebook.hashCode() : 0) * 31;
        result = (result + (synchronizeWithTwitter != null ? synchronizeWithTwitter.hashCode() : 0)) * 31;
        result = (result + (url != null ? url.hashCode() : 0)) * 31;
        result = (result + (fileName != null ? fileName.hashCode() : 0)) * 31;
        result = (result + (displayName != null ? displayName.hashCode() : 0)) * 31;
        result = (result + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (length != null ? length.hashCode() : 0)) * 31;
        result = (result + (mediaSize != null ? mediaSize.hashCode() : 0)) * 31;
        result = (result + (location != null ? location.hashCode() : 0)) * 31;
        return result + (isPlaying != null ? isPlaying.hashCode() : 0);
    }

    public final Long getLength() {
        return length;
    }

    public final MediaSize getMediaSize() {
        return mediaSize;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final AttachmentType getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ServerAttachment(synchronizeWithFacebook=" + synchronizeWithFacebook + ", synchronizeWithTwitter="
                + synchronizeWithTwitter + ", url=" + url + ", fileName=" + fileName + ", displayName=" + displayName
                + ", thumbnail=" + thumbnail + ", type=" + type + ", length=" + length + ", mediaSize=" + mediaSize
                + ", location=" + location + ", isPlaying=" + isPlaying + ")";
    }

    // Nullable values are written as a presence flag (1 or 0) followed by the value when present.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A Boolean becomes the pair 1, 1 for true and 1, 0 for false, while null writes a single
        // 0.
        if (synchronizeWithFacebook != null) {
            parcel.writeInt(1);
            parcel.writeInt(synchronizeWithFacebook.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        if (synchronizeWithTwitter != null) {
            parcel.writeInt(1);
            parcel.writeInt(synchronizeWithTwitter.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // Strings need no presence flag because writeString records null itself.
        parcel.writeString(url);
        parcel.writeString(fileName);
        parcel.writeString(displayName);
        parcel.writeString(thumbnail);
        // Only the constant's name is written. The reader rebuilds it with Enum.valueOf, which
        // throws IllegalArgumentException for a name that AttachmentType does not declare.
        parcel.writeString(type.name());
        if (length != null) {
            parcel.writeInt(1);
            parcel.writeLong(length);
        } else {
            parcel.writeInt(0);
        }
        // Nested Parcelables are written inline with flags 0, so the matching CREATOR must consume
        // exactly the bytes written here.
        Parcelable mediaSizeParcelable = mediaSize;
        if (mediaSizeParcelable != null) {
            parcel.writeInt(1);
            mediaSizeParcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Parcelable locationParcelable = location;
        if (locationParcelable != null) {
            parcel.writeInt(1);
            locationParcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (isPlaying != null) {
            parcel.writeInt(1);
            parcel.writeInt(isPlaying.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * The creator rebuilds a ServerAttachment by reading values back in the exact order
     * writeToParcel wrote them.
     */
    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so each flag is read before its
            // value. When a flag is 0, the conditional skips reading the value, which matches the
            // single 0 written for null.
            return new ServerAttachment(in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null,
                    in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null, in.readString(), in.readString(),
                    in.readString(), in.readString(),
                    Enum.valueOf(AttachmentType.class, in.readString()),
                    in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() != 0 ? (MediaSize) MediaSize.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? (Location) Location.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an empty typed array of the requested length for the framework to fill.
            return new ServerAttachment[size];
        }
    }
}
