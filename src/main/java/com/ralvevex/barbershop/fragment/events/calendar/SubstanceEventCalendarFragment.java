/*
 * This is the concrete calendar screen on BaseEventCalendarFragment. It supplies the layout,
 * header font, title target and adapter the base class asks for, and binds the toolbar and
 * empty-state image through view delegates. After the base calendar setup it posts a
 * DateChangeRunnable, so picking a day loads events through the presenter. The static block builds
 * the Kotlin property references the delegates are read with. New instances come from
 * Companion.create.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.calendar.adapter.CalendarEventAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.EventCalendarView;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class SubstanceEventCalendarFragment extends BaseEventCalendarFragment {

    /**
     * Index order matters: 0 is the toolbar, 1 the empty view and 2 the adapter, matching the
     * getters that read them.
     */
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    private HashMap viewCache;
    private final String headerFontPath;
    private final ReadOnlyProperty substanceToolbarDelegate;
    private final ReadOnlyProperty emptyViewDelegate;
    private final Lazy<CalendarEventAdapter> recyclerAdapterDelegate;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceEventCalendarFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        properties[0] = substanceToolbarProperty;
        PropertyReference1Impl emptyViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceEventCalendarFragment.class), "emptyView",
                "getEmptyView()Landroid/widget/ImageView;");
        Reflection.property1(emptyViewProperty);
        properties[1] = emptyViewProperty;
        PropertyReference1Impl recyclerAdapterProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceEventCalendarFragment.class), "recyclerAdapter",
                "getRecyclerAdapter()Lcom/ralvevex/barbershop/calendar/adapter/CalendarEventAdapter;");
        Reflection.property1(recyclerAdapterProperty);
        properties[2] = recyclerAdapterProperty;
        delegatedProperties = properties;
        Companion = new Companion(null);
        // The simple name is computed but not kept.
        SubstanceEventCalendarFragment.class.getSimpleName();
    }

    public SubstanceEventCalendarFragment() {
        // Font path returned to the base class through getHeaderFontPath.
        headerFontPath = "fonts/avenir_black.ttf";
        // Views are not resolved here; the delegates are read through the getters below with the
        // matching entry of delegatedProperties.
        substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);
        emptyViewDelegate = FragmentExtensionsKt.view(this, R.id.empty_view);
        // The adapter is built on the first getRecyclerAdapter call and reused after that.
        // This fragment is its click listener.
        recyclerAdapterDelegate = LazyKt.lazy(() -> new CalendarEventAdapter(getMenuController(), this));
    }

    private final ImageView getEmptyView() {
        return (ImageView) emptyViewDelegate.getValue(this, delegatedProperties[1]);
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) substanceToolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that cached view references from the destroyed layout
        // are dropped.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View root, Bundle state) {
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
        super.onViewCreated(root, state);
        Timber.d("onViewCreated", new Object[0]);
    }

    @Override
    public void clearViewCache() {
        // Copying the field and checking for null lets this run before any cache has been created
        // without failing.
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void setTitle(String title) {
        // Titles go to the substance toolbar from this layout, not to the base toolbar.
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public String getHeaderFontPath() {
        return headerFontPath;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_event_calendar_substance;
    }

    @Override
    public CalendarEventAdapter getRecyclerAdapter() {
        return recyclerAdapterDelegate.getValue();
    }

    @Override
    public void setupCalendarView() {
        // Base setup runs first; the date listener is then installed from a runnable posted to the
        // calendar view, so it runs after this call returns.
        super.setupCalendarView();
        EventCalendarView calendarView = getCalendarView();
        calendarView.post(new DateChangeRunnable(calendarView, this));
    }

    @Override
    public void onLoadEventsSuccess(List<Event> events) {
        super.onLoadEventsSuccess(events);
        // An empty list shows the placeholder image and a non-empty one hides it; the base class
        // has already handled the events by then.
        ViewKt.visibleIf$default(getEmptyView(), events.isEmpty(), 0, null, null, 14, null);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a new fragment with no arguments bundle.
         */
        public final SubstanceEventCalendarFragment create() {
            return new SubstanceEventCalendarFragment();
        }
    }
}
