/*
 * Holds one album media item as parsed by Gson through the SerializedName keys and as passed
 * between Android components as a Parcelable. Only the like count and liked flag have setters;
 * every other field is set by Gson or by CREATOR. writeToParcel and createFromParcel must handle
 * the eight fields in the same order, with the enum type carried as its ordinal.
 */
package com.ralvevex.barbershop.media.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.barbershop.album.MediaType;

import java.io.Serializable;

/**
 * One photo or video of an album. The like state and count change locally while a like toggle is
 * pending.
 */
public final class AlbumFile implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("type")
    private MediaType type;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("amountOfLikes")
    private int amountOfLikes;
    @SerializedName("isLiked")
    private boolean liked;
    @SerializedName("amountOfComments")
    private int amountOfComments;

    public static final Parcelable.Creator<AlbumFile> CREATOR = new Parcelable.Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            AlbumFile file = new AlbumFile();
            file.id = in.readInt();
            file.fileName = in.readString();
            int type = in.readInt();
            // -1 marks a null type; any other value is an ordinal, so 2 becomes
            // MediaType.values()[2].
            file.type = type < 0 ? null : MediaType.values()[type];
            file.videoUrl = in.readString();
            file.link = in.readString();
            file.amountOfLikes = in.readInt();
            // The flag travels as an int, 1 for true and 0 for false; any non-zero value reads
            // back as true.
            file.liked = in.readInt() != 0;
            file.amountOfComments = in.readInt();
            return file;
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };

    public final int getId() {
        return this.id;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final MediaType getType() {
        return this.type;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final String getLink() {
        return this.link;
    }

    public final int getAmountOfLikes() {
        return this.amountOfLikes;
    }

    public final void setAmountOfLikes(int amountOfLikes) {
        this.amountOfLikes = amountOfLikes;
    }

    public final int getAmountOfComments() {
        return this.amountOfComments;
    }

    public final boolean isLiked() {
        return this.liked;
    }

    public final void setLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.fileName);
        // Writes the ordinal, or -1 for a null type, matching the check in createFromParcel;
        // reordering MediaType constants between a write and its read would change which type
        // comes back.
        parcel.writeInt(this.type != null ? this.type.ordinal() : -1);
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.link);
        parcel.writeInt(this.amountOfLikes);
        parcel.writeInt(this.liked ? 1 : 0);
        parcel.writeInt(this.amountOfComments);
    }
}
