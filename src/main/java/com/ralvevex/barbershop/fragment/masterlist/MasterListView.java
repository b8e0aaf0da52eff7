/*
 * Extends the refresh contract with the booking lists for services, service groups and times. It
 * also takes the click listeners of the calendar days and recommended date adapters, so one
 * implementation both displays the data and handles those clicks.
 */
package com.ralvevex.barbershop.fragment.masterlist;

import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.calendar.CalendarDaysAdapter;
import com.ralvevex.barbershop.booking.recommendeddate.RecommendedDateAdapter;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public interface MasterListView extends ListRefreshView, CalendarDaysAdapter.OnBookingCalendarItemClickListener,
        RecommendedDateAdapter.RecommendedDateClickListener {

    /**
     * Carries the same element type as showMasterList in ListRefreshView.
     */
    void showMasterItems(List<LocalDateTime> masterItems);
    void showServices(List<CalendarItem> calendarItems);
    void showServiceGroups(List<CalendarItem> calendarItems);
    void showEmployees(List<LocalTime> employeeItems);
}
