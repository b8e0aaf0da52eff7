/*
 * Holds one entry that pairs a Staff and a BookingService with a start and end LocalDateTime, plus
 * a list of further entries of the same type, so entries form a tree. Gson fills the fields from
 * the JSON keys named in the annotations. Parcelling flattens the whole tree depth first:
 * writeToParcel emits the fields in a fixed order, and ParcelCreator reads them back in that same
 * order. The constructor rejects null for each of the five fields, so every instance carries all
 * of them.
 */
package com.ralvevex.barbershop.suggestedcalendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.booking.model.Staff;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.LocalDateTime;

public final class Combination implements Parcelable {
    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public
     * and static.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("staff")
    private final Staff staff;
    @SerializedName("service")
    private final BookingService service;
    @SerializedName("startTime")
    private final LocalDateTime startTime;
    @SerializedName("endTime")
    private final LocalDateTime endTime;
    /**
     * Each child can hold its own children, so the depth comes from the data alone, and an empty
     * list ends a branch.
     */
    @SerializedName("combinations")
    private final List<Combination> combinations;

    public Combination(Staff staff, BookingService service, LocalDateTime startTime, LocalDateTime endTime, List<Combination> combinations) {
        Intrinsics.checkNotNullParameter(staff, "staff");
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(combinations, "combinations");
        this.staff = staff;
        this.service = service;
        this.startTime = startTime;
        this.endTime = endTime;
        this.combinations = combinations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // A shared reference returns true at once. Otherwise the other object must be a
        // Combination with all five fields equal, and the list comparison walks its elements in
        // order, recursing into nested entries.
        if (this != o) {
            if (o instanceof Combination) {
                Combination other = (Combination) o;
                if (Intrinsics.areEqual((Object) staff, (Object) other.staff) && Intrinsics.areEqual((Object) service, (Object) other.service) && Intrinsics.areEqual((Object) startTime, (Object) other.startTime)
                        && Intrinsics.areEqual((Object) endTime, (Object) other.endTime) && Intrinsics.areEqual((Object) combinations, (Object) other.combinations)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final List<Combination> getCombinations() {
        return combinations;
    }

    public final BookingService getService() {
        return service;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold: with field hashes a, b, c, d, e the result is
        // (((a*31+b)*31+c)*31+d)*31+e, wrapping on int overflow, and it covers the same fields
        // that equals compares.
        int result = (staff != null ? staff.hashCode() : 0) * 31;
        result = (result + (service != null ? service.hashCode() : 0)) * 31;
        result = (result + (startTime != null ? startTime.hashCode() : 0)) * 31;
        result = (result + (endTime != null ? endTime.hashCode() : 0)) * 31;
        return result + (combinations != null ? combinations.hashCode() : 0);
    }

    public final Staff getStaff() {
        return staff;
    }

    public final LocalDateTime getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "Combination(staff=" + staff + ", service=" + service + ", startTime=" + startTime + ", endTime=" + endTime
                + ", combinations=" + combinations + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order staff, service, startTime, endTime, count, children must match
        // createFromParcel exactly, because changing one side alone misaligns every later read.
        staff.writeToParcel(parcel, 0);
        service.writeToParcel(parcel, 0);
        parcel.writeSerializable(startTime);
        parcel.writeSerializable(endTime);
        // The count comes before the children so the reader knows how many nested records follow.
        // For two leaf children this writes 2, then each child's fields followed by a count of 0.
        parcel.writeInt(combinations.size());
        for (Combination combination : combinations) {
            combination.writeToParcel(parcel, 0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            Staff staff = (Staff) Staff.CREATOR.createFromParcel(in);
            BookingService service = (BookingService) BookingService.CREATOR.createFromParcel(in);
            LocalDateTime startTime = (LocalDateTime) in.readSerializable();
            LocalDateTime endTime = (LocalDateTime) in.readSerializable();
            // A count of zero skips the loop and gives an empty list, and a negative count makes
            // the ArrayList constructor throw.
            int size = in.readInt();
            ArrayList<Combination> list = new ArrayList<>(size);
            for (; size != 0; size--) {
                // Going through CREATOR reads exactly what one nested writeToParcel wrote,
                // including its own children.
                list.add((Combination) Combination.CREATOR.createFromParcel(in));
            }
            return new Combination(staff, service, startTime, endTime, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Combination[size];
        }
    }
}
