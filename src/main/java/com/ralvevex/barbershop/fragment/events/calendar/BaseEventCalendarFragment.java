/*
 * Shared calendar screen logic that binds the toolbar, view flipper, month calendar and event list
 * through view delegates, creates the presenter when the view is created, and asks it for the
 * current month's events. The presenter answers through onLoadEventsSuccess, showBookableEvents or
 * onLoadEventsError; each of these switches the flipper to child 1, then fills the list, marks
 * days on the calendar or shows an error. Subclasses supply the layout, title, header font and
 * list adapter. Calendar styling and the month-change listener are applied later by a
 * CalendarSetupTask posted to the calendar view. The menu controller comes from the host context
 * in onAttach and must be set before onViewCreated runs.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventCalendarItem;
import com.ralvevex.barbershop.calendar.adapter.CalendarEventAdapter;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.EventCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseEventCalendarFragment extends BaseFragment implements EventCalendarFragmentView {

    // Property references handed to the view binding delegates
    static final KProperty[] DELEGATED_PROPERTIES = {
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventCalendarFragment.class), "toolbar",
                    "getToolbar()Landroidx/appcompat/widget/Toolbar;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventCalendarFragment.class), "viewFlipper",
                    "getViewFlipper()Landroid/widget/ViewFlipper;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventCalendarFragment.class), "calendarView",
                    "getCalendarView()Lcom/ralvevex/barbershop/view/EventCalendarView;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventCalendarFragment.class), "eventsRv",
                    "getEventsRv()Landroidx/recyclerview/widget/RecyclerView;")
    };

    private static final String TAG = BaseEventCalendarFragment.class.getSimpleName();

    public static final Companion Companion = new Companion();

    protected BaseEventCalendarFragment2 presenter;
    protected MenuController menuController;
    private HashMap viewCache;

    /**
     * View delegates for ids in the layout from getLayoutRes; each getter reads its delegate with
     * the matching DELEGATED_PROPERTIES entry.
     */
    private final ReadOnlyProperty toolbarView = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty viewFlipperView = FragmentExtensionsKt.view(this, R.id.event_calendar_view_flipper);
    private final ReadOnlyProperty calendarView = FragmentExtensionsKt.view(this, R.id.calendar);
    private final ReadOnlyProperty eventsRecycler = FragmentExtensionsKt.view(this, R.id.events_recycler);
    private final Lazy<Drawable> calendarCircleIconBg;

    public BaseEventCalendarFragment() {
        // The drawable is created on the first read and reused afterward, so the stroke colour set
        // in setupCalendarView is on the same instance that TodayDecorator later receives. The
        // first read throws NullPointerException if the fragment has no context at that moment.
        calendarCircleIconBg = LazyKt.lazy(new Function0<Drawable>() {
            @Override
            public Drawable invoke() {
                Context context = BaseEventCalendarFragment.this.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }
                return ContextCompat.getDrawable(context, R.drawable.background_calendar_circle);
            }
        });
    }

    /**
     * Static accessor that lets CalendarSetupTask reach the private lazy drawable.
     */
    public static Drawable circleIconBgOf(BaseEventCalendarFragment fragment) {
        return fragment.getCalendarCircleIconBg();
    }

    private Drawable getCalendarCircleIconBg() {
        return calendarCircleIconBg.getValue();
    }

    private RecyclerView getEventsRv() {
        return (RecyclerView) eventsRecycler.getValue(this, DELEGATED_PROPERTIES[3]);
    }

    /**
     * Fixed-size vertical list backed by the subclass adapter; onViewCreated calls this after
     * setupCalendarView.
     */
    private void setupEventsRecycler() {
        RecyclerView view = getEventsRv();
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(getRecyclerAdapter());
    }

    /**
     * Shows a toast built from the code and message, moves the flipper to child 1 and broadcasts
     * the block-screen action. Throws NullPointerException if the fragment is detached when
     * called.
     */
    @Override
    public void onLoadEventsError(Integer errorCode, String errorMessage) {
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        ToastUtil.showErrorToast(context, errorCode, errorMessage);
        getViewFlipper().setDisplayedChild(1);

        Context broadcastContext = getContext();
        if (broadcastContext != null) {
            broadcastContext.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied through the subclass on every resume.
        setTitle(getString(R.string.CALENDAR));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);

        ContextKt.castContext(context, MenuController.class);
        // The host activity must implement MenuController; otherwise this cast throws
        // ClassCastException.
        menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);

        // The presenter must exist before setupCalendarView, because the posted task's month
        // listener calls getPresenter.
        presenter = new EventCalendarPresenter(this, menuController);

        setupCalendarView();
        setupEventsRecycler();

        // The first load uses the current time, so the month that opens is the one containing
        // today.
        presenter.loadMonthEvents(Calendar.getInstance().getTimeInMillis());
    }

    @Override
    public boolean dispose() {
        return false;
    }

    @Override
    public void onItemClick(long eventId) {
        Timber.d("onCalendarEventItemClick, eventId = " + eventId, new Object[0]);
        // The id is boxed and passed to the menu view, which opens the event info screen.
        menuController.getMenuView().openEventInfoFragment(Long.valueOf(eventId));
    }

    @Override
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    protected final BaseEventCalendarFragment2 getPresenter() {
        return presenter;
    }

    protected final EventCalendarView getCalendarView() {
        return (EventCalendarView) calendarView.getValue(this, DELEGATED_PROPERTIES[2]);
    }

    public abstract void setTitle(String title);

    public abstract String getHeaderFontPath();

    public abstract int getLayoutRes();

    protected final MenuController getMenuController() {
        return menuController;
    }

    public abstract CalendarEventAdapter getRecyclerAdapter();

    protected final Toolbar getToolbar() {
        return (Toolbar) toolbarView.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    protected final ViewFlipper getViewFlipper() {
        return (ViewFlipper) viewFlipperView.getValue(this, DELEGATED_PROPERTIES[1]);
    }

    /**
     * The brand stroke colour goes on the shared drawable immediately. The rest waits for the
     * view's queue, which runs posted tasks in order, so a subclass override can post further
     * setup behind this task.
     */
    public void setupCalendarView() {
        Drawable circleIconBg = getCalendarCircleIconBg();
        if (circleIconBg != null) {
            DrawableExtensionsKt.setStrokeColor(circleIconBg, menuController.getBrandColor());
        }

        EventCalendarView view = getCalendarView();
        view.post(new CalendarSetupTask(view, this));
    }

    @Override
    public void showBookableEvents(List<EventCalendarItem> eventsCalendar) {
        // Child 1 is shown before the days are marked.
        getViewFlipper().setDisplayedChild(1);

        // Each event's day is selected; nothing is cleared first, so days selected by earlier
        // loads stay selected.
        for (EventCalendarItem event : eventsCalendar) {
            getCalendarView().setDateSelected(CalendarDay.from(event.getDay().toDate()), true);
        }
    }

    @Override
    public void onLoadEventsSuccess(List<Event> events) {
        getViewFlipper().setDisplayedChild(1);
        // The list is visible only for a non-empty result; mask 14 (binary 1110) makes the
        // generated default-argument helper use defaults for the three parameters after the
        // condition.
        ViewKt.visibleIf$default(getEventsRv(), !events.isEmpty(), 0, null, null, 14, null);

        // On an empty result the adapter keeps its previous events, but the list stays hidden.
        if (!events.isEmpty()) {
            getRecyclerAdapter().setEvents(events);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return TAG;
        }
    }
}
