/*
 * Keeps the state of a booking services screen and loads the services of one category through
 * BookingRequests. The state is the expanded category row, which starts at -1, and the additional
 * service ids the user has ticked. refreshServices hands the result back to the view through two
 * bound callbacks, one for success and one for error. The selection list lasts from construction
 * until closeCloseables clears it.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.BookingRequests;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class BookingServicesPresenter extends BaseBookingServicesPresenter {

    private final int serviceCategoryId;

    private int selectedPosition;

    private final BookingServicesView view;

    private List<Integer> selectedServices;

    private final BookingRequests interactor;

    @Override
    public int getCurrCategoryExpanded() {
        return selectedPosition;
    }

    @Override
    public void setCurrCategoryExpanded(int position) {
        selectedPosition = position;
    }

    @Override
    public void additionalServiceItemClick(int serviceId, boolean needAdd) {
        if (needAdd) {
            selectedServices.add(Integer.valueOf(serviceId));
        } else {
            // The boxed Integer makes this remove(Object); with a bare int it would remove by
            // index. Adding an id twice stores it twice and each remove drops one copy, so [5, 5]
            // becomes [5].
            selectedServices.remove(Integer.valueOf(serviceId));
        }
    }

    @Override
    public void closeCloseables() {
        selectedServices.clear();
    }

    @Override
    public void refreshServices() {
        Timber.d("requestBookingServices", new Object[0]);
        interactor.getBookingServices(serviceCategoryId, getCoroutineContext(),
                new ServicesSuccessFunction(view), new ServicesErrorFunction(view));
    }

    @Override
    public List<Integer> cancelJob() {
        // Returns the live list, not a copy, so a later closeCloseables also empties what the
        // caller holds.
        return selectedServices;
    }

    public BookingServicesPresenter(BookingServicesView view, MenuController menuController, int serviceCategoryId) {
        this.view = view;
        this.serviceCategoryId = serviceCategoryId;
        interactor = menuController.getBookingRequests();
        selectedPosition = -1;
        selectedServices = new ArrayList<>();
    }

    private static final String TAG = BookingServicesPresenter.class.getSimpleName();
}
