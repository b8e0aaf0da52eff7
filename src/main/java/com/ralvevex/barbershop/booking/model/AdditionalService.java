/*
 * Immutable value for an extra service (id, name, price list, duration, image name) that Gson
 * fills from JSON through the SerializedName keys and that Android passes between components as a
 * Parcelable. writeToParcel writes id, name, the price count, each Price, duration and imageName,
 * and AdditionalServiceCreator reads them back in exactly that order, so the two must change
 * together. equals and hashCode both cover all five fields, so equal instances hash alike.
 */
package com.ralvevex.barbershop.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.cart.price.Price;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class AdditionalService implements Parcelable {
    /**
     * Android finds this public static field by name when it rebuilds an AdditionalService from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new AdditionalServiceCreator();

    @com.google.gson.annotations.SerializedName("id")
    private final int id;

    @com.google.gson.annotations.SerializedName("name")
    private final String name;

    /**
     * The singular JSON key "price" fills a whole list of Price entries.
     */
    @com.google.gson.annotations.SerializedName("price")
    private final List<Price> prices;

    @com.google.gson.annotations.SerializedName("duration")
    private final int duration;

    @com.google.gson.annotations.SerializedName("imageName")
    private final String imageName;

    /**
     * name and prices must be non-null or the checks throw; imageName may be null.
     */
    public AdditionalService(int id, String name, List<Price> prices, int duration, String imageName) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(prices, "prices");
        this.id = id;
        this.name = name;
        this.prices = prices;
        this.duration = duration;
        this.imageName = imageName;
    }

    public static final class AdditionalServiceCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            int id = in.readInt();
            String name = in.readString();
            // The count written by writeToParcel says how many Price records follow; a count of 0
            // leaves the list empty and the loop is skipped.
            int size = in.readInt();
            ArrayList<Price> prices = new ArrayList<>(size);
            while (size != 0) {
                prices.add((Price) Price.CREATOR.createFromParcel(in));
                size--;
            }
            // duration and imageName come after all the Price records, which matches the write
            // order.
            int duration = in.readInt();
            String imageName = in.readString();
            return new AdditionalService(id, name, prices, duration, imageName);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new AdditionalService[size];
        }
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Price> getPrices() {
        return this.prices;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getImageName() {
        return this.imageName;
    }

    @Override // java.lang.Object
    public String toString() {
        return "AdditionalService(id=" + this.id + ", name=" + this.name + ", prices=" + this.prices + ", duration=" + this.duration + ", image=" + this.imageName + ")";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Standard 31-multiplier fold over the fields in declaration order, with null fields
        // counted as 0.
        int i = Integer.hashCode(this.id) * 31;
        String str = this.name;
        int i1 = (i + (str != null ? str.hashCode() : 0)) * 31;
        List<Price> list = this.prices;
        int i2 = ((i1 + (list != null ? list.hashCode() : 0)) * 31 + Integer.hashCode(this.duration)) * 31;
        String image = this.imageName;
        return i2 + (image != null ? image.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdditionalService)) {
            return false;
        }
        AdditionalService additionalService = (AdditionalService) other;
        // Intrinsics.areEqual treats two nulls as equal; prices uses List.equals, so the same
        // prices in a different order do not match.
        if (this.id != additionalService.id || !Intrinsics.areEqual((Object) this.name, (Object) additionalService.name) || !Intrinsics.areEqual((Object) this.prices, (Object) additionalService.prices) || this.duration != additionalService.duration || !Intrinsics.areEqual((Object) this.imageName, (Object) additionalService.imageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // The size goes out before the elements so the creator knows how many nested Price records
        // to read.
        parcel.writeInt(this.prices.size());
        for (Price price : this.prices) {
            price.writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.duration);
        parcel.writeString(this.imageName);
    }
}
