/*
 * Adds time-slot selection on top of a booking calendar fragment: it wires two arrow views to
 * month paging, fills the dates list and the times adapter from presenter callbacks, and turns
 * date, time and staff clicks into presenter updates. The three listener objects share one
 * pattern, updating the dates or times adapter first and then the presenter, so the visible
 * selection and the presenter's selected time stay in step. A subclass must hand in a times
 * adapter through setBookingTimesAdapter before any time list arrives or any listener fires, since
 * every path that reads it throws while it is unset.
 */
package com.ralvevex.barbershop.fragment.booking.calendar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.fragment.masterlist.ServiceGroupView;
import com.ralvevex.barbershop.fragment.masterlist.ServiceListFragment;
import com.ralvevex.barbershop.fragment.booking.calendar.SelectedMonthPresenter;
import com.ralvevex.barbershop.booking.time.BaseBookingTimeAdapter;
import com.ralvevex.barbershop.recycler.decoration.BookingCalendarDividerDecoration;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.joda.time.LocalDateTime;
import timber.log.Timber;

public abstract class BaseTimeSelectableBookingCalendarFragment extends BaseBookingCalendarFragment implements ServiceGroupView {
    /**
     * Each view is a read-only delegate whose getter passes the KProperty at a fixed index of
     * propertyDelegates, so the getter indexes must match that array's order: 0 arrowLeft, 1
     * arrowRight, 2 containerRecyclerDates.
     */
    private final ReadOnlyProperty arrowLeft = FragmentExtensionsKt.view(this, R.id.calendar_arrow_left);
    private final ReadOnlyProperty arrowRight = FragmentExtensionsKt.view(this, R.id.calendar_arrow_right);
    private final ReadOnlyProperty containerRecyclerDates = FragmentExtensionsKt.view(this, R.id.container_recyclers_dates);

    /**
     * Returns the left arrow view (delegate index 0), not a recycler; setupNextButton uses it as
     * the previous-month control.
     */
    protected final ImageView setupStaffRecycler() {
        return (ImageView) arrowLeft.getValue(this, propertyDelegates[0]);
    }

    /**
     * Returns the right arrow view (delegate index 1); setupNextButton uses it as the next-month
     * control.
     */
    protected final ImageView showContent() {
        return (ImageView) arrowRight.getValue(this, propertyDelegates[1]);
    }

    protected final LinearLayout getContainerRecyclerDates() {
        return (LinearLayout) containerRecyclerDates.getValue(this, propertyDelegates[2]);
    }

    private HashMap viewCache;
    /**
     * Stays null until setBookingTimesAdapter is called; getBookingTimesAdapter and
     * showServiceGroupItems throw an uninitialized-property exception while it is null.
     */
    protected BaseBookingTimeAdapter bookingTimesAdapter;

    private final Function1<Integer, Unit> dateSelectedListener = new DateSelectedListener();

    private final Function2<CalendarItem, Integer, Unit> timeSelectedListener = new TimeSelectedListener();

    private final Function2<Integer, Integer, Unit> timeRangeListener = new TimeRangeListener();

