/*
 * Holds a daily start and end time plus an integer duration, compared, hashed and printed by all
 * three and passed through Android Parcels. The times travel as serialized Joda LocalTime objects
 * and the duration as a plain int, and ParcelCreator reads them back in the same order. Gson maps
 * the "startTime", "endTime" and "duration" keys. Only the two times are null-checked, since an
 * int cannot be null.
 */
package com.ralvevex.barbershop.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalTime;

public final class WorkingHours implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("startTime")
    private final LocalTime startTime;
    @SerializedName("endTime")
    private final LocalTime endTime;
    /**
     * This field has no getter; within this class only equals, hashCode, toString and parceling
     * read it.
     */
    @SerializedName("duration")
    private final int duration;

    public WorkingHours(LocalTime startTime, LocalTime endTime, int duration) {
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WorkingHours) {
                WorkingHours other = (WorkingHours) o;
                if (Intrinsics.areEqual(startTime, other.startTime) && Intrinsics.areEqual(endTime, other.endTime)
                        && duration == other.duration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final LocalTime getEndTime() {
        return endTime;
    }

    public final LocalTime getStartTime() {
        return startTime;
    }

    @Override
    public int hashCode() {
        LocalTime startTime = this.startTime;
        int result = (startTime != null ? startTime.hashCode() : 0) * 31;
        LocalTime endTime = this.endTime;
        // The result is (31 * h(startTime) + h(endTime)) * 31 + duration, because Integer.hashCode
        // returns the int itself. For a duration of 30, the last step adds 30.
        return (result + (endTime != null ? endTime.hashCode() : 0)) * 31 + Integer.hashCode(duration);
    }

    @Override
    public String toString() {
        return "WorkingHours(startTime=" + startTime + ", endTime=" + endTime + ", duration=" + duration + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeSerializable(startTime);
        parcel.writeSerializable(endTime);
        parcel.writeInt(duration);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The arguments are read left to right, matching the write order of start, end, then
            // duration. A duration of 0 or less is accepted as is.
            return new WorkingHours((LocalTime) in.readSerializable(), (LocalTime) in.readSerializable(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new WorkingHours[size];
        }
    }
}
