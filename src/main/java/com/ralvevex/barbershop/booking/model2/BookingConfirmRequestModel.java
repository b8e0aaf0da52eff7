/*
 * Bundles a full booking confirmation for Gson-based JSON mapping and for passing through an
 * Android Parcel: an appointment type, a comment, an optional coupon, payment info and a list of
 * BookingConfirmModel slots. writeToParcel flattens the nested payment info and every slot into
 * the same parcel by calling their own writeToParcel. The nested creator reads them back in the
 * same order through their CREATORs. Any change to field order on either side, or inside
 * BookingPaymentInfo or BookingConfirmModel, must be mirrored on the other side.
 */
package com.ralvevex.barbershop.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;


import com.ralvevex.barbershop.booking.model.AppointmentType;
import com.ralvevex.barbershop.booking.payment.BookingPaymentInfo;
import kotlin.jvm.internal.Intrinsics;

public final class BookingConfirmRequestModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new BookingConfirmRequestModelCreator();

    @com.google.gson.annotations.SerializedName("type")
    private final AppointmentType type;

    @com.google.gson.annotations.SerializedName("comment")
    private final String comment;

    @com.google.gson.annotations.SerializedName("coupon")
    private final String coupon;

    @com.google.gson.annotations.SerializedName("paymentInfo")
    private final BookingPaymentInfo paymentInfo;

    @com.google.gson.annotations.SerializedName("bookings")
    private final List<BookingConfirmModel> bookings;

    /**
     * coupon is the only argument not checked for null, so it may be absent. The bookings list is
     * stored by reference as given.
     */
    public BookingConfirmRequestModel(AppointmentType type, String comment, String coupon, BookingPaymentInfo paymentInfo, List<BookingConfirmModel> bookings) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
        Intrinsics.checkNotNullParameter(bookings, "bookings");
        this.type = type;
        this.comment = comment;
        this.coupon = coupon;
        this.paymentInfo = paymentInfo;
        this.bookings = bookings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The enum is stored by its constant name, so the reader needs a constant with exactly
        // that name.
        parcel.writeString(this.type.name());
        parcel.writeString(this.comment);
        // writeString accepts null, so a missing coupon is written and later read back as null.
        parcel.writeString(this.coupon);
        // Payment info is written inline with flags 0 and no presence marker, so it must be
        // non-null here, which the constructor enforces.
        this.paymentInfo.writeToParcel(parcel, 0);
        // The count comes before the elements. Each element must be non-null because it is written
        // directly, without a marker.
        parcel.writeInt(this.bookings.size());
        for (BookingConfirmModel bookingConfirmModel : this.bookings) {
            bookingConfirmModel.writeToParcel(parcel, 0);
        }
    }

    public static final class BookingConfirmRequestModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant.
            AppointmentType type = Enum.valueOf(AppointmentType.class, in.readString());
            String comment = in.readString();
            String coupon = in.readString();
            BookingPaymentInfo paymentInfo = (BookingPaymentInfo) BookingPaymentInfo.CREATOR.createFromParcel(in);
            // Exactly size slots follow, and a count of 0 gives an empty list. Each slot takes two
            // or three ints plus a serialized time from the shared parcel.
            int size = in.readInt();
            ArrayList<BookingConfirmModel> bookings = new ArrayList<>(size);
            for (; size != 0; size--) {
                bookings.add((BookingConfirmModel) BookingConfirmModel.CREATOR.createFromParcel(in));
            }
            return new BookingConfirmRequestModel(type, comment, coupon, paymentInfo, bookings);
        }

        @Override
        public final Object[] newArray(int i) {
            return new BookingConfirmRequestModel[i];
        }
    }

    public String toString() {
        return "BookingConfirmRequestModel(type=" + this.type + ", comment=" + this.comment + ", coupon=" + this.coupon + ", paymentInfo=" + this.paymentInfo + ", bookings=" + this.bookings + ")";
    }

    /**
     * Folds the five fields in declaration order with multiplier 31, using 0 for any null, so the
     * result agrees with equals.
     */
    public int hashCode() {
        AppointmentType appointmentType = this.type;
        int i = 0;
        int hashCode = (appointmentType != null ? appointmentType.hashCode() : 0) * 31;
        String commentText = this.comment;
        int hashCode2 = (hashCode + (commentText != null ? commentText.hashCode() : 0)) * 31;
        String couponText = this.coupon;
        int hashCode3 = (hashCode2 + (couponText != null ? couponText.hashCode() : 0)) * 31;
        BookingPaymentInfo bookingPaymentInfo = this.paymentInfo;
        int hashCode4 = (hashCode3 + (bookingPaymentInfo != null ? bookingPaymentInfo.hashCode() : 0)) * 31;
        List<BookingConfirmModel> list = this.bookings;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode4 + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BookingConfirmRequestModel) {
                BookingConfirmRequestModel bookingConfirmRequestModel = (BookingConfirmRequestModel) obj;
                // List equality is element-wise, so two requests match only if their bookings are
                // equal and in the same order.
                if (Intrinsics.areEqual((Object) this.type, (Object) bookingConfirmRequestModel.type) && Intrinsics.areEqual((Object) this.comment, (Object) bookingConfirmRequestModel.comment) && Intrinsics.areEqual((Object) this.coupon, (Object) bookingConfirmRequestModel.coupon) && Intrinsics.areEqual((Object) this.paymentInfo, (Object) bookingConfirmRequestModel.paymentInfo) && Intrinsics.areEqual((Object) this.bookings, (Object) bookingConfirmRequestModel.bookings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
