/*
 * Blueberry-styled calendar screen that adds a sliding panel, a date label and an empty-state
 * container to the base calendar. onViewCreated styles the toolbar before the base setup runs,
 * then sizes the panel and writes the current date into the label. The setupCalendarView override
 * posts a DateSelectionSetupTask behind the base CalendarSetupTask, so tapping a day updates the
 * label and loads that day's events. Successful loads also toggle the empty container, showing it
 * exactly when the list is hidden.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.calendar.adapter.CalendarEventAdapter;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.EventCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.joda.time.LocalDateTime;
import timber.log.Timber;

public final class BlueberryEventCalendarFragment extends BaseEventCalendarFragment {

    // Property references handed to the view binding delegates
    static final KProperty[] DELEGATED_PROPERTIES = {
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryEventCalendarFragment.class), "slidingLayout",
                    "getSlidingLayout()Lcom/sothree/slidinguppanel/SlidingUpPanelLayout;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryEventCalendarFragment.class), "dateView",
                    "getDateView()Landroid/widget/TextView;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryEventCalendarFragment.class), "containerEmpty",
                    "getContainerEmpty()Landroid/widget/LinearLayout;")
    };

    public static final Companion Companion = new Companion();

    private HashMap viewCache;
    /**
     * Font asset path that CalendarSetupTask applies to the calendar header through
     * getHeaderFontPath.
     */
    private final String headerFontPath;
    private final ReadOnlyProperty slidingLayout;
    private final ReadOnlyProperty dateView;
    private final ReadOnlyProperty containerEmpty;
    private final Lazy<CalendarEventAdapter> recyclerAdapter;

    public BlueberryEventCalendarFragment() {
        headerFontPath = "fonts/montserrat_medium.ttf";
        slidingLayout = FragmentExtensionsKt.view(this, R.id.sliding_layout);
        dateView = FragmentExtensionsKt.view(this, R.id.date);
        containerEmpty = FragmentExtensionsKt.view(this, R.id.container_empty);
        // The adapter is built on the first getRecyclerAdapter call, which the base makes in
        // setupEventsRecycler, and the same instance is returned afterward. Because of that,
        // setEvents always reaches the adapter bound to the list. The menu controller read here is
        // set in onAttach.
        recyclerAdapter = LazyKt.lazy(new Function0<CalendarEventAdapter>() {
            @Override
            public CalendarEventAdapter invoke() {
                return new CalendarEventAdapter(BlueberryEventCalendarFragment.this.getMenuController(),
                        BlueberryEventCalendarFragment.this);
            }
        });
    }

    /**
     * Static accessor so DateSelectionSetupTask can reach the private date label.
     */
    public static TextView dateViewOf(BlueberryEventCalendarFragment fragment) {
        return fragment.getDateView();
    }

    private LinearLayout getContainerEmpty() {
        return (LinearLayout) containerEmpty.getValue(this, DELEGATED_PROPERTIES[2]);
    }

    private TextView getDateView() {
        return (TextView) dateView.getValue(this, DELEGATED_PROPERTIES[1]);
    }

    private SlidingUpPanelLayout getSlidingLayout() {
        return (SlidingUpPanelLayout) slidingLayout.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    /**
     * Removes the panel shadow and sets the collapsed height from a dimension resource; the cast
     * truncates, so 56.7 px becomes 56.
     */
    private void setupSlidingPanel() {
        SlidingUpPanelLayout layout = getSlidingLayout();
        layout.setShadowHeight(0);
        layout.setPanelHeight((int) layout.getResources().getDimension(R.dimen.events_calendar_panel_height));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        // The toolbar is styled before the base setup creates the presenter and requests the first
        // month.
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());

        super.onViewCreated(root, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);

        // These steps run after the base setup, when the calendar task is already posted and the
        // list is bound.
        setupSlidingPanel();

        // The label starts at the current date and time; DateSelectionSetupTask replaces it
        // whenever a day is tapped.
        getDateView().setText(DateTimeUtils.formatSpaceDate(LocalDateTime.now()));
    }

    @Override
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void setTitle(String title) {
        // Uses the CALENDAR string resource whatever title is passed in.
        getToolbar().setTitle(getString(R.string.CALENDAR));
    }

    @Override
    public String getHeaderFontPath() {
        return headerFontPath;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_event_calendar_blueberry;
    }

    @Override
    public CalendarEventAdapter getRecyclerAdapter() {
        return recyclerAdapter.getValue();
    }

    @Override
    public void setupCalendarView() {
        super.setupCalendarView();

        EventCalendarView view = getCalendarView();
        // Posted after the super call, so it runs after CalendarSetupTask on the same view queue.
        view.post(new DateSelectionSetupTask(view, this));
    }

    @Override
    public void onLoadEventsSuccess(List<Event> events) {
        // The empty container is set first; the base call then hides the list in the same empty
        // case.
        ViewKt.visibleIf$default(getContainerEmpty(), events.isEmpty(), 0, null, null, 14, null);
        super.onLoadEventsSuccess(events);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Factory that returns a new fragment with no arguments.
         */
        public final BlueberryEventCalendarFragment newInstance() {
            return new BlueberryEventCalendarFragment();
        }
    }
}
