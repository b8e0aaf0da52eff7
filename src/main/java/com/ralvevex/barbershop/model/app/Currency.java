/*
 * Describes one currency as an id, name, native symbol and code, either read from JSON by Gson or
 * rebuilt from an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must handle the
 * four values in the same order, because a Parcel is read back sequentially with no field names.
 * Value equality covers all four fields.
 */
package com.ralvevex.barbershop.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class Currency implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to recreate instances from a Parcel.
     * It is a raw Creator, so createFromParcel returns Object.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("id")
    private final int currencyId;
    @SerializedName("name")
    private final String name;
    @SerializedName("symbolNative")
    private final String symbolNative;
    @SerializedName("code")
    private final String code;

    public Currency(int currencyId, String name, String symbolNative, String code) {
        this.currencyId = currencyId;
        this.name = name;
        this.symbolNative = symbolNative;
        this.code = code;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled form holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Currency) {
                Currency other = (Currency) o;
                if (currencyId == other.currencyId && Objects.equals(name, other.name)
                        && Objects.equals(symbolNative, other.symbolNative) && Objects.equals(code, other.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getCode() {
        return code;
    }

    public final int getId() {
        return currencyId;
    }

    public final String getSymbolNative() {
        return symbolNative;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(currencyId);
        result = result * 31 + (name != null ? name.hashCode() : 0);
        result = result * 31 + (symbolNative != null ? symbolNative.hashCode() : 0);
        result = result * 31 + (code != null ? code.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Currency(id=" + currencyId + ", name=" + name + ", symbolNative=" + symbolNative + ", code=" + code
                + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes an int, then name, symbolNative and code; any reordering here must be mirrored in
        // createFromParcel, or the strings land in the wrong fields.
        parcel.writeInt(currencyId);
        parcel.writeString(name);
        parcel.writeString(symbolNative);
        parcel.writeString(code);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order: readInt
            // fills currencyId, then the three strings fill name, symbolNative and code.
            return new Currency(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Currency[size];
        }
    }
}
