package com.ralvevex.barbershop.fragment.booking.services;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.fragment.common.BackPressable;

import java.util.List;

/**
 * The services screen as its presenter sees it; it is also the pull-to-refresh listener.
 */
public interface BookingServicesView extends BackPressable, SwipeRefreshLayout.OnRefreshListener {

    void onRequestBookingServicesSuccess(List<BookingService> bookingServices);

    /**
     * errorCode may be null; it goes to the error toast unchanged.
     */
    void onRequestBookingServicesError(Integer errorCode, String errorMessage);
}
