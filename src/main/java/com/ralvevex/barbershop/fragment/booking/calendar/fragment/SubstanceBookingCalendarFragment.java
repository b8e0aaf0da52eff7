/*
 * Substance booking calendar screen on top of BaseTimeSelectableBookingCalendarFragment. It
 * supplies the layout, date and staff adapters wired to the base class's listeners, and a
 * four-column grid of start times whose adapter is stored in the base class. The substance toolbar
 * layout is styled together with the plain toolbar, and the category title goes to the substance
 * layout.
 */
package com.ralvevex.barbershop.fragment.booking.calendar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.date.SubstanceDateAdapter;
import com.ralvevex.barbershop.booking.staff.SubstanceBookingStaffAdapter;
import com.ralvevex.barbershop.booking.time.SubstanceBookingTimeAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Substance booking calendar: staff, one month of days and the free times of the chosen day, laid
 * out in a grid; the title sits on the gradient toolbar layout.
 */
public final class SubstanceBookingCalendarFragment extends BaseTimeSelectableBookingCalendarFragment {

    public static final Companion Companion = new Companion();

    private SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) requireView().findViewById(R.id.substance_toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling runs after the base class's onViewCreated, once the view and its toolbar exist.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    @Override
    public void setupBookingCalendar() {
        RecyclerView timesRv = getTimesRv();
        // Four times per row, so 10 start times fill rows of 4, 4 and 2.
        timesRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter is stored through the setter before it is attached, and the RecyclerView
        // gets the same instance back from getBookingTimesAdapter.
        setBookingTimesAdapter(new SubstanceBookingTimeAdapter(getMenuController(), getTimeSelectedListener()));
        timesRv.setAdapter(getBookingTimesAdapter());
    }

    @Override
    public void setCategoryTitle(String title) {
        // The title is set on the substance layout, not on the plain toolbar.
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public SubstanceDateAdapter createDatesAdapter() {
        return new SubstanceDateAdapter(getDateSelectedListener());
    }

    @Override
    public SubstanceBookingStaffAdapter createStaffAdapter() {
        return new SubstanceBookingStaffAdapter(getMenuController(), getStaffClickListener());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_calendar_substance;
    }

    public static final class Companion {
        private Companion() {
        }

        public final SubstanceBookingCalendarFragment newInstance(int serviceId, String categoryName,
                                                                  String description, List<Integer> additionalServiceIds) {
            SubstanceBookingCalendarFragment fragment = new SubstanceBookingCalendarFragment();
            Bundle args = new Bundle();
            args.putInt("EXTRA_SERVICE_ID", serviceId);
            args.putString("EXTRA_SERVICE_CATEGORY_NAME", categoryName);
            args.putString("EXTRA_DESCRIPTION", description);
            // The ids are copied into an ArrayList for the bundle, under the same argument keys
            // the Blueberry screen uses.
            args.putIntegerArrayList("EXTRA_ADDITIONAL_SERVICE_IDS", new ArrayList<>(additionalServiceIds));
            fragment.setArguments(args);
            return fragment;
        }
    }
}
