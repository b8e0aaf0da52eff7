/*
 * Parcelable, Gson-mapped value for the booking options of a service: available staff, the gap
 * between appointments, a group flag and a duration. writeToParcel writes the staff count, each
 * Staff, then three ints, and AppointmentCreator reads the same layout back. equals and hashCode
 * cover all four fields.
 */
package com.ralvevex.barbershop.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class Appointment implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AppointmentCreator();

    @com.google.gson.annotations.SerializedName("staffs")
    private final List<Staff> staffs;

    @com.google.gson.annotations.SerializedName("timeBetweenAppointments")
    private final int timeBetweenAppointments;

    @com.google.gson.annotations.SerializedName("isGroupAppointment")
    private final boolean isGroupAppointment;

    @com.google.gson.annotations.SerializedName("duration")
    private final int duration;

    /**
     * The serviceDuration argument is stored in the field that Gson maps from the JSON key
     * "duration".
     */
    public Appointment(List<Staff> staffs, int timeBetweenAppointments, boolean isGroupAppointment, int serviceDuration) {
        Intrinsics.checkNotNullParameter(staffs, "staffs");
        this.staffs = staffs;
        this.timeBetweenAppointments = timeBetweenAppointments;
        this.isGroupAppointment = isGroupAppointment;
        this.duration = serviceDuration;
    }

    public static final class AppointmentCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the staff count and then that many Staff records; a count of 0 gives an empty
            // list.
            int size = in.readInt();
            ArrayList<Staff> staffs = new ArrayList<>(size);
            while (size != 0) {
                staffs.add((Staff) Staff.CREATOR.createFromParcel(in));
                size--;
            }
            // Java evaluates arguments left to right, so the three reads return
            // timeBetweenAppointments, the group flag (any nonzero value means true) and duration,
            // in write order.
            return new Appointment(staffs, in.readInt(), in.readInt() != 0, in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Appointment[size];
        }
    }

    public final List<Staff> getStaffs() {
        return this.staffs;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean isGroupAppointment() {
        return this.isGroupAppointment;
    }

    @Override
    public String toString() {
        return "Appointment(staffs=" + this.staffs + ", timeBetweenAppointments=" + this.timeBetweenAppointments + ", isGroupAppointment=" + this.isGroupAppointment + ", serviceDuration=" + this.duration + ")";
    }

    @Override
    public int hashCode() {
        List<Staff> list = this.staffs;
        // Folds the fields with multiplier 31; the boolean adds 1 or 0.
        int i = ((list != null ? list.hashCode() : 0) * 31 + Integer.hashCode(this.timeBetweenAppointments)) * 31;
        return (i + (this.isGroupAppointment ? 1 : 0)) * 31 + Integer.hashCode(this.duration);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Appointment)) {
            return false;
        }
        Appointment appointment = (Appointment) other;
        // The staff lists must be equal element by element and in the same order.
        if (!Intrinsics.areEqual((Object) this.staffs, (Object) appointment.staffs) || this.timeBetweenAppointments != appointment.timeBetweenAppointments || this.isGroupAppointment != appointment.isGroupAppointment || this.duration != appointment.duration) {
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
        // The count has to come before the Staff records, because the creator uses it to size its
        // read loop.
        parcel.writeInt(this.staffs.size());
        for (Staff staff : this.staffs) {
            staff.writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.timeBetweenAppointments);
        // The boolean is stored as 1 or 0 because that is how the creator decodes it.
        parcel.writeInt(this.isGroupAppointment ? 1 : 0);
        parcel.writeInt(this.duration);
    }
}
