/*
 * Describes one media file as parsed by Gson and passed in Parcels. The three-argument constructor
 * derives the type from whether a video name is given, and GeekFileKt.typeOfAttachment does the
 * same when the type is null. In the parcel the optional MediaSize is written inline after a 1 or
 * 0 presence flag, and the type as its ordinal or -1.
 */
package com.ralvevex.barbershop.shop.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.media.size.MediaSize;

/**
 * A media file of a product or a gallery: the image name, and for a video the video name, or for
 * a hosted video its URL.
 */
public final class GeekFile implements Parcelable {
    public static final Parcelable.Creator<GeekFile> CREATOR = new Parcelable.Creator<GeekFile>() {
        @Override
        public GeekFile createFromParcel(Parcel in) {
            String imageName = in.readString();
            String videoName = in.readString();
            // Reads the presence flag written by writeToParcel; 0 means no MediaSize follows, so
            // nothing more is read for it.
            MediaSize mediaSize = in.readInt() != 0 ? MediaSize.CREATOR.createFromParcel(in) : null;
            String url = in.readString();
            int type = in.readInt();
            // -1 means the type was null; any other value indexes AttachmentType.values() by
            // ordinal.
            return new GeekFile(imageName, videoName, mediaSize, url, type < 0 ? null : AttachmentType.values()[type]);
        }

        @Override
        public GeekFile[] newArray(int size) {
            return new GeekFile[size];
        }
    };

    @SerializedName("imageName")
    private final String imageName;
    @SerializedName("videoName")
    private final String videoName;
    @SerializedName("mediaSize")
    private final MediaSize mediaSize;
    @SerializedName("url")
    private final String url;
    @SerializedName("type")
    private final AttachmentType type;

    public GeekFile(String imageName, String videoName, MediaSize mediaSize, String url, AttachmentType type) {
        this.imageName = imageName;
        this.videoName = videoName;
        this.mediaSize = mediaSize;
        this.url = url;
        this.type = type;
    }

    /** An image, or a video when videoName is given. */
    public GeekFile(String imageName, String videoName, MediaSize mediaSize) {
        // url is always null here; for example ("a.jpg", "a.mp4", size) gives VIDEO and ("a.jpg",
        // null, size) gives IMAGE.
        this(imageName, videoName, mediaSize, null, videoName != null ? AttachmentType.VIDEO : AttachmentType.IMAGE);
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getVideoName() {
        return this.videoName;
    }

    public final MediaSize getMediaSize() {
        return this.mediaSize;
    }

    public final String getUrl() {
        return this.url;
    }

    public final AttachmentType getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.imageName);
        parcel.writeString(this.videoName);
        parcel.writeInt(this.mediaSize != null ? 1 : 0);
        if (this.mediaSize != null) {
            // Writes the size's two ints inline rather than as a nested parcelable, so
            // createFromParcel reads them with MediaSize.CREATOR directly.
            this.mediaSize.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.url);
        parcel.writeInt(this.type != null ? this.type.ordinal() : -1);
    }
}
