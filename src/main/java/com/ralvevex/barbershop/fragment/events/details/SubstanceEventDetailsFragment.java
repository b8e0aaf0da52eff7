/*
 * Uses the same base as the blueberry screen, but puts the title on the substance toolbar layout
 * and styles it together with the plain toolbar after the base's setup. For binding an event, it
 * runs the base's part and then reuses the blueberry helper for the place line and the attend
 * button.
 */
package com.ralvevex.barbershop.fragment.events.details;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

/**
 * Event details in the substance style: the title sits in the substance toolbar above the plain
 * one; place and attend button as in the blueberry style.
 */
public final class SubstanceEventDetailsFragment extends BaseEventDetailsFragment {

    public static final Companion Companion = new Companion();

    private SubstanceToolbarLayout getSubstanceToolbar() {
        // Each call looks the layout up again through requireView, so setting the title needs a
        // live view.
        return requireView().findViewById(R.id.substance_toolbar);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_event_details_substance;
    }

    @Override
    public void setToolbarTitle(String title) {
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Unlike the blueberry screen, the styling runs after super.onViewCreated.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    @Override
    public void bindEvent(Event event) {
        super.bindEvent(event);
        // Calls the blueberry static helper, so place and attend rules are the same in both
        // themes.
        BlueberryEventDetailsFragment.bindPlaceAndAttend(this, event);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SubstanceEventDetailsFragment newInstance(long eventId) {
            SubstanceEventDetailsFragment fragment = new SubstanceEventDetailsFragment();
            Bundle args = new Bundle();
            args.putLong("EXTRA_EVENT_ID", eventId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
