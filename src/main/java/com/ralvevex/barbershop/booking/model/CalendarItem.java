/*
 * Parcelable calendar entry that groups staff, booking services and candidate times, plus a free
 * flag. Its fields carry no SerializedName keys, so instances are built in code or from a Parcel
 * rather than mapped from named JSON keys. writeToParcel writes three counted lists and the flag
 * as an int, and CalendarItemCreator reads them back in the same order. copy and copyWithDefaults
 * make changed instances, because the fields are final.
 */
package com.ralvevex.barbershop.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;


import com.ralvevex.barbershop.booking.service.BookingService;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class CalendarItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CalendarItemCreator();

    /**
     * All three lists must be non-null, which the constructor enforces.
     */
    private final List<Staff> staffs;
    private final List<BookingService> services;
    private final List<LocalDateTime> times;
    private final boolean isFree;

    public CalendarItem(List<Staff> staffs, List<BookingService> services, List<LocalDateTime> times, boolean isFree) {
        Intrinsics.checkNotNullParameter(staffs, "staffs");
        Intrinsics.checkNotNullParameter(services, "services");
        Intrinsics.checkNotNullParameter(times, "times");
        this.staffs = staffs;
        this.services = services;
        this.times = times;
        this.isFree = isFree;
    }

    // Each set bit of mask takes the matching value from item instead of the argument.
    public static CalendarItem copyWithDefaults(CalendarItem item, List staffs, List services, List times, boolean isFree, int mask, Object unused) {
        // Example: mask 5 sets bits 1 and 4, so the copy keeps item's staffs and times and takes
        // services and isFree from the arguments; mask 0 uses every argument as given. The last
        // parameter is never read.
        return item.copy((mask & 1) != 0 ? item.staffs : staffs, (mask & 2) != 0 ? item.services : services,
                (mask & 4) != 0 ? item.times : times, (mask & 8) != 0 ? item.isFree : isFree);
    }

    /**
     * Builds a new instance with the same non-null checks as the constructor; the lists are passed
     * on as they are, not copied.
     */
    public final CalendarItem copy(List<Staff> staffs, List<BookingService> services, List<LocalDateTime> times, boolean isFree) {
        Intrinsics.checkNotNullParameter(staffs, "staffs");
        Intrinsics.checkNotNullParameter(services, "services");
        Intrinsics.checkNotNullParameter(times, "times");
        return new CalendarItem(staffs, services, times, isFree);
    }

    public static final class CalendarItemCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Each list is read as a count followed by that many elements; a count of 0 gives an
            // empty list.
            int size = in.readInt();
            ArrayList<Staff> staffs = new ArrayList<>(size);
            while (size != 0) {
                staffs.add((Staff) Staff.CREATOR.createFromParcel(in));
                size--;
            }
            int size2 = in.readInt();
            ArrayList<BookingService> services = new ArrayList<>(size2);
            while (size2 != 0) {
                // BookingService records are decoded by that class's own CREATOR, so this read
                // must stay in step with its writeToParcel.
                services.add((BookingService) BookingService.CREATOR.createFromParcel(in));
                size2--;
            }
            int size3 = in.readInt();
            ArrayList<LocalDateTime> times = new ArrayList<>(size3);
            while (size3 != 0) {
                // Each time is read back with readSerializable and cast, matching
                // writeSerializable on the write side; this relies on Joda LocalDateTime being
                // Serializable.
                times.add((LocalDateTime) in.readSerializable());
                size3--;
            }
            // Any nonzero int means free, which matches the 1 or 0 written in writeToParcel.
            boolean isFree = in.readInt() != 0;
            return new CalendarItem(staffs, services, times, isFree);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new CalendarItem[size];
        }
    }

    public final List<Staff> getStaffs() {
        return this.staffs;
    }

    public final List<BookingService> getServices() {
        return this.services;
    }

    public final List<LocalDateTime> getTimes() {
        return this.times;
    }

    public final boolean isFree() {
        return this.isFree;
    }

    @Override
    public String toString() {
        return "CalendarItem(staffs=" + this.staffs + ", services=" + this.services + ", times=" + this.times + ", isFree=" + this.isFree + ")";
    }

    @Override
    public int hashCode() {
        List<Staff> list = this.staffs;
        // Folds the three list hashes and the flag with multiplier 31; a true flag adds 1.
        int i = (list != null ? list.hashCode() : 0) * 31;
        List<BookingService> list2 = this.services;
        int i1 = (i + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<LocalDateTime> list3 = this.times;
        int i2 = (i1 + (list3 != null ? list3.hashCode() : 0)) * 31;
        return i2 + (this.isFree ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarItem)) {
            return false;
        }
        CalendarItem calendarItem = (CalendarItem) other;
        // The lists are compared element by element and in order, so the same times in a different
        // order make the items unequal.
        if (!Intrinsics.areEqual((Object) this.staffs, (Object) calendarItem.staffs) || !Intrinsics.areEqual((Object) this.services, (Object) calendarItem.services) || !Intrinsics.areEqual((Object) this.times, (Object) calendarItem.times) || this.isFree != calendarItem.isFree) {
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
        // The order of staffs, services, times and flag must match the reads in
        // CalendarItemCreator exactly, or later fields decode as garbage.
        parcel.writeInt(this.staffs.size());
        for (Staff staff : this.staffs) {
            staff.writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.services.size());
        for (BookingService bookingService : this.services) {
            bookingService.writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.times.size());
        for (LocalDateTime time : this.times) {
            // Times go out as Java-serialized objects rather than primitive fields, so each one
            // carries serialization overhead in the Parcel.
            parcel.writeSerializable(time);
        }
        parcel.writeInt(this.isFree ? 1 : 0);
    }
}
