/*
 * Blueberry booking calendar screen on top of BaseBookingCalendarFragment. setupBookingCalendar
 * attaches three lists (start times, the horizontal day grid and the recommended dates), and the
 * presenter then feeds them through the view callbacks below. The grid's span count is the number
 * of start times, so each day is one column. A scroll listener keeps the day header aligned and
 * asks the presenter for more data at the right edge. loadingMore is the state shared between that
 * listener and the callbacks.
 */
package com.ralvevex.barbershop.fragment.booking.calendar.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.calendar.CalendarDaysAdapter;
import com.ralvevex.barbershop.booking.date.MenuDateAdapter;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.model.RecommendedDate;
import com.ralvevex.barbershop.booking.recommendeddate.RecommendedDateAdapter;
import com.ralvevex.barbershop.booking.staff.BlueberryBookingStaffAdapter;
import com.ralvevex.barbershop.booking.time.TimeListAdapter;
import com.ralvevex.barbershop.calendar.FullCalendar;
import com.ralvevex.barbershop.fragment.booking.calendar.AdditionalServicesCalendarPresenter;
import com.ralvevex.barbershop.fragment.masterlist.MasterListView;
import com.ralvevex.barbershop.suggestedcalendar.FullSuggestedCalendar;
import com.ralvevex.barbershop.util.ToolbarStyler;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Blueberry booking calendar: a grid with one column per day and one row per start time, the days
 * above it and the times beside it, plus the recommended dates. Scrolling to the grid's end loads
 * the next month.
 */
public final class BlueberryBookingCalendarFragment extends BaseBookingCalendarFragment implements MasterListView {

    public static final Companion Companion = new Companion();

    private CalendarDaysAdapter calendarAdapter;
    private RecommendedDateAdapter recommendedDatesAdapter;
    private TimeListAdapter timesAdapter;
    private GridLayoutManager calendarLayoutManager;
    /**
     * Set when the grid reaches its right edge and cleared only by showServiceGroups, so each edge
     * hit starts one load.
     */
    private boolean loadingMore;

