/*
 * Declares what the booking fragment asks of its presenter: recording item checks, returning the
 * selected ids and the booking service id, and formatting prices and durations for display.
 */
package com.ralvevex.barbershop.fragment.booking.additionalservices;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.cart.price.Price;

import java.util.List;

public abstract class AdditionalServicesPresenter extends ResourceScope {
    public abstract void additionalServiceItemClick(int position, boolean checked);

    public abstract String formatPrices(List<Price> prices);

    public abstract List<Integer> getSelectedAdditionalServiceIds();

    public abstract int getBookingServiceId();

    public abstract String formatDuration(int duration);
}
