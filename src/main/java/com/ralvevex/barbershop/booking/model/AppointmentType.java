package com.ralvevex.barbershop.booking.model;

/**
 * The ids 1 and 2 are marked only by the annotations.
 */
public enum AppointmentType {
    @j.c.c.y.c("1")
    Individual(1),
    @j.c.c.y.c("2")
    Group(2);

    /**
     * typeId is not stored anywhere.
     */
    private AppointmentType(int typeId) {
    }
}