    /**
     * Replaces the parent's staff click handler with timeRangeListener, which still runs the
     * parent's handler before clearing the chosen time.
     */
    @Override
    protected Function2<Integer, Integer, Unit> getStaffClickListener() {
        return timeRangeListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public SelectedMonthPresenter createPresenter(int masterId, List<Integer> additionalServiceIds) {
        Intrinsics.checkParameterIsNotNull(additionalServiceIds, "additionalServiceIds");

        return new SelectedMonthPresenter(this, getMenuController(), masterId, additionalServiceIds);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
    }

    protected final void setBookingTimesAdapter(BaseBookingTimeAdapter adapter) {
        this.bookingTimesAdapter = adapter;
    }

    @Override
    protected void setupNextButton() {
        super.setupNextButton();

        // If any dates are shown, position 0 is selected through the date listener first, which
        // also clears the chosen time and calls the presenter's onStart; only then does the
        // presenter move back a month. Example: with five dates listed, a tap selects date 0 and
        // then calls showPreviousMonth; with none listed, only the month changes.
        setupStaffRecycler().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDatesAdapter().getItemCount() > 0) {
                    getDateSelectedListener().invoke(0);
                }
                getPresenter().showPreviousMonth();
            }
        });
        // Same order as the left arrow, but the presenter moves forward one month.
        showContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDatesAdapter().getItemCount() > 0) {
                    getDateSelectedListener().invoke(0);
                }
                getPresenter().showNextMonth();
            }
        });
    }

    protected final BaseBookingTimeAdapter getBookingTimesAdapter() {
        BaseBookingTimeAdapter baseBookingTimeAdapter = this.bookingTimesAdapter;
        // Fails fast with Kotlin's uninitialized-property exception naming bookingTimesAdapter
        // instead of returning null.
        if (baseBookingTimeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookingTimesAdapter");
            throw null;
        }
        return baseBookingTimeAdapter;
    }

    protected final Function1<Integer, Unit> getDateSelectedListener() {
        return this.dateSelectedListener;
    }

    protected final Function2<CalendarItem, Integer, Unit> getTimeSelectedListener() {
        return this.timeSelectedListener;
    }

    @Override
    protected void setupDatesRecycler() {
        super.setupDatesRecycler();
        // The divider decoration is added only after the parent has set up the dates list.
        getDatesRv().addItemDecoration(new BookingCalendarDividerDecoration(getContext()));
    }

    @Override
    public void showMasterList(List<LocalDateTime> dates) {
        Intrinsics.checkParameterIsNotNull(dates, "dates");

        // mask 14: the remaining optional arguments take their default values
        ViewKt.visibleIf$default(getContainerRecyclerDates(), !dates.isEmpty(), 0, null, null, 14, null);
        if (!dates.isEmpty()) {
            getDatesAdapter().setDates(dates);
            // Jumps back to the first date so a newly loaded list starts at its beginning.
            getDatesRv().scrollToPosition(0);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // A null cache is left as is, so clearing is harmless before any view was cached.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void showServiceGroupItems(List<CalendarItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");

        // Hands the new time slots to the times adapter; with no adapter set this throws the same
        // exception as getBookingTimesAdapter.
        BaseBookingTimeAdapter baseBookingTimeAdapter = this.bookingTimesAdapter;
        if (baseBookingTimeAdapter != null) {
            baseBookingTimeAdapter.setTimes(items);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bookingTimesAdapter");
            throw null;
        }
    }

    static final KProperty[] propertyDelegates = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseTimeSelectableBookingCalendarFragment.class),
                    "arrowLeft", "getArrowLeft()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseTimeSelectableBookingCalendarFragment.class),
                    "arrowRight", "getArrowRight()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseTimeSelectableBookingCalendarFragment.class),
                    "containerRecyclerDates", "getContainerRecyclerDates()Landroid/widget/LinearLayout;"))
    };

    final class TimeRangeListener extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
        TimeRangeListener() {
            super(2);
        }

        @Override
        public Unit invoke(Integer integer, Integer num) {
            // The boxed Function2 entry unboxes both values and forwards to the int overload; a
            // null Integer fails with a NullPointerException here.
            invoke(integer.intValue(), num.intValue());
            return Unit.INSTANCE;
        }

        /**
         * Runs the parent's staff click handling first, then clears the times adapter's selection
         * and the presenter's selected time, so no time stays chosen across a staff change.
         */
        public final void invoke(int masterGid, int timeStampStart) {
            BaseTimeSelectableBookingCalendarFragment.super.getStaffClickListener().invoke(masterGid, timeStampStart);
            getBookingTimesAdapter().clearSelection();
            getPresenter().setSelectedTime((CalendarItem) null);
        }
    }

    final class TimeSelectedListener extends Lambda<Unit> implements Function2<CalendarItem, Integer, Unit> {
        TimeSelectedListener() {
            super(2);
        }

        @Override
        public Unit invoke(CalendarItem calendarItem, Integer num) {
            invoke(calendarItem, num.intValue());
            return Unit.INSTANCE;
        }

        /**
         * A null item is rejected before either update; otherwise the tapped row is marked by
         * position in the adapter and the item is stored in the presenter.
         */
        public final void invoke(CalendarItem calendarItem, int position) {
            Intrinsics.checkParameterIsNotNull(calendarItem, "calendarItem");

            getBookingTimesAdapter().selectTime(position);
            getPresenter().setSelectedTime(calendarItem);
        }
    }

    final class DateSelectedListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        DateSelectedListener() {
            super(1);
        }

        @Override
        public Unit invoke(Integer num) {
            invoke(num.intValue());
            return Unit.INSTANCE;
        }

        /**
         * Selects the date row and clears any chosen time in both the adapter and the presenter
         * before passing the new position to the presenter and calling onStart, so onStart always
         * runs with no time selected.
         */
        public final void invoke(int position) {
            getDatesAdapter().setSelectedPosition(position);
            getBookingTimesAdapter().clearSelection();
            ServiceListFragment presenter = getPresenter();
            presenter.setSelectedTime((CalendarItem) null);
            presenter.onPositionChanged(position);
            presenter.onStart();
        }
    }
}
