/*
 * One selectable emoji, identified by an int variant with an image url and an animation flag. It
 * travels through a Parcel as int, string, int in that order, and EmojiVariantsModelCreator reads
 * the same order back into the constructor. All three fields take part in equals and hashCode.
 */
package com.ralvevex.barbershop.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiVariantsModel implements Parcelable {
    public static final Creator CREATOR = new EmojiVariantsModelCreator();

    /**
     * The url argument lands in the emojiUrl field, which Gson maps to the emojiUrl key.
     */
    public EmojiVariantsModel(int variant, String url, boolean isAnimated) {
        this.variant = variant;
        this.emojiUrl = url;
        this.isAnimated = isAnimated;
    }

    public final int getVariant() {
        return this.variant;
    }

    public final String getEmojiUrl() {
        return this.emojiUrl;
    }

    @Override
    public String toString() {
        return "EmojiVariantsModel(variant=" + this.variant + ", url=" + this.emojiUrl + ", isAnimated=" + this.isAnimated + ")";
    }

    /**
     * isAnimated adds 1 or 0 rather than Boolean's hash; variant 2, url null and animated true
     * give (2*31 + 0)*31 + 1 = 1923.
     */
    public int hashCode() {
        int VariantHashCode = Integer.hashCode(variant);
        String emojiUrl = this.emojiUrl;
        return ((VariantHashCode * 31 + (emojiUrl != null ? emojiUrl.hashCode() : 0)) * 31) + (this.isAnimated ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmojiVariantsModel)) {
            return false;
        } else {
            EmojiVariantsModel that = (EmojiVariantsModel)other;
            if (this.variant != that.variant) {
                return false;
            } else if (Intrinsics.areEqual(this.emojiUrl, that.emojiUrl) ^ true) {
                return false;
            } else {
                return this.isAnimated != that.isAnimated ? false : true;
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.variant);
        parcel.writeString(this.emojiUrl);
        // The flag is stored as 1 or 0, and the creator turns any nonzero int back into true.
        parcel.writeInt(this.isAnimated ? 1 : 0);
    }

    @SerializedName("variant")
    private final int variant;

    @SerializedName("emojiUrl")
    private final String emojiUrl;

    /**
     * Has no getter; it is read only by equals, hashCode, toString and the Parcel code.
     */
    private boolean isAnimated;

    public static final class EmojiVariantsModelCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads happen in the same order
            // writeToParcel wrote them.
            return new EmojiVariantsModel(in.readInt(), in.readString(), in.readInt() != 0);
        }

        public Object[] newArray(int size) {
            return new EmojiVariantsModel[size];
        }
    }
}
