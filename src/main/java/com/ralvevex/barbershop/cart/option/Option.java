/*
 * Holds one name/value/type option that Gson maps from JSON through the field annotations and that
 * can be flattened into an Android Parcel. Instances built through the constructor hold non-null
 * values in all three fields, and equals, hashCode and toString all derive from those same three
 * fields. The Parcel form is three strings in the order name, value, type, with the type stored as
 * its enum constant name, and OptionCreator reads them back in exactly that order.
 */
package com.ralvevex.barbershop.cart.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Option implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild an Option from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new OptionCreator();
    @SerializedName("name")
    private final String name;
    @SerializedName("value")
    private final String value;
    @SerializedName("type")
    private final OptionType type;

    public Option(String name, String value, OptionType type) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.name = name;
        this.value = value;
        this.type = type;
        // The initial selection state is evaluated but not kept.
        SelectionState state = SelectionState.SELECTED;
    }

    public final String getName() {
        return name;
    }

    /** The option group this option belongs to (its name, e.g. a size or colour group). */
    public final String getKey() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final OptionType getType() {
        return type;
    }

    public final void setState(SelectionState state) {
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        // The state is not stored.
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Option)) return false;
        Option that = (Option) other;
        // Intrinsics.areEqual tolerates null, so two options are equal when name, value and type
        // all match.
        return Intrinsics.areEqual(this.name, that.name)
                && Intrinsics.areEqual(this.value, that.value)
                && Intrinsics.areEqual(this.type, that.type);
    }

    @Override public int hashCode() {
        // Each field is guarded against null as in equals and the three hashes are combined with
        // multiplier 31, so options that are equal hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Option(name=" + name + ", value=" + value + ", type=" + type + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(name);
        parcel.writeString(value);
        // The type is stored by name(), so renaming an OptionType constant makes parcels that hold
        // the old name fail to read.
        parcel.writeString(type.name());
    }

    public static final class OptionCreator implements Parcelable.Creator<Option> {

        @Override
        public Option createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads run as name, value, type.
            // OptionType.valueOf throws IllegalArgumentException for an unknown name, and a null
            // string fails the constructor's check.
            return new Option(in.readString(), in.readString(), OptionType.valueOf(in.readString()));
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    }
}
