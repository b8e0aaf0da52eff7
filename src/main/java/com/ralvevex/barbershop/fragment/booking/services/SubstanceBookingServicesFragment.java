/*
 * Fills in the hooks of BaseBookingServicesFragment with the substance layout, the title target
 * and the row adapter. onViewCreated lets the base set up first and only then styles the substance
 * toolbar together with the plain one. newInstance stores the category id and name under the same
 * literal keys the violet screen uses.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.service3.BookingServiceSubstanceAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

/**
 * Booking-services screen in the substance style: the title goes on the gradient toolbar layout
 * and each row shows the service's time and price.
 */
public final class SubstanceBookingServicesFragment extends BaseBookingServicesFragment {

    public static final Companion Companion = new Companion();

    /**
     * Looks the view up on every call rather than caching it, so it needs a live view: requireView
     * throws before the view is created and after it is destroyed.
     */
    private SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) requireView().findViewById(R.id.substance_toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the base's view setup is done before both toolbars get the
        // substance styling.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_service_substance;
    }

    @Override
    public void setTitle(String title) {
        // The title goes to the substance layout, not to the plain toolbar the violet screen uses.
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public BookingServiceSubstanceAdapter createRecyclerAdapter() {
        // Row taps go to the base's click handler, so choosing a service follows the same path in
        // every theme.
        return new BookingServiceSubstanceAdapter(getMenuController(), getBookingServiceClickHandler());
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Callers use it as SubstanceBookingServicesFragment.Companion.newInstance.
         */
        public final SubstanceBookingServicesFragment newInstance(int categoryId, String categoryName) {
            SubstanceBookingServicesFragment fragment = new SubstanceBookingServicesFragment();
            Bundle args = new Bundle();
            args.putInt("EXTRA_CATEGORY_ID", categoryId);
            args.putString("EXTRA_CATEGORY_NAME", categoryName);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
