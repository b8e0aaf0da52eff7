/*
 * Violet-styled booking calendar screen that fills in the time-selectable calendar base with
 * Violet date, staff and time adapters, a vertical time list and brand-coloured backgrounds. After
 * the base onViewCreated runs, the toolbar gets the branded style and applyColors paints the
 * background view, dates list, empty label and next button in the menu controller's brand colour.
 * The two extra views are read through view delegates, each paired with one entry of the static
 * property array. Instances come from Factory.newInstance, which puts the service id, category
 * name, description and additional service ids into the arguments bundle.
 */
package com.ralvevex.barbershop.fragment.booking.calendar.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.fragment.masterlist.ServiceGroupView;
import com.ralvevex.barbershop.booking.date.VioletDateAdapter;
import com.ralvevex.barbershop.booking.staff.VioletBookingStaffAdapter;
import com.ralvevex.barbershop.booking.time.VioletBookingTimeAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class VioletBookingCalendarFragment extends BaseTimeSelectableBookingCalendarFragment implements ServiceGroupView {

    /**
     * Property references for backgroundView at index 0 and emptyLabel at index 1; the getters
     * pass these to their delegates, so the indices must match the order set in the static block.
     */
    static final KProperty[] properties9;

    public static final Factory Companion = new Factory();

    /**
     * Delegates built by FragmentExtensionsKt.view for the given view ids; each getter reads its
     * delegate together with the matching property reference.
     */
    private final ReadOnlyProperty backgroundView$delegate = FragmentExtensionsKt.view(this, R.id.background_view);
    private final ReadOnlyProperty emptyLabel$delegate = FragmentExtensionsKt.view(this, R.id.empty_label);

    private HashMap viewCache29;

    // Property references passed to the view delegates
    static {
        // The array order fixes the indices used by getBackgroundView (0) and getEmptyLabel (1).
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl backgroundViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(VioletBookingCalendarFragment.class), "backgroundView",
                "getBackgroundView()Landroid/view/View;");
        Reflection.property1(backgroundViewProperty);
        properties[0] = backgroundViewProperty;
        PropertyReference1Impl emptyLabelProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(VioletBookingCalendarFragment.class), "emptyLabel",
                "getEmptyLabel()Landroid/widget/TextView;");
        Reflection.property1(emptyLabelProperty);
        properties[1] = emptyLabelProperty;
        properties9 = properties;
    }

    private final View getBackgroundView() {
        return (View) this.backgroundView$delegate.getValue(this, properties9[0]);
    }

    private final TextView getEmptyLabel() {
        return (TextView) this.emptyLabel$delegate.getValue(this, properties9[1]);
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, then this class's own cache map is cleared.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styling follows the base setup, so it is applied to views the base has already prepared;
        // applyColors reads the brand colour from the menu controller each time it runs.
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
        applyColors();
    }

    @Override
    public void setupBookingCalendar() {
        // Gives the times list a vertical, non-reversed linear layout and installs a Violet time
        // adapter built from the menu controller and the base's time-selected listener; the
        // adapter is stored through setBookingTimesAdapter first, so getBookingTimesAdapter
        // returns that same instance when it is attached.
        RecyclerView timesRv = getTimesRv();
        timesRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        setBookingTimesAdapter(new VioletBookingTimeAdapter(getMenuController(), getTimeSelectedListener()));
        timesRv.setAdapter(getBookingTimesAdapter());
    }

    public final void applyColors() {
        // The drawables from setupStaffRecycler() and showContent() are both tinted with the same
        // value, -1.
        Drawable drawableLeft = setupStaffRecycler().getDrawable();
        DrawableExtensionsKt.tintDrawable(drawableLeft, -1);
        Drawable drawableRight = showContent().getDrawable();
        DrawableExtensionsKt.tintDrawable(drawableRight, -1);

        // The brand colour paints all three backgrounds and the next button.
        int brandColor = getMenuController().getBrandColor();
        getBackgroundView().setBackgroundColor(brandColor);
        getDatesRv().setBackgroundColor(brandColor);
        getEmptyLabel().setBackgroundColor(brandColor);

        Button nextBtn = getNextBtn();
        Resources resources = getResources();
        // The stroke and drawable arguments keep their defaults
        nextBtn.setBackground(ButtonDrawables.solidButtonDrawable(resources,
                getMenuController().getBrandColor()));
    }

    @Override
    public void setCategoryTitle(String title) {
        // The category title goes straight onto the toolbar, replacing whatever title it showed
        // before.
        getToolbar().setTitle(title);
    }

    @Override
    public VioletDateAdapter createDatesAdapter() {
        // The dates adapter reports selections to the listener supplied by
        // getDateSelectedListener.
        return new VioletDateAdapter(getDateSelectedListener());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_calendar_violet;
    }

    @Override
    public VioletBookingStaffAdapter createStaffAdapter() {
        // The staff adapter gets the menu controller and reports taps to the listener from
        // getStaffClickListener.
        return new VioletBookingStaffAdapter(getMenuController(), getStaffClickListener());
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache29;
        // A null map means no cache was created, so there is nothing to clear.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final VioletBookingCalendarFragment newInstance(int serviceId,
                                                               String categoryName, String description,
                                                               List<Integer> additionalServiceIds) {
            // A new fragment is made per call; nothing about it is shared between instances.
            VioletBookingCalendarFragment fragment = new VioletBookingCalendarFragment();

            Bundle args = new Bundle();
            args.putInt("EXTRA_SERVICE_ID", serviceId);
            args.putString("EXTRA_SERVICE_CATEGORY_NAME", categoryName);
            args.putString("EXTRA_DESCRIPTION", description);
            // The ids are copied into a new ArrayList because putIntegerArrayList takes an
            // ArrayList; a null list throws NullPointerException in the copy constructor, while
            // null name or description are stored as null.
            args.putIntegerArrayList("EXTRA_ADDITIONAL_SERVICE_IDS", new ArrayList<>(additionalServiceIds));

            // Arguments are set before the fragment is returned, so the framework can hand them
            // back if it recreates the fragment.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
