/*
 * Carries one booked slot (an appointment id, an optional staff id and a start time), mapped to
 * JSON keys through Gson annotations and passed between Android components as a Parcel.
 * writeToParcel and the nested creator must read and write the same fields in the same order.
 * equals and hashCode both compare all three fields.
 */
package com.ralvevex.barbershop.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.LocalDateTime;

public final class BookingConfirmModel implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BookingConfirmModelCreator();

    @com.google.gson.annotations.SerializedName("appointmentId")
    private final int appointmentId;

    @com.google.gson.annotations.SerializedName("staffId")
    private final Integer staffId;

    @com.google.gson.annotations.SerializedName("bookingTime")
    private final LocalDateTime bookingTime;

    /**
     * Only bookingTime is checked for null. staffId may be null, and parcelling carries it as
     * absent.
     */
    public BookingConfirmModel(int appointmentId, Integer staffId, LocalDateTime bookingTime) {
        Intrinsics.checkNotNullParameter(bookingTime, "bookingTime");
        this.appointmentId = appointmentId;
        this.staffId = staffId;
        this.bookingTime = bookingTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.appointmentId);
        // With appointmentId 7 and staffId 3 the parcel gets the ints 7, 1, 3. With staffId null
        // it gets 7, 0, so the single 0 serves as the absent flag and no value follows it.
        Integer num = this.staffId;
        int value;
        if (num != null) {
            // presence flag, followed by the value
            parcel.writeInt(1);
            value = num;
        } else {
            value = 0;
        }
        parcel.writeInt(value);
        // This goes through writeSerializable, so LocalDateTime must stay Serializable.
        parcel.writeSerializable(this.bookingTime);
    }

    public static final class BookingConfirmModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int readInt = parcel.readInt();
            // readInt2 is the presence flag. The staff id is read only when the flag is non-zero,
            // which matches the one or two ints that writeToParcel wrote after the appointment id.
            int readInt2 = parcel.readInt();
            return new BookingConfirmModel(readInt, readInt2 != 0 ? Integer.valueOf(parcel.readInt()) : null, (LocalDateTime) parcel.readSerializable());
        }

        @Override
        public final Object[] newArray(int i) {
            return new BookingConfirmModel[i];
        }
    }

    /**
     * The appointment id appears under the label serviceId in this text.
     */
    public String toString() {
        return "BookingConfirmModel(serviceId=" + this.appointmentId + ", staffId=" + this.staffId + ", bookingTime=" + this.bookingTime + ")";
    }

    public int hashCode() {
        // Folds the fields with multiplier 31. For appointmentId 7 and a null staffId the partial
        // result is (7 * 31 + 0) * 31 = 6727, and bookingTime's hash is then added.
        int hashCode = Integer.valueOf(this.appointmentId).hashCode() * 31;
        Integer num = this.staffId;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        LocalDateTime time = this.bookingTime;
        return hashCode2 + (time != null ? time.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BookingConfirmModel) {
                BookingConfirmModel bookingConfirmModel = (BookingConfirmModel) obj;
                // Intrinsics.areEqual treats two nulls as equal, so two models with null staffId
                // and matching other fields are equal. This agrees with hashCode using 0 for a
                // null.
                if (this.appointmentId == bookingConfirmModel.appointmentId && Intrinsics.areEqual((Object) this.staffId, (Object) bookingConfirmModel.staffId) && Intrinsics.areEqual((Object) this.bookingTime, (Object) bookingConfirmModel.bookingTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
