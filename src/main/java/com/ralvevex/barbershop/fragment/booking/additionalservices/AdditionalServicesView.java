/*
 * Marker view interface for the additional-services screen; its body adds nothing beyond
 * BackPressable.
 */
package com.ralvevex.barbershop.fragment.booking.additionalservices;

public interface AdditionalServicesView extends com.ralvevex.barbershop.fragment.common.BackPressable {
}
