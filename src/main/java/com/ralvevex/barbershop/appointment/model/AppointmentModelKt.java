/*
 * An extension-style helper that marks a booking as canceled by setting its status to CANCELED in
 * place.
 */
package com.ralvevex.barbershop.appointment.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentModelKt {
    public static final void setStatusCancelled(AppointmentModel $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$setStatusCancelled");
        $receiver.setStatus(AppointmentStatus.CANCELED);
    }
}
