/*
 * Fills in the hooks of BaseEventDetailsFragment with the blueberry layout and the toolbar title.
 * It styles the basic toolbar before calling super.onViewCreated, while the substance screen
 * styles its toolbars after super. bindEvent lets the base bind its part first and then runs
 * bindPlaceAndAttend, which the substance screen calls as well.
 */
package com.ralvevex.barbershop.fragment.events.details;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.maps.MapActivity;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.util.ToolbarStyler;

/**
 * Event details in the blueberry style: the plain toolbar, the place line opening the map and the
 * attend button showing the attend state.
 */
public final class BlueberryEventDetailsFragment extends BaseEventDetailsFragment {

    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_event_details_blueberry;
    }

    @Override
    public void setToolbarTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Styling happens before super.onViewCreated here, so the toolbar is styled before the
        // base's view setup.
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
        super.onViewCreated(view, bundle);
    }

    @Override
    public void bindEvent(Event event) {
        super.bindEvent(event);
        bindPlaceAndAttend(this, event);
    }

    /** Shared by both themes: the place line with its map link and the attend button's state. */
    static void bindPlaceAndAttend(BaseEventDetailsFragment fragment, Event event) {
        // A missing location gives a null address, so the place line shows no text.
        String address = event.getLocation() != null ? event.getLocation().getAddress() : null;
        fragment.getLocationTv().setText(address);
        // The line is hidden for both a null address and an empty one, e.g. "" gives GONE.
        fragment.getLocationTv().setVisibility(address == null || address.isEmpty() ? View.GONE : View.VISIBLE);
        // The click listener is attached even when the line is hidden; it passes the event's
        // location as bound at this moment.
        fragment.getLocationTv().setOnClickListener(v -> MapActivity.Companion.startForLocation(fragment.getContext(), event.getLocation()));
        // The icon and the label both follow isSubscribed, so they always change together.
        fragment.getAttendIconIv().setImageResource(event.isSubscribed() ? R.drawable.ic_event_blueberry_attended : R.drawable.ic_event_blueberry_attend);
        fragment.getAttendTv().setText(event.isSubscribed() ? R.string.ATTENDING : R.string.ATTEND);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The event id goes under "EXTRA_EVENT_ID", the same key the substance screen uses.
         */
        public final BlueberryEventDetailsFragment newInstance(long eventId) {
            BlueberryEventDetailsFragment fragment = new BlueberryEventDetailsFragment();
            Bundle args = new Bundle();
            args.putLong("EXTRA_EVENT_ID", eventId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
