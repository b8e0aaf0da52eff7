/*
 * Describes one booked slot: a staff member, a booking service, and start and end date-times, all
 * required non-null. It is compared, hashed and printed by these four values, can be copied with
 * chosen fields replaced, and is carried inside DefaultCalendarDay through Android Parcels.
 * writeToParcel writes staff, service, start and end in that order, and ParcelCreator reads them
 * back in the same order.
 */
package com.ralvevex.barbershop.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.booking.model.Staff;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class Session implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("staff")
    private final Staff staff;
    @SerializedName("service")
    private final BookingService service;
    @SerializedName("startTime")
    private final LocalDateTime startTime;
    @SerializedName("endTime")
    private final LocalDateTime endTime;

    public Session(Staff staff, BookingService service, LocalDateTime startTime, LocalDateTime endTime) {
        Intrinsics.checkParameterIsNotNull(staff, "staff");
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        this.staff = staff;
        this.service = service;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Copies, taking each field from the source where its bit in mask is set.
    public static Session copy$default(Session source, Staff staff, BookingService service, LocalDateTime startTime,
            LocalDateTime endTime, int mask, Object unused) {
        // Bit 1 keeps staff from source, bit 2 service, bit 4 startTime and bit 8 endTime. With
        // mask 12 the copy keeps both times from source and takes staff and service from the
        // arguments.
        return source.copy((mask & 1) != 0 ? source.staff : staff, (mask & 2) != 0 ? source.service : service,
                (mask & 4) != 0 ? source.startTime : startTime, (mask & 8) != 0 ? source.endTime : endTime);
    }

    /**
     * Builds a new instance and stores the four values as given; only null is rejected.
     */
    public final Session copy(Staff staff, BookingService service, LocalDateTime startTime, LocalDateTime endTime) {
        Intrinsics.checkParameterIsNotNull(staff, "staff");
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        return new Session(staff, service, startTime, endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Session) {
                Session other = (Session) o;
                // Two sessions are equal only when all four values match, so the same times with a
                // different staff member make a different session.
                if (Intrinsics.areEqual(staff, other.staff) && Intrinsics.areEqual(service, other.service)
                        && Intrinsics.areEqual(startTime, other.startTime) && Intrinsics.areEqual(endTime, other.endTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final LocalDateTime getEndTime() {
        return endTime;
    }

    public final BookingService getService() {
        return service;
    }

    @Override
    public int hashCode() {
        Staff staff = this.staff;
        // The hashes fold left to right as ((31 * h(staff) + h(service)) * 31 + h(startTime)) * 31
        // + h(endTime), and a null field counts as 0.
        int result = (staff != null ? staff.hashCode() : 0) * 31;
        BookingService service = this.service;
        result = (result + (service != null ? service.hashCode() : 0)) * 31;
        LocalDateTime startTime = this.startTime;
        result = (result + (startTime != null ? startTime.hashCode() : 0)) * 31;
        LocalDateTime endTime = this.endTime;
        return result + (endTime != null ? endTime.hashCode() : 0);
    }

    public final Staff getStaff() {
        return staff;
    }

    public final LocalDateTime getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "Session(staff=" + staff + ", service=" + service + ", startTime=" + startTime + ", endTime=" + endTime + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        staff.writeToParcel(parcel, 0);
        service.writeToParcel(parcel, 0);
        // Joda's LocalDateTime is Serializable, so both times go in as serialized objects after
        // the two nested Parcelables.
        parcel.writeSerializable(startTime);
        parcel.writeSerializable(endTime);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates these arguments left to right, so the reads happen in writeToParcel's
            // order: staff, service, start, then end. Splitting or reordering them would shift
            // every later read.
            return new Session((Staff) Staff.CREATOR.createFromParcel(in),
                    (BookingService) BookingService.CREATOR.createFromParcel(in),
                    (LocalDateTime) in.readSerializable(), (LocalDateTime) in.readSerializable());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Session[size];
        }
    }
}
