/*
 * Represents one booking as returned in JSON: its ids, cancel flag, date, status, reference
 * number, money amounts, duration, booked services, staff and currency. It travels between
 * components as a Parcelable, and writeToParcel and AppointmentModelCreator agree on one field
 * order. Each nullable object field (status, both lists and currency) is preceded by an int flag,
 * 1 for present and 0 for absent, so the reader knows whether a record follows. Services and staff
 * are written inline through their own parcel code. status is the only field that can change after
 * construction, through setStatus.
 */
package com.ralvevex.barbershop.appointment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.appointment.AppointmentService;
import com.ralvevex.barbershop.appointment.AppointmentStaff;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class AppointmentModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppointmentModelCreator();

    @SerializedName("bookingInfoId")
    private final int bookingInfoId;
    @SerializedName("isAbleToCancel")
    private final boolean isAbleToCancel;
    @SerializedName("bookingDate")
    private final LocalDateTime bookingDate;
    /**
     * Not final, unlike the other fields, so the status can be changed in place, for example to
     * CANCELED by setStatusCancelled; because equals and hashCode read it, a change also changes
     * the object's hash.
     */
    @SerializedName("status")
    private AppointmentStatus status;
    @SerializedName("referenceNumber")
    private final String referenceNumber;
    /**
     * The JSON key is "id" while the field and getter say bookingId; bookingInfoId is a separate
     * value with its own key.
     */
    @SerializedName("id")
    private final int bookingId;
    @SerializedName("deposit")
    private final double deposit;
    @SerializedName("discount")
    private final double discount;
    @SerializedName("duration")
    private final int duration;
    @SerializedName("price")
    private final double price;
    @SerializedName("appointments")
    private final List<AppointmentService> appointments;
    @SerializedName("staffs")
    private final List<AppointmentStaff> staffs;
    @SerializedName("currency")
    private final Currency currency;

    /**
     * Only bookingDate and referenceNumber are rejected when null; status, both lists and currency
     * may be null and are flagged as such in the parcel.
     */
    public AppointmentModel(int bookingInfoId2, boolean isAbleToCancel2, LocalDateTime bookingDate2, AppointmentStatus status2, String referenceNumber2, int bookingId2, double deposit2, double discount2, int duration2, double price2, List<AppointmentService> appointments2, List<AppointmentStaff> staffs2, Currency currency2) {
        Intrinsics.checkParameterIsNotNull(bookingDate2, "bookingDate");
        Intrinsics.checkParameterIsNotNull(referenceNumber2, "referenceNumber");
        this.bookingInfoId = bookingInfoId2;
        this.isAbleToCancel = isAbleToCancel2;
        this.bookingDate = bookingDate2;
        this.status = status2;
        this.referenceNumber = referenceNumber2;
        this.bookingId = bookingId2;
        this.deposit = deposit2;
        this.discount = discount2;
        this.duration = duration2;
        this.price = price2;
        this.appointments = appointments2;
        this.staffs = staffs2;
        this.currency = currency2;
    }

    public final int getBookingId() {
        return this.bookingId;
    }

    public final int getBookingInfoId() {
        return this.bookingInfoId;
    }

    public final double getDeposit() {
        return this.deposit;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getReferenceNumber() {
        return this.referenceNumber;
    }

    public final AppointmentStatus getStatus() {
        return this.status;
    }

    public final void setStatus(AppointmentStatus appointmentStatus) {
        this.status = appointmentStatus;
    }

    public final List<AppointmentService> getAppointments() {
        return this.appointments;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final List<AppointmentStaff> getStaffs() {
        return this.staffs;
    }

    public final boolean isAbleToCancel() {
        return this.isAbleToCancel;
    }

    public final LocalDateTime getBookingDate() {
        return this.bookingDate;
    }

    public static final class AppointmentModelCreator implements Parcelable.Creator {
        @Override
        public final AppointmentModel createFromParcel(Parcel in) {
            ArrayList arrayList;
            ArrayList arrayList2;
            AppointmentStatus appointmentStatus = null;
            Intrinsics.checkParameterIsNotNull(in, "in");
            int bookingInfoId = in.readInt();
            // The boolean travels as an int, 1 for true and 0 for false, and any non-zero value
            // reads back as true.
            boolean isAbleToCancel = in.readInt() != 0;
            LocalDateTime bookingDate = (LocalDateTime) in.readSerializable();
            // A presence flag is written before the status; when it is 0 no name string follows
            // and the status stays null. The name must match a constant exactly, or Enum.valueOf
            // throws IllegalArgumentException.
            if (in.readInt() != 0) {
                appointmentStatus = (AppointmentStatus) Enum.valueOf(AppointmentStatus.class, in.readString());
            }
            // These reads follow writeToParcel's order: reference number, booking id, deposit,
            // discount, duration, then price.
            String readString = in.readString();
            int readInt = in.readInt();
            double readDouble = in.readDouble();
            double readDouble2 = in.readDouble();
            int readInt2 = in.readInt();
            double readDouble3 = in.readDouble();
            // A flag, then a count, then that many service records: two services arrive as 1, 2
            // and two records. A flag of 0 leaves the list null, which is distinct from an empty
            // list, written as 1, 0.
            if (in.readInt() != 0) {
                int size = in.readInt();
                ArrayList arrayList3 = new ArrayList(size);
                // On each pass the parcel goes to the service creator, which consumes exactly one
                // record before the count drops.
                while (size != 0) {
                    arrayList3.add((AppointmentService) AppointmentService.CREATOR.createFromParcel(in));
                    size--;
                }
                arrayList = arrayList3;
            } else {
                arrayList = null;
            }
            if (in.readInt() != 0) {
                int size2 = in.readInt();
                ArrayList arrayList4 = new ArrayList(size2);
                while (size2 != 0) {
                    arrayList4.add((AppointmentStaff) AppointmentStaff.CREATOR.createFromParcel(in));
                    size2--;
                }
                arrayList2 = arrayList4;
            } else {
                arrayList2 = null;
            }
            // The currency's flag and record are read inside the argument list, after both lists,
            // because they were written last.
            return new AppointmentModel(bookingInfoId, isAbleToCancel, bookingDate, appointmentStatus, readString, readInt, readDouble, readDouble2, readInt2, readDouble3, arrayList, arrayList2, in.readInt() != 0 ? (Currency) Currency.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final AppointmentModel[] newArray(int size) {
            return new AppointmentModel[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.bookingInfoId);
        parcel.writeInt(this.isAbleToCancel ? 1 : 0);
        parcel.writeSerializable(this.bookingDate);
        // The status is written as its constant name, not its ordinal or JSON code, so the name
        // read back must match a current constant, but reordering the constants changes nothing.
        if (this.status != null) {
            parcel.writeInt(1);
            parcel.writeString(this.status.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.referenceNumber);
        parcel.writeInt(this.bookingId);
        parcel.writeDouble(this.deposit);
        parcel.writeDouble(this.discount);
        parcel.writeInt(this.duration);
        parcel.writeDouble(this.price);
        // Copied to a local so the null test and the loop use the same reference.
        List<AppointmentService> list = this.appointments;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (AppointmentService item : list) {
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        List<AppointmentStaff> list2 = this.staffs;
        if (list2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(list2.size());
            for (AppointmentStaff item2 : list2) {
                item2.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Currency currency2 = this.currency;
        if (currency2 != null) {
            parcel.writeInt(1);
            currency2.writeToParcel(parcel, 0);
            // Returns early so that the absent flag below is written only when the currency is
            // null.
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppointmentModel) {
                AppointmentModel other = (AppointmentModel) o;
                // Doubles are compared with Double.compare, so NaN amounts count as equal; the
                // lists compare element by element through List.equals, which uses each service's
                // and staff member's equals.
                if (this.bookingInfoId == other.bookingInfoId && this.isAbleToCancel == other.isAbleToCancel
                        && Intrinsics.areEqual(this.bookingDate, other.bookingDate)
                        && Intrinsics.areEqual(this.status, other.status)
                        && Intrinsics.areEqual(this.referenceNumber, other.referenceNumber)
                        && this.bookingId == other.bookingId && Double.compare(this.deposit, other.deposit) == 0
                        && Double.compare(this.discount, other.discount) == 0 && this.duration == other.duration
                        && Double.compare(this.price, other.price) == 0
                        && Intrinsics.areEqual(this.appointments, other.appointments)
                        && Intrinsics.areEqual(this.staffs, other.staffs)
                        && Intrinsics.areEqual(this.currency, other.currency)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The same 31-fold as the other models, over all thirteen fields in declaration order,
        // with the boolean as 1 or 0 and null objects as 0.
        int result = Integer.hashCode(this.bookingInfoId);
        result = result * 31 + (this.isAbleToCancel ? 1 : 0);
        result = result * 31 + (this.bookingDate != null ? this.bookingDate.hashCode() : 0);
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        result = result * 31 + (this.referenceNumber != null ? this.referenceNumber.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.bookingId);
        result = result * 31 + Double.hashCode(this.deposit);
        result = result * 31 + Double.hashCode(this.discount);
        result = result * 31 + Integer.hashCode(this.duration);
        result = result * 31 + Double.hashCode(this.price);
        result = result * 31 + (this.appointments != null ? this.appointments.hashCode() : 0);
        result = result * 31 + (this.staffs != null ? this.staffs.hashCode() : 0);
        result = result * 31 + (this.currency != null ? this.currency.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels for the two lists read appointmentServices and appointmentStaffs, not the
        // field names or the JSON keys.
        return "AppointmentModel(bookingInfoId=" + this.bookingInfoId + ", isAbleToCancel=" + this.isAbleToCancel
                + ", bookingDate=" + this.bookingDate + ", status=" + this.status + ", referenceNumber="
                + this.referenceNumber + ", bookingId=" + this.bookingId + ", deposit=" + this.deposit
                + ", discount=" + this.discount + ", duration=" + this.duration + ", price=" + this.price
                + ", appointmentServices=" + this.appointments + ", appointmentStaffs=" + this.staffs
                + ", currency=" + this.currency + ")";
    }
}
