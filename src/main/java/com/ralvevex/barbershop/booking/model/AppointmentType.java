/*
 * Gson maps the JSON values "1" and "2" to these two kinds; the constructor ignores its number.
 */
package com.ralvevex.barbershop.booking.model;

public enum AppointmentType {
    @com.google.gson.annotations.SerializedName("1")
    Individual(1),
    @com.google.gson.annotations.SerializedName("2")
    Group(2);

    private AppointmentType(int typeId) {
    }
}
