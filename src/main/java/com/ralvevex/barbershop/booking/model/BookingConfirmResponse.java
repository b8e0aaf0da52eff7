/*
 * Gson-filled response that pairs the purchase outcome with the confirmed booking details. Either
 * part may be null when its key is absent, and equals and hashCode handle that case. The class has
 * no setters, so its values come only from deserialization.
 */
package com.ralvevex.barbershop.booking.model;


import com.ralvevex.barbershop.purchase.PurchaseResponse;
import kotlin.jvm.internal.Intrinsics;

public final class BookingConfirmResponse {
    @com.google.gson.annotations.SerializedName("purchaseResponse")
    private PurchaseResponse purchaseResponse;

    @com.google.gson.annotations.SerializedName("bookingInfo")
    private BookingConfirmInfo bookingInfo;

    public final BookingConfirmInfo getBookingInfo() {
        return this.bookingInfo;
    }

    public final PurchaseResponse getPurchaseResponse() {
        return this.purchaseResponse;
    }

    @Override
    public String toString() {
        return "BookingConfirmResponse(purchaseResponse=" + this.purchaseResponse + ", bookingConfirmInfo=" + this.bookingInfo + ")";
    }

    @Override
    public int hashCode() {
        PurchaseResponse purchaseResponse2 = this.purchaseResponse;
        int i = 0;
        // A null part contributes 0; the purchase hash is multiplied by 31 before the booking hash
        // is added.
        int hashCode = (purchaseResponse2 != null ? purchaseResponse2.hashCode() : 0) * 31;
        BookingConfirmInfo bookingConfirmInfo = this.bookingInfo;
        if (bookingConfirmInfo != null) {
            i = bookingConfirmInfo.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingConfirmResponse)) {
            return false;
        }
        BookingConfirmResponse bookingConfirmResponse = (BookingConfirmResponse) other;
        // Equality depends on the equals methods of PurchaseResponse and BookingConfirmInfo,
        // compared with null-safe checks.
        if (!Intrinsics.areEqual((Object) this.purchaseResponse, (Object) bookingConfirmResponse.purchaseResponse) || !Intrinsics.areEqual((Object) this.bookingInfo, (Object) bookingConfirmResponse.bookingInfo)) {
            return false;
        }
        return true;
    }
}
