/*
 * Models a booking attached to a news post and carries it between Android components as a Parcel.
 * writeToParcel and NewsPostBookingCreator.createFromParcel must handle the same sequence:
 * appointmentId, description, imageName, duration, prices, isDeleted, with each nullable
 * non-string field preceded by a presence int. All fields are final; the creator rebuilds an
 * instance through the constructor, and equals and hashCode cover all six fields.
 */
package com.ralvevex.barbershop.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.cart.price.Price;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewsPostBooking implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds a NewsPostBooking from a
     * Parcel.
     */
    public static final Creator CREATOR = new NewsPostBookingCreator();

    /**
     * The prices list is stored as passed in, so the caller and this booking share one list.
     */
    public NewsPostBooking(Integer appointmentId, String description, String imageName, Integer duration, List<Price> prices, Boolean isDeleted) {
        this.appointmentId = appointmentId;
        this.description = description;
        this.imageName = imageName;
        this.duration = duration;
        this.prices = prices;
        this.isDeleted = isDeleted;
    }

    public final Integer getAppointmentId() {
        return this.appointmentId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final List<Price> getPrices() {
        return this.prices;
    }

    /**
     * Returns a boxed Boolean that is null when the flag was absent, so unboxing it directly can
     * throw.
     */
    public final Boolean isDeleted() {
        return this.isDeleted;
    }

    @Override
    public String toString() {
        return "NewsPostBooking(appointmentId=" + this.appointmentId + ", description=" + this.description + ", imageName=" + this.imageName + ", duration=" + this.duration + ", prices=" + this.prices + ", isDeleted=" + this.isDeleted + ")";
    }

    /**
     * Chains six field hashes with 31, counting null as 0; a booking with only isDeleted = true
     * hashes to Boolean's hash of true, 1231.
     */
    public int hashCode() {
        Integer appointmentId = this.appointmentId;
        int AppointmentIdHashCode = appointmentId != null ? appointmentId.hashCode() : 0;
        String description = this.description;
        int DescriptionHashCode = description != null ? description.hashCode() : 0;
        String imageName = this.imageName;
        int ImageNameHashCode = imageName != null ? imageName.hashCode() : 0;
        Integer duration = this.duration;
        int DurationHashCode = duration != null ? duration.hashCode() : 0;
        List<Price> prices = this.prices;
        int PricesHashCode = prices != null ? prices.hashCode() : 0;
        Boolean isDeleted = this.isDeleted;
        int result = AppointmentIdHashCode * 31 + DescriptionHashCode;
        result = result * 31 + ImageNameHashCode;
        result = result * 31 + DurationHashCode;
        result = result * 31 + PricesHashCode;
        return result * 31 + (isDeleted != null ? isDeleted.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewsPostBooking)) {
            return false;
        } else {
            NewsPostBooking that = (NewsPostBooking)other;
            if (Intrinsics.areEqual(this.appointmentId, that.appointmentId) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.description, that.description) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.imageName, that.imageName) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.duration, that.duration) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.prices, that.prices) ^ true) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isDeleted, that.isDeleted);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Example: appointmentId 5, duration null, an empty prices list and isDeleted true write the
     * ints 1 and 5, the two strings, 0, then 1 and 0 for the present empty list, then 1 and 1.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // nullable values are preceded by a presence flag (1 = present, 0 = null)
        Integer appointmentId = this.appointmentId;
        if (appointmentId != null) {
            parcel.writeInt(1);
            parcel.writeInt(appointmentId);
        } else {
            parcel.writeInt(0);
        }

        // Strings need no presence flag because writeString can store null itself and readString
        // returns it.
        parcel.writeString(this.description);
        parcel.writeString(this.imageName);
        Integer duration = this.duration;
        if (duration != null) {
            parcel.writeInt(1);
            parcel.writeInt(duration);
        } else {
            parcel.writeInt(0);
        }

        List<Price> prices = this.prices;
        if (prices != null) {
            parcel.writeInt(1);
            // The size goes before the elements so the reader knows how many Price records to
            // consume; each Price writes its own layout, which Price.CREATOR must read back.
            parcel.writeInt(prices.size());
            for (Price price : prices) {
                price.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        Boolean isDeleted = this.isDeleted;
        if (isDeleted != null) {
            parcel.writeInt(1);
            parcel.writeInt(isDeleted.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
    }

    @SerializedName("appointmentId")
    private final Integer appointmentId;

    @SerializedName("description")
    private final String description;

    @SerializedName("imageName")
    private final String imageName;

    @SerializedName("duration")
    private final Integer duration;

    @SerializedName("prices")
    private final List<Price> prices;

    @SerializedName("isDeleted")
    private final Boolean isDeleted;

    public static final class NewsPostBookingCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the presence flag first and the value only when the flag is nonzero; changing
            // the order of any read shifts every later field.
            Integer appointmentId = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String description = in.readString();
            String imageName = in.readString();
            Integer duration = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            ArrayList<Price> prices;
            if (in.readInt() != 0) {
                // A present list with size 0 yields an empty list rather than null; a negative
                // size makes the ArrayList constructor throw.
                int count = in.readInt();
                prices = new ArrayList<>(count);

                // Counts down to zero, calling Price.CREATOR once per element so the list keeps
                // the written order.
                for (; count != 0; count--) {
                    prices.add((Price) Price.CREATOR.createFromParcel(in));
                }
            } else {
                prices = null;
            }

            // Two ints: the presence flag, then the value, where any nonzero int becomes true.
            Boolean isDeleted = in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null;
            return new NewsPostBooking(appointmentId, description, imageName, duration, prices, isDeleted);
        }

        /**
         * Returns an array of nulls sized for Parcel array unmarshalling.
         */
        public Object[] newArray(int size) {
            return new NewsPostBooking[size];
        }
    }
}
