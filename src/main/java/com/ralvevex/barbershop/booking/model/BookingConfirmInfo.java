/*
 * Booking confirmation details read from JSON: a reference, a title, and start and end times as
 * Joda LocalDateTime values. The class has no constructor and no setters, so its values come only
 * from deserialization, and any field can stay null when a key is missing. equals and hashCode
 * check every field for null.
 */
package com.ralvevex.barbershop.booking.model;


import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalDateTime;

public final class BookingConfirmInfo {
    @com.google.gson.annotations.SerializedName("reference")
    private String reference;

    @com.google.gson.annotations.SerializedName("title")
    private String title;

    @com.google.gson.annotations.SerializedName("startTime")
    private LocalDateTime startTime;

    @com.google.gson.annotations.SerializedName("endTime")
    private LocalDateTime endTime;

    public final LocalDateTime getEndTime() {
        return this.endTime;
    }

    public final String getReference() {
        return this.reference;
    }

    public final LocalDateTime getStartTime() {
        return this.startTime;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // The text starts with "BookingConfirmInfoResponse(", so searches in logs must use that
        // prefix.
        return "BookingConfirmInfoResponse(reference=" + this.reference + ", title=" + this.title + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }

    @Override
    public int hashCode() {
        String str = this.reference;
        // Null fields count as 0 in the 31-multiplier fold over reference, title, startTime and
        // endTime.
        int i = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int i1 = (i + (str2 != null ? str2.hashCode() : 0)) * 31;
        LocalDateTime start = this.startTime;
        int i2 = (i1 + (start != null ? start.hashCode() : 0)) * 31;
        LocalDateTime end = this.endTime;
        return i2 + (end != null ? end.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingConfirmInfo)) {
            return false;
        }
        BookingConfirmInfo bookingConfirmInfo = (BookingConfirmInfo) other;
        // Each pair is compared with null-safe equality, so two empty instances are equal.
        if (!Intrinsics.areEqual((Object) this.reference, (Object) bookingConfirmInfo.reference) || !Intrinsics.areEqual((Object) this.title, (Object) bookingConfirmInfo.title) || !Intrinsics.areEqual((Object) this.startTime, (Object) bookingConfirmInfo.startTime) || !Intrinsics.areEqual((Object) this.endTime, (Object) bookingConfirmInfo.endTime)) {
            return false;
        }
        return true;
    }
}
