/*
 * A Parcelable, Gson-mapped location made of an address, optional Coordinates and an integer id.
 * writeToParcel writes the address, then a 1/0 presence marker with the coordinates inline, then
 * the id. The nested CREATOR reads these back in the same order and picks a constructor by the
 * marker. The public constructor needs non-null coordinates, and the private one leaves them null
 * so that a parcel written without them can still be restored.
 */
package com.ralvevex.barbershop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model2.Coordinates;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Location implements Parcelable {
    @SerializedName("address")
    private String address;
    @SerializedName("coordinates")
    private Coordinates coordinates;
    @SerializedName("id")
    private int id;
    /**
     * Android looks up this static CREATOR field to rebuild Location objects from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new CREATOR();

    public final String getAddress() {
        return this.address;
    }

    public final int getId() {
        return this.id;
    }

    public final Coordinates getCoordinates() {
        return this.coordinates;
    }

    public Location(String address, Coordinates coordinates,
                    int id) {
        // address and coordinates are both rejected when null by throwing.
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(coordinates, "coordinates");
        this.address = address;
        this.coordinates = coordinates;
        this.id = id;
    }

    // Used when unparcelling a Location whose coordinates were absent when it was written
    private Location(String address, int id) {
        Intrinsics.checkParameterIsNotNull(address, "address");
        this.address = address;
        this.id = id;
    }

    // Default-arguments constructor: bit 4 of the mask means id falls back to 0
    public Location(String address, Coordinates coordinates, int id,
                    int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with id 7 stores id 0, and mask 0 keeps 7; no other bit changes
        // anything.
        this(address, coordinates, (mask & 4) != 0 ? 0 : id);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Location) {
                Location other = (Location) o;
                if (Intrinsics.areEqual((Object) this.address, (Object) other.address) &&
                        Intrinsics.areEqual(this.coordinates, other.coordinates) &&
                        this.id == other.id) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String address = this.address;
        Coordinates coordinates = this.coordinates;
        // Example: null address, null coordinates and id 5 give (0*31 + 0)*31 + 5 = 5.
        int result = ((address != null ? address.hashCode() : 0) * 31
                + (coordinates != null ? coordinates.hashCode() : 0)) * 31;
        return result + Integer.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "Location(address=" + this.address + ", coordinates=" + this.coordinates + ", id=" + this.id + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The address goes first, to match the first readString in CREATOR.
        parcel.writeString(this.address);
        // A presence marker comes first; when present, Coordinates writes itself inline with flags 0,
        // and CREATOR reads it back at the same position through Coordinates.CREATOR.
        if (this.coordinates != null) {
            parcel.writeInt(1);
            this.coordinates.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The id is written last in both branches, so the reader takes it after any coordinates.
        parcel.writeInt(this.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class CREATOR implements android.os.Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            String address = in.readString();
            // A 0 marker means no coordinates follow, so the next int is the id.
            if (in.readInt() == 0) {
                return new Location(address, in.readInt());
            }
            // Java evaluates arguments left to right, so the coordinates are read before the id,
            // in write order.
            return new Location(address, (Coordinates) Coordinates.CREATOR.createFromParcel(in), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Location[size];
        }
    }
}
