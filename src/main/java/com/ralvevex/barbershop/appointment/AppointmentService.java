/*
 * Holds one booked service, with its name, duration, price and start and end times, read from JSON
 * under the Gson keys and passed between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the nested AppointmentServiceCreator reads them back in that
 * same order, handing the price to AppointmentServicePrice's own parcel code, so the two sides
 * must change together. equals, hashCode and toString compare, mix and print all five fields,
 * making instances behave as values.
 */
package com.ralvevex.barbershop.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class AppointmentService implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppointmentServiceCreator();

    @SerializedName("name")
    private final String name;
    @SerializedName("duration")
    private final int duration;
    @SerializedName("price")
    private final AppointmentServicePrice price;
    @SerializedName("startDate")
    private final LocalDateTime startDate;
    @SerializedName("endDate")
    private final LocalDateTime endDate;

    /**
     * price, startDate and endDate are rejected when null, while name may be null; duration is
     * stored as given, with no range check.
     */
    public AppointmentService(String name, int duration, AppointmentServicePrice price, LocalDateTime startDate, LocalDateTime endDate) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        Intrinsics.checkParameterIsNotNull(endDate, "endDate");
        this.name = name;
        this.duration = duration;
        this.price = price;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final LocalDateTime getEndDate() {
        return this.endDate;
    }

    public final String getName() {
        return this.name;
    }

    public final AppointmentServicePrice getPrice() {
        return this.price;
    }

    public final LocalDateTime getStartDate() {
        return this.startDate;
    }

    public static final class AppointmentServiceCreator implements Parcelable.Creator {
        @Override
        public final AppointmentService createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads run in exactly the order
            // writeToParcel wrote them: string, int, price record, then the two dates.
            return new AppointmentService(in.readString(), in.readInt(), (AppointmentServicePrice) AppointmentServicePrice.CREATOR.createFromParcel(in), (LocalDateTime) in.readSerializable(), (LocalDateTime) in.readSerializable());
        }

        @Override
        public final AppointmentService[] newArray(int size) {
            return new AppointmentService[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeInt(this.duration);
        // The price writes its fields inline rather than as a tagged parcelable, which is why the
        // creator reads it back through AppointmentServicePrice.CREATOR instead of a generic read.
        this.price.writeToParcel(parcel, 0);
        // The dates travel as Java serialized objects, and readSerializable on the reading side is
        // cast back to LocalDateTime.
        parcel.writeSerializable(this.startDate);
        parcel.writeSerializable(this.endDate);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppointmentService) {
                AppointmentService other = (AppointmentService) o;
                if (Intrinsics.areEqual(this.name, other.name) && this.duration == other.duration
                        && Intrinsics.areEqual(this.price, other.price)
                        && Intrinsics.areEqual(this.startDate, other.startDate)
                        && Intrinsics.areEqual(this.endDate, other.endDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with nulls counting as 0;
        // Integer.hashCode of duration is the duration itself, so name "a" (hash 97) and duration
        // 30 give 97*31+30 = 3037 before the price is mixed in.
        int result = (this.name != null ? this.name.hashCode() : 0) * 31 + Integer.hashCode(this.duration);
        result = result * 31 + (this.price != null ? this.price.hashCode() : 0);
        result = result * 31 + (this.startDate != null ? this.startDate.hashCode() : 0);
        result = result * 31 + (this.endDate != null ? this.endDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AppointmentService(name=" + this.name + ", duration=" + this.duration + ", price=" + this.price
                + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
