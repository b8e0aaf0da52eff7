/*
 * Keeps the selection for one booking service in memory and formats its duration and prices
 * through the host's MenuController. Each item click adds or removes a position in a mutable list.
 * The getter returns that same list, so callers see later toggles instead of a snapshot. The
 * booking service id is read once, at construction.
 */
package com.ralvevex.barbershop.fragment.booking.additionalservices;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.PriceFormatter;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class AdditionalServicesPresenterImpl extends AdditionalServicesPresenter {
    private final List<Integer> mutableSelectedIds;
    private final List<Integer> selectedIds;
    private final int bookingServiceId;
    private final MenuController menuController;
    private final BookingService bookingService;

    public AdditionalServicesPresenterImpl(MenuController menuController, BookingService bookingService) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Intrinsics.checkNotNullParameter(bookingService, "bookingService");
        this.menuController = menuController;
        this.bookingService = bookingService;
        this.mutableSelectedIds = new ArrayList();
        // Both fields hold the same list object, so any change through mutableSelectedIds is
        // visible through selectedIds.
        this.selectedIds = this.mutableSelectedIds;
        // Read once here, so getBookingServiceId returns this value for the presenter's whole
        // life.
        this.bookingServiceId = this.bookingService.getId();
    }

    @Override // com.ralvevex.barbershop.fragment.booking.additionalservices.AdditionalServicesPresenter
    public String formatDuration(int duration) {
        return DurationFormatter.formatDuration(this.menuController.getActivity(), duration);
    }

    @Override // com.ralvevex.barbershop.fragment.booking.additionalservices.AdditionalServicesPresenter
    public String formatPrices(List<Price> prices) {
        Intrinsics.checkNotNullParameter(prices, "prices");
        // The currency is taken from the controller on every call, so the text follows whatever
        // currency the controller reports at that moment.
        return PriceFormatter.formatPriceForCurrency(CurrencyExtensionsKt.currentCurrency(this.menuController), prices);
    }

    @Override // com.ralvevex.barbershop.fragment.booking.additionalservices.AdditionalServicesPresenter
    public void additionalServiceItemClick(int position, boolean checked) {
        if (checked) {
            // The list does not check for duplicates, so two checked clicks on position 2 without
            // an uncheck in between store 2 twice.
            this.mutableSelectedIds.add(Integer.valueOf(position));
        } else {
            // The cast to Object selects remove(Object), not remove(int index), so position 3
            // removes the value 3 rather than the element at index 3. Only the first match is
            // removed, and an absent value leaves the list unchanged.
            this.mutableSelectedIds.remove((Object) Integer.valueOf(position));
        }
    }

    @Override // com.ralvevex.barbershop.fragment.booking.additionalservices.AdditionalServicesPresenter
    public List<Integer> getSelectedAdditionalServiceIds() {
        return this.selectedIds;
    }

    @Override // com.ralvevex.barbershop.fragment.booking.additionalservices.AdditionalServicesPresenter
    public int getBookingServiceId() {
        return this.bookingServiceId;
    }
}
