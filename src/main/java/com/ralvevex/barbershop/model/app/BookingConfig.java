/*
 * Wraps the single bookingInterval integer that Gson reads from JSON, with equality, hash and
 * string form all based on that one field.
 */
package com.ralvevex.barbershop.model.app;

import com.google.gson.annotations.SerializedName;

public final class BookingConfig {
    @SerializedName("bookingInterval")
    private int bookingInterval;

    public final int getBookingInterval() {
        return bookingInterval;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BookingConfig) {
                BookingConfig other = (BookingConfig) o;
                if (bookingInterval == other.bookingInterval) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so an interval of 15 hashes to 15.
        return Integer.hashCode(bookingInterval);
    }

    @Override
    public String toString() {
        return "BookingConfig(bookingInterval=" + bookingInterval + ")";
    }
}
