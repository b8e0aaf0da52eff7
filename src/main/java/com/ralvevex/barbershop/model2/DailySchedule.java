/*
 * Holds one day's list of sessions, which Gson reads from the keys dayOfWeek and sessions, the
 * sessions key filling workTimes. Equality and hashing go by the day number and the list of
 * TimePeriod entries.
 */
package com.ralvevex.barbershop.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DailySchedule {

    @SerializedName("dayOfWeek")
    private final int dayOfWeek;
    @SerializedName("sessions")
    private final List<TimePeriod> workTimes;

    public DailySchedule() {
        // Mask 3 gives day 0 and a fresh empty ArrayList, so the no-argument form passes the
        // non-null check in the two-argument constructor.
        this(0, null, 3, null);
    }

    public DailySchedule(int i2, List<TimePeriod> list) {
        // Throws when the list is null, so callers must pass an empty list instead.
        Intrinsics.checkParameterIsNotNull(list, "workTimes");
        this.dayOfWeek = i2;
        this.workTimes = list;
    }

    // Each set bit of i3 replaces the matching argument with its default value.
    public DailySchedule(int i2, List list, int i3, DefaultConstructorMarker marker) {
        this((i3 & 1) != 0 ? 0 : i2, (i3 & 2) != 0 ? new ArrayList() : list);
    }

    public final int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final List<TimePeriod> getWorkTimes() {
        return this.workTimes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DailySchedule) && this.dayOfWeek == ((DailySchedule) obj).dayOfWeek && Intrinsics.areEqual(this.workTimes, ((DailySchedule) obj).workTimes);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<TimePeriod> list = this.workTimes;
        // A null list contributes 0, and day 2 with an empty list hashes to 2 * 31 + 1 = 63.
        return (Integer.hashCode(this.dayOfWeek) * 31) + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DailySchedule(dayOfWeek=" + this.dayOfWeek + ", workTimes=" + this.workTimes + ")";
    }
}