    private RecyclerView getCalendarRv() {
        return (RecyclerView) requireView().findViewById(R.id.recycler_calendar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
    }

    @Override
    public AdditionalServicesCalendarPresenter createPresenter(int serviceId, List<Integer> additionalServiceIds) {
        // The presenter is built with this fragment as its view, the menu controller, the main
        // service id and the add-on service ids.
        return new AdditionalServicesCalendarPresenter(this, getMenuController(), serviceId, additionalServiceIds);
    }

    @Override
    public void setupBookingCalendar() {
        RecyclerView timesRv = getTimesRv();
        timesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The times adapter is given the category from the stored app config.
        timesAdapter = new TimeListAdapter(getMenuController().getAppConfigStorage().getCategory());
        timesRv.setAdapter(timesAdapter);

        RecyclerView calendarRv = getCalendarRv();
        // Span count starts at 1 and is reset to the number of start times in showEmployees.
        calendarLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        calendarRv.setLayoutManager(calendarLayoutManager);
        calendarAdapter = new CalendarDaysAdapter(this);
        calendarRv.setAdapter(calendarAdapter);
        calendarRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The day header follows the grid column by column.
                getDatesRv().scrollBy(dx, 0);
                // canScrollHorizontally(1) is false only at the right end. dx > 0 excludes
                // leftward scrolls and the zero-distance call made after layout, and loadingMore
                // stops each further pixel of scroll from calling fillCalendar again.
                if (dx > 0 && !loadingMore && !recyclerView.canScrollHorizontally(1)) {
                    loadingMore = true;
                    getPresenter().fillCalendar();
                }
            }
        });

        RecyclerView recommendedRv = (RecyclerView) requireView().findViewById(R.id.recycler_recommended_dates);
        recommendedRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recommendedDatesAdapter = new RecommendedDateAdapter(getMenuController(), this);
        recommendedRv.setAdapter(recommendedDatesAdapter);
    }

    @Override
    public void showFullCalendar(FullCalendar response) {
        super.showFullCalendar(response);
        // Runs after the base class has shown the calendar; the recommended dates are replaced,
        // then the presenter's onRefresh is called.
        recommendedDatesAdapter.setRecommendedDates(response.getRecommendedDates());
        getPresenter().onRefresh();
    }

    @Override
    public void showSuggestedCalendar(FullSuggestedCalendar response) {
        super.showSuggestedCalendar(response);
        // Same order as showFullCalendar, applied to the suggested calendar response.
        recommendedDatesAdapter.setRecommendedDates(response.getRecommendedDates());
        getPresenter().onRefresh();
    }

    @Override
    public void showMasterList(List<LocalDateTime> days) {
        // Replaces the day header's dates, while showMasterItems appends to them.
        getDatesAdapter().setDates(days);
    }

    @Override
    public void showMasterItems(List<LocalDateTime> days) {
        getDatesAdapter().addDates(days);
    }

    @Override
    public void showServices(List<CalendarItem> calendarItems) {
        // Replaces the grid's items without touching loadingMore.
        calendarAdapter.setCalendarDays(calendarItems);
    }

    @Override
    public void showServiceGroups(List<CalendarItem> calendarItems) {
        // Clears the guard so that the next time the grid reaches its right edge another load can
        // start.
        loadingMore = false;
        calendarAdapter.setCalendarDays(calendarItems);
    }

    @Override
    public void showEmployees(List<LocalTime> times) {
        timesAdapter.setTimes(times);
        // Each start time is one row of every day column. Math.max keeps the span at 1 for an
        // empty list, since GridLayoutManager rejects a span below 1.
        calendarLayoutManager.setSpanCount(Math.max(1, times.size()));
    }

    @Override
    public void onBookingCalendarItemClick(CalendarItem calendarItem, int position) {
        // The clicked cell is highlighted before the presenter records the chosen time.
        calendarAdapter.setSelectedPosition(position);
        getPresenter().setSelectedTime(calendarItem);
    }

    @Override
    public void onRecommendedDateClick(RecommendedDate recommendedDate, int position) {
        recommendedDatesAdapter.updateSelectedPosition(position);
        int column = getDatesAdapter().indexOfDate(recommendedDate.getDate());
        // indexOfDate gives a negative column when the date is not in the header, and then nothing
        // scrolls. Items fill a column before the next one, so with 8 start times column 2 begins
        // at position 2 * 8 = 16.
        if (column >= 0) {
            getCalendarRv().scrollToPosition(column * calendarLayoutManager.getSpanCount());
        }
    }

    @Override
    public void setCategoryTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public MenuDateAdapter createDatesAdapter() {
        return new MenuDateAdapter(getMenuController());
    }

    @Override
    public BlueberryBookingStaffAdapter createStaffAdapter() {
        return new BlueberryBookingStaffAdapter(getMenuController(), getStaffClickListener());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_calendar_blueberry;
    }

    public static final class Companion {
        private Companion() {
        }

        public final BlueberryBookingCalendarFragment newInstance(int serviceId, String categoryName,
                                                                  String description, List<Integer> additionalServiceIds) {
            BlueberryBookingCalendarFragment fragment = new BlueberryBookingCalendarFragment();
            Bundle args = new Bundle();
            args.putInt("EXTRA_SERVICE_ID", serviceId);
            args.putString("EXTRA_SERVICE_CATEGORY_NAME", categoryName);
            args.putString("EXTRA_DESCRIPTION", description);
            // putIntegerArrayList needs an ArrayList, so the ids are copied; a null list throws
            // NullPointerException here.
            args.putIntegerArrayList("EXTRA_ADDITIONAL_SERVICE_IDS", new ArrayList<>(additionalServiceIds));
            fragment.setArguments(args);
            return fragment;
        }
    }
}
