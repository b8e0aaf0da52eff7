/*
 * Describes one login provider with its icon path and an active flag; Gson reads it from JSON and
 * it passes between Android components as a Parcelable. writeToParcel writes the icon path, the
 * provider and then the flag as an int. ParcelCreator reads them back in that order into the
 * constructor, so the two must change together.
 */
package com.ralvevex.barbershop.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class LoginTypeModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("iconPath")
    private String iconPath;
    @SerializedName("provider")
    private String provider;
    @SerializedName("isActive")
    private boolean isActive;

    public LoginTypeModel(String iconPath, String provider, boolean isActive) {
        this.iconPath = iconPath;
        this.provider = provider;
        this.isActive = isActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoginTypeModel) {
                LoginTypeModel other = (LoginTypeModel) o;
                if (Objects.equals(iconPath, other.iconPath) && Objects.equals(provider, other.provider)
                        && isActive == other.isActive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getIconPath() {
        return iconPath;
    }

    public final String getProvider() {
        return provider;
    }

    @Override
    public int hashCode() {
        int result = (iconPath != null ? iconPath.hashCode() : 0) * 31;
        result = (result + (provider != null ? provider.hashCode() : 0)) * 31;
        // The flag adds 1 when active and 0 otherwise, so two models with equal strings differ in
        // hash by exactly 1 when only isActive differs.
        return result + (isActive ? 1 : 0);
    }

    public final boolean isActive() {
        return isActive;
    }

    @Override
    public String toString() {
        return "LoginTypeModel(iconPath=" + iconPath + ", provider=" + provider + ", isActive=" + isActive + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(iconPath);
        parcel.writeString(provider);
        // The flag is written as 1 or 0, and the creator treats any nonzero int as true.
        parcel.writeInt(isActive ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, which keeps the three reads in the order they
            // were written.
            return new LoginTypeModel(in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new LoginTypeModel[size];
        }
    }
}
