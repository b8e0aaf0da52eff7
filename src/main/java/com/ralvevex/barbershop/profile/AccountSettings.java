/*
 * Holds a user's notification flag, chosen Language and currency id, which Gson maps to JSON and
 * Android passes between components as a Parcelable. The parcel layout is an int for the flag, an
 * int presence marker, the language's enum name only when present, then the currency id, and
 * createFromParcel reads these back in that order. The fields are mutable and language may be
 * null. equals, hashCode and toString all cover the three fields.
 */
package com.ralvevex.barbershop.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.app.Language;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountSettings implements Parcelable {
    /**
     * Android finds this public static field by name when it unparcels AccountSettings.
     */
    public static final Creator CREATOR = new AccountSettings.AccountSettingsCreator();
    @SerializedName(value = "showNotifications")
    private boolean showNotifications;
    @SerializedName(value = "language")
    private Language language;
    @SerializedName(value = "currencyId")
    private int currencyId;

    public AccountSettings() {
        // Mask 7 sets all three bits, which gives false, null and 0.
        this(false, null, 0, 7, null);
    }
    // Substitutes the default value for every argument whose bit is set in mask.
    public AccountSettings(boolean showNotifications, Language language, int currencyId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps showNotifications and currencyId but forces language to null.
        this((mask & 1) != 0 ? false : showNotifications,
                (mask & 2) != 0 ? null : language,
                (mask & 4) != 0 ? 0 : currencyId);
    }
    public AccountSettings(boolean showNotifications, Language language, int currencyId) {
        this.showNotifications = showNotifications;
        this.language = language;
        this.currencyId = currencyId;
    }

    public final boolean isShowNotifications() {
        return this.showNotifications;
    }
    public final Language getLanguage() {
        return this.language;
    }
    public final int getCurrencyId() {
        return this.currencyId;
    }


    public final void setShowNotifications(boolean showNotifications) {
        this.showNotifications = showNotifications;
    }

    public final void setLanguage(Language language) {
        this.language = language;
    }

    public final void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The boolean travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(this.showNotifications ? 1 : 0);
        Language currentLanguage = this.language;
        // A leading flag tells whether a language name follows.
        if (currentLanguage != null) {
            parcel.writeInt(1);
            // The constant's name is written rather than its ordinal, and the reader restores it
            // with Language.valueOf, which throws if the name no longer matches a constant.
            parcel.writeString(currentLanguage.name());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.currencyId);
    }
    public static final class AccountSettingsCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            boolean showNotifications = in.readInt() != 0;
            Language language;
            // Reads the presence marker first, and a string follows only when the marker is
            // nonzero, which matches the writer's branch.
            if (in.readInt() != 0) {
                language = Language.valueOf(in.readString());
            } else {
                language = null;
            }

            // The currency id is read last, after the optional language string, which is where
            // writeToParcel put it.
            return new AccountSettings(showNotifications, language, in.readInt());
        }

        public final Object[] newArray(int size) {
            return new AccountSettings[size];
        }
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if((obj instanceof AccountSettings) == false)
            return false;
        AccountSettings that = (AccountSettings) obj;
        if (this.showNotifications == that.showNotifications &&
                Intrinsics.areEqual(language, that.language) &&
                (this.currencyId == that.currencyId)){
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Example: showNotifications true, language null and currencyId 3 give (1 * 31 + 0) * 31 +
        // 3 = 964.
        int result = showNotifications ? 1 : 0;
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + currencyId;
        return result;
    }

    @Override
    public String toString() {
        return "AccountSettings(" +
                "showNotifications=" + showNotifications +
                ", language=" + language +
                ", currencyId=" + currencyId +
                ')';
    }
}
