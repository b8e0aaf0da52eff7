/*
 * Holds one session as a start and an end value, read by Gson from startTime and endTime, with
 * equality going by both longs.
 */
package com.ralvevex.barbershop.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimePeriod {

    @SerializedName("endTime")
    private final long endTime;
    @SerializedName("startTime")
    private final long startTime;

    public TimePeriod() {
        // Mask 3 defaults both values, giving start 0 and end 0.
        this(0, 0, 3, null);
    }

    /**
     * Takes start first even though endTime is declared first, since Gson fills the fields by
     * their JSON keys and not by declaration order.
     */
    public TimePeriod(long j2, long j3) {
        this.startTime = j2;
        this.endTime = j3;
    }

    // Each set bit of i2 replaces the matching argument with its default value.
    public TimePeriod(long j2, long j3, int i2, DefaultConstructorMarker marker) {
        this((i2 & 1) != 0 ? 0 : j2, (i2 & 2) != 0 ? 0 : j3);
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TimePeriod) && this.startTime == ((TimePeriod) obj).startTime && this.endTime == ((TimePeriod) obj).endTime;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so start 1 and end 2 give 1 * 31
        // + 2 = 33.
        return (Long.hashCode(this.startTime) * 31) + Long.hashCode(this.endTime);
    }

    @Override
    public String toString() {
        return "TimePeriod(start=" + this.startTime + ", end=" + this.endTime + ")";
    }
}
