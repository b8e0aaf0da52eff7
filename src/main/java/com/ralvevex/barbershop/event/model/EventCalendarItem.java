/*
 * Marks one calendar day and whether any event falls on it, as sent by the server and passed
 * between Android components. Gson fills the two fields from the JSON keys day and isAny, and the
 * parcel form is the day as a serialized value followed by the flag as an int. The creator reads
 * them back in that same order and goes through the constructor, so its null check on the day
 * applies on that path too.
 */
package com.ralvevex.barbershop.event.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.LocalDateTime;

/**
 * One day in an event calendar, plus whether it has events. The day is passed to Intrinsics.checkNotNullParameter
 * in the constructor before being stored.
 */
public final class EventCalendarItem implements Parcelable {

    public static final Creator CREATOR = new EventCalendarItemCreator();

    @SerializedName("day")
    private final LocalDateTime day;
    /**
     * The server's key isAny fills eventsExist, so renaming the field does not affect parsing.
     */
    @SerializedName("isAny")
    private final boolean eventsExist;

    public EventCalendarItem(LocalDateTime day, boolean eventsExist) {
        Intrinsics.checkNotNullParameter(day, "day");
        this.day = day;
        this.eventsExist = eventsExist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EventCalendarItem) {
                EventCalendarItem eventCalendarItem = (EventCalendarItem) other;
                // Both the day and the flag must match; the same day with a different flag is a
                // different item.
                if (Intrinsics.areEqual((Object) this.day, (Object) eventCalendarItem.day) && this.eventsExist == eventCalendarItem.eventsExist) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final LocalDateTime getDay() {
        return this.day;
    }

    public final boolean getEventsExist() {
        return this.eventsExist;
    }

    @Override
    public int hashCode() {
        org.joda.time.base.AbstractPartial day = this.day;
        int i = 0;
        // The day's hash times 31, plus 1 when events exist; with day hash h and eventsExist true
        // the result is h * 31 + 1.
        int hashCode = (day != null ? day.hashCode() : 0) * 31;
        boolean z = this.eventsExist;
        if (z) {
            i = 1;
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "EventCalendarItem(day=" + this.day + ", isEventsExists=" + this.eventsExist + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The day is written first and the flag second, and createFromParcel depends on that
        // order.
        parcel.writeSerializable(this.day);
        parcel.writeInt(this.eventsExist ? 1 : 0);
    }

    public static final class EventCalendarItemCreator implements Creator {
        @Override
        public final EventCalendarItem createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // A null day read back here fails the constructor's null check instead of producing an
            // item.
            return new EventCalendarItem((LocalDateTime) in.readSerializable(), in.readInt() != 0);
        }

        @Override
        public final EventCalendarItem[] newArray(int size) {
            return new EventCalendarItem[size];
        }
    }
}
