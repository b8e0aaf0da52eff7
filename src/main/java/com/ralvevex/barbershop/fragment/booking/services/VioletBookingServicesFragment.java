/*
 * The same screen as the substance one, but themed only through the plain toolbar: no extra
 * toolbar layout. The base runs its setup first, then the toolbar gets the branded styling, and
 * the title is set straight on it.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.service3.BookingServiceVioletAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;

/**
 * Booking-services screen in the violet style: branded toolbar, rows with the service details.
 */
public final class VioletBookingServicesFragment extends BaseBookingServicesFragment {

    public static final Companion Companion = new Companion();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the styling applies to the toolbar the base has already set up.
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_service_violet;
    }

    @Override
    public void setTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public BookingServiceVioletAdapter createRecyclerAdapter() {
        return new BookingServiceVioletAdapter(getMenuController(), getBookingServiceClickHandler());
    }

    public static final class Companion {
        private Companion() {}

        /**
         * It uses the same argument keys as the substance newInstance, so both themes read the
         * category the same way.
         */
        public final VioletBookingServicesFragment newInstance(int categoryId, String categoryName) {
            VioletBookingServicesFragment fragment = new VioletBookingServicesFragment();
            Bundle args = new Bundle();
            args.putInt("EXTRA_CATEGORY_ID", categoryId);
            args.putString("EXTRA_CATEGORY_NAME", categoryName);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
