package com.ralvevex.barbershop.appointment.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON carries the codes "0" to "2", while parcels carry the constant name.
 */
public enum AppointmentStatus {
    @SerializedName("0")
    BOOKED(0),
    @SerializedName("1")
    CANCELED(1),
    @SerializedName("2")
    COMPLETED(2);

    // The numeric code is passed in but not kept.
    AppointmentStatus(int code) {
    }
}
