package com.ralvevex.barbershop.chat.model.media.photo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.attachment.UploadedFile;

import java.util.Objects;

/**
 * A file picked on the device to be sent (a chat attachment or a post's media): its uri and type,
 * and once the upload has answered, the uploaded file (media). A parcel carries the uri and type only.
 */
public final class AttachedFile implements Parcelable {
    public static final Parcelable.Creator<AttachedFile> CREATOR = new Parcelable.Creator<AttachedFile>() {
        @Override
        public AttachedFile createFromParcel(Parcel in) {
            return new AttachedFile((Uri) in.readParcelable(Uri.class.getClassLoader()), AttachmentType.valueOf(in.readString()));
        }

        @Override
        public AttachedFile[] newArray(int size) {
            return new AttachedFile[size];
        }
    };

    private final Uri fileUri;
    private AttachmentType type;
    private UploadedFile media;

    public AttachedFile(Uri fileUri, AttachmentType type) {
        this.fileUri = fileUri;
        this.type = type;
    }

    public final Uri getFileUri() {
        return fileUri;
    }

    public final AttachmentType getType() {
        return type;
    }

    public final void setType(AttachmentType type) {
        this.type = type;
    }

    public final UploadedFile getMedia() {
        return media;
    }

    public final void setMedia(UploadedFile media) {
        this.media = media;
    }

    /** True while the upload has not answered yet (the holders show their progress meanwhile). */
    public final boolean isUploaded() {
        return media == null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AttachedFile && Objects.equals(fileUri, ((AttachedFile) other).fileUri)
                && type == ((AttachedFile) other).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileUri, type);
    }

    @Override
    public String toString() {
        return "AttachedFile(fileUri=" + fileUri + ", type=" + type + ", media=" + media + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(fileUri, flags);
        parcel.writeString(type.name());
    }
}
