/*
 * Represents one calendar date with the sessions on it, compared and hashed by both values and
 * passed through Android Parcels. The date travels as a Java-serialized value, followed by a
 * session count and then each session in list order, and ParcelCreator reads the same sequence
 * back. Gson maps the "date" and "sessions" keys, and the constructor rejects null for either.
 */
package com.ralvevex.barbershop.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class DefaultCalendarDay implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("date")
    private final LocalDateTime date;
    @SerializedName("sessions")
    private final List<Session> sessions;

    public DefaultCalendarDay(LocalDateTime date, List<Session> sessions) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(sessions, "sessions");
        this.date = date;
        this.sessions = sessions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DefaultCalendarDay) {
                DefaultCalendarDay other = (DefaultCalendarDay) o;
                if (Intrinsics.areEqual(date, other.date) && Intrinsics.areEqual(sessions, other.sessions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final LocalDateTime getDate() {
        return date;
    }

    public final List<Session> getSessions() {
        return sessions;
    }

    @Override
    public int hashCode() {
        LocalDateTime date = this.date;
        // The result is 31 * h(date) + h(sessions), and a null field counts as 0.
        int result = (date != null ? date.hashCode() : 0) * 31;
        List<Session> sessions = this.sessions;
        return result + (sessions != null ? sessions.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DefaultCalendarDay(date=" + date + ", sessions=" + sessions + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Joda's LocalDateTime is Serializable, so it is written as one serialized object rather
        // than field by field. The reader must call readSerializable at this same position.
        parcel.writeSerializable(date);
        List<Session> sessions = this.sessions;
        // The count goes first and then each Session in order, so the reader can size its list. An
        // empty list writes just 0.
        parcel.writeInt(sessions.size());
        for (Session session : sessions) {
            session.writeToParcel(parcel, 0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The cast requires the serialized value to be an LocalDateTime; anything else throws
            // ClassCastException here.
            LocalDateTime date = (LocalDateTime) in.readSerializable();
            int count = in.readInt();
            ArrayList<Session> sessions = new ArrayList<>(count);
            // The loop reads exactly count sessions, and each one consumes its own bytes through
            // Session.CREATOR. For a count of 2 it runs twice and then stops at 0.
            for (; count != 0; count--) {
                sessions.add((Session) Session.CREATOR.createFromParcel(in));
            }
            return new DefaultCalendarDay(date, sessions);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DefaultCalendarDay[size];
        }
    }
}
