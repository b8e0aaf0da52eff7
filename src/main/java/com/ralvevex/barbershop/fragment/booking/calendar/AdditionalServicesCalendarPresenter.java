/*
 * Builds a booking grid and extends it a month at a time. The grid has one row per day in
 * loadedDays and one column per booking-interval time. cancelJob fills loadedDays with today
 * through one month ahead. Each successful load then appends the next window of days through
 * requestSuggestionCalendar and moves lastLoadedDate forward. Slots come from the full calendar's
 * sessions (getMergedSlots) or the suggested calendar's combinations (getAllSlots), and
 * mergeSlotsByDay pads both into the grid with placeholders. onRefresh builds the matching column
 * of start times.
 */
package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.calendar.DefaultCalendar;
import com.ralvevex.barbershop.calendar.DefaultCalendarDay;
import com.ralvevex.barbershop.booking.model2.CalendarRequestModel;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendar;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendarDay;
import com.ralvevex.barbershop.fragment.masterlist.MasterListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public final class AdditionalServicesCalendarPresenter extends AbstractCalendarFragment {

    private final MasterListView calendarView;
    private final List<Integer> serviceIds;
    /**
     * Last day of the loaded window. It starts one month ahead to match the last day cancelJob
     * adds, and moves forward a month each time requestSuggestionCalendar runs, so each request
     * begins on the day after it.
     */
    private LocalDateTime lastLoadedDate;
    /**
     * Days in display order. mergeSlotsByDay emits one row per entry, so slot groups passed to it
     * must follow the same order.
     */
    private final List<LocalDateTime> loadedDays;

    public AdditionalServicesCalendarPresenter(MasterListView calendarView, MenuController menuController, int serviceId, List<Integer> serviceIds) {
        super(calendarView, menuController, serviceId, serviceIds);
        this.lastLoadedDate = LocalDateTime.now().plusMonths(1);
        this.calendarView = calendarView;
        this.serviceIds = serviceIds;
        this.loadedDays = new ArrayList<>();
    }

    /**
     * Adds every day from now to one month ahead to loadedDays, both ends included (a 30-day month
     * gives 31 entries), then shows the whole list. Each entry keeps the current time of day.
     */
    @Override
    public void cancelJob() {
        LocalDateTime firstDay = LocalDateTime.now();
        LocalDateTime lastDay = firstDay.plusMonths(1);
        for (; firstDay.compareTo(lastDay) <= 0; firstDay = firstDay.plusDays(1)) {
            loadedDays.add(firstDay);
        }
        calendarView.showMasterList(loadedDays);
    }

    @Override
    public void showCalendarSlots() {
        calendarView.showServices(getMergedSlots());
    }

    @Override
    public void showSuggestedSlots() {
        calendarView.showServices(getAllSlots());
    }

    /**
     * Uses the suggested calendar's working hours with no duration, so each row runs up to and
     * including the end time: 10:00 to 12:00 at a 30-minute interval gives 5 columns.
     */
    private List<CalendarItem> getAllSlots() {
        List<List<CalendarItem>> services = getServiceSlotLists();
        LocalTime startTime = getFullSuggestedCalendar().getSuggestedCalendar().getWorkingHours().getStartTime();
        LocalTime endTime = getFullSuggestedCalendar().getSuggestedCalendar().getWorkingHours().getEndTime();
        return mergeSlotsByDay(services, null, startTime, endTime);
    }

    /**
     * Days whose combinations give no slots are dropped here. mergeSlotsByDay still finds the gap,
     * because the next group's date no longer matches the loaded day.
     */
    private List<List<CalendarItem>> getServiceSlotLists() {
        List<List<CalendarItem>> services = new ArrayList<>();
        for (SuggestedCalendarDay day : getFullSuggestedCalendar().getSuggestedCalendar().getDays()) {
            List<CalendarItem> dayServices = buildSlotsFromCombinations(day.getCombinations());
            if (!dayServices.isEmpty()) {
                services.add(dayServices);
            }
        }
        return services;
    }

    // Builds one row of slots per loaded day; times without a matching slot get an empty placeholder.
    private List<CalendarItem> mergeSlotsByDay(List<? extends List<CalendarItem>> serviceSlots, Integer serviceDuration, LocalTime startTime, LocalTime endTime) {
        // dayIndex walks loadedDays, while daySlotsIndex walks serviceSlots and advances only when
        // a group is used. A group is therefore consumed only by the loaded day whose date matches
        // its first slot.
        int bookingInterval = getBookingSettings().getSort().getBookingInterval();
        int dayIndex = 0;
        int daySlotsIndex = 0;
        List<CalendarItem> mergedSlots = new ArrayList<>();
        for (LocalDateTime day : loadedDays) {
            LocalTime tempStartTime = startTime;
            // With no group for this day the whole row is placeholders, with the same count a
            // filled row would have.
            if (isDayEmpty(serviceSlots, daySlotsIndex, dayIndex)) {
                mergedSlots.addAll(buildTimeSlots(bookingInterval, serviceDuration, startTime, endTime));
            } else {
                // A non-null duration ends the row early so the service still finishes by endTime:
                // 10:00 to 12:00 with 60 minutes and a 30-minute interval gives 10:00, 10:30 and
                // 11:00.
                LocalTime lastStartTime = serviceDuration == null ? endTime : endTime.minusMinutes(serviceDuration);
                int serverDaySlotsIndex = 0;
                for (LocalTime currentDay = tempStartTime; currentDay.compareTo(lastStartTime) <= 0; currentDay = currentDay.plusMinutes(bookingInterval)) {
                    // On a match this takes the group's next unused slot in list order, not the
                    // slot that matched. It relies on the group being sorted by time with one slot
                    // per grid time; getMergedSlots removes repeated times before calling.
                    if (containsDate(serviceSlots.get(daySlotsIndex), currentDay)) {
                        mergedSlots.add(serviceSlots.get(daySlotsIndex).get(serverDaySlotsIndex));
                        serverDaySlotsIndex++;
                    } else {
                        // A placeholder keeps the row as long as the grid. It holds empty lists,
                        // the current time and a false flag.
                        CalendarItem slot = new CalendarItem(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.listOf(LocalDateTime.now()), false);
                        mergedSlots.add(slot);
                    }
                    LocalTime newDay = currentDay.plusMinutes(bookingInterval);
                    // LocalTime wraps past midnight, so a next time that compares smaller means
                    // the day has run out. Stopping here keeps the loop from running forever when
                    // the end time is close to midnight.
                    if (currentDay.compareTo(newDay) > 0) {
                        break;
                    }
                }
                // Only a day that used a group moves on to the next group.
                daySlotsIndex++;
            }
            dayIndex++;
        }
        return mergedSlots;
    }

    /**
     * Produces one placeholder for each grid time of a day, using the same end rule as a filled
     * row, so empty and filled days have equal length.
     */
    private List<CalendarItem> buildTimeSlots(int bookingInterval, Integer serviceDuration, LocalTime startTime, LocalTime endTime) {
        List<CalendarItem> timeSlots = new ArrayList<>();
        if (serviceDuration != null) {
            endTime = endTime.minusMinutes(serviceDuration);
        }
        while (startTime.compareTo(endTime) <= 0) {
            CalendarItem item = new CalendarItem(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.listOf(LocalDateTime.now()), false);
            timeSlots.add(item);
            LocalTime newStartTime = startTime.plusMinutes(bookingInterval);
            // Same midnight wrap guard as in mergeSlotsByDay.
            if (startTime.compareTo(newStartTime) > 0) {
                break;
            }
            startTime = newStartTime;
        }
        return timeSlots;
    }

    /**
     * A day is empty when the groups are used up, or when the next group holds no slots or belongs
     * to another date; the date is read from the first time of the group's first slot. The isEmpty
     * check runs before get(0), so an empty group is never indexed.
     */
    private boolean isDayEmpty(List<? extends List<CalendarItem>> serviceSlots, int daySlotsIndex, int dayIndex) {
        return serviceSlots.isEmpty() ||
                daySlotsIndex >= serviceSlots.size() ||
                serviceSlots.get(daySlotsIndex).isEmpty() ||
                !isSameDay(loadedDays.get(dayIndex), CollectionsKt.first(serviceSlots.get(daySlotsIndex).get(0).getTimes()));
    }

    /**
     * Builds the column of start times shown beside the grid. Without extra services the full
     * calendar's hours apply and the end is pulled back by the appointment duration: 9:00 to 18:00
     * with 60 minutes and a 30-minute interval gives 9:00 through 17:00, 17 times. With services
     * the suggested end time is used as is, as in getAllSlots.
     */
    @Override
    public void onRefresh() {
        int bookingInterval = getBookingSettings().getSort().getBookingInterval();
        LocalTime startTime;
        LocalTime endTime;
        if (serviceIds.isEmpty()) {
            int serviceDuration = getFullCalendar().getAppointment().getDuration();
            startTime = getFullCalendar().getCalendar().getWorkingHours().getStartTime();
            endTime = getFullCalendar().getCalendar().getWorkingHours().getEndTime().minusMinutes(serviceDuration);
        } else {
            startTime = getFullSuggestedCalendar().getSuggestedCalendar().getWorkingHours().getStartTime();
            endTime = getFullSuggestedCalendar().getSuggestedCalendar().getWorkingHours().getEndTime();
        }
        List<LocalTime> timeSlots = new ArrayList<>();
        while (startTime.compareTo(endTime) <= 0) {
            timeSlots.add(startTime);
            LocalTime newStartTime = startTime.plusMinutes(bookingInterval);
            if (startTime.compareTo(newStartTime) > 0) {
                break;
            }
            startTime = newStartTime;
        }
        calendarView.showEmployees(timeSlots);
    }

    /**
     * Requests the window after lastLoadedDate for the full calendar. On success the new days are
     * appended before the grid is rebuilt. lastLoadedDate only moves in that path, so after an
     * error (reported through DaySlotsErrorHandler) the next call asks for the same range.
     */
    @Override
    public void loadFullCalendarData() {
        // The group flag comes from the calendar in use: the full one when serviceIds is empty,
        // otherwise the suggested one.
        boolean groupAppointment = (serviceIds.isEmpty() ?
                getFullCalendar().getAppointment() : getFullSuggestedCalendar().getAppointment()).isGroupAppointment();
        CalendarRequestModel request = new CalendarRequestModel(lastLoadedDate.plusDays(1),
                lastLoadedDate.plusMonths(1),
                serviceIds, groupAppointment
        );
        getRepository().getCalendar(getServiceId(), request, getCoroutineContext(), new Function1<DefaultCalendar, Unit>() {
            @Override
            public Unit invoke(DefaultCalendar defaultCalendar) {
                getFullCalendar().getCalendar().getDays().addAll(defaultCalendar.getDays());
                loadFullCalendarData(AdditionalServicesCalendarPresenter.this);
                return Unit.INSTANCE;
            }
        }, new DaySlotsErrorHandler(calendarView));
    }

    /**
     * Static entry called by the success callback; it only forwards to requestFullCalendar.
     */
    public static void loadFullCalendarData(AdditionalServicesCalendarPresenter self) {
        self.requestFullCalendar();
    }

    /**
     * Order matters: requestSuggestionCalendar must add the new days to loadedDays first.
     * getMergedSlots builds one row per loaded day and would otherwise leave the new month out.
     */
    private void requestFullCalendar() {
        requestSuggestionCalendar();
        calendarView.showServiceGroups(getMergedSlots());
    }

    /**
     * Suggested-calendar counterpart of loadFullCalendarData. New days are appended, then
     * loadMonthAndShowAllSlots extends the window and shows every slot; errors go to
     * AllSlotsErrorHandler.
     */
    @Override
    public void loadSuggestionCalendarData() {
        boolean groupAppointment = (serviceIds.isEmpty() ?
                getFullCalendar().getAppointment() : getFullSuggestedCalendar().getAppointment()).isGroupAppointment();
        CalendarRequestModel request = new CalendarRequestModel(lastLoadedDate.plusDays(1),
                lastLoadedDate.plusMonths(1),
                serviceIds, groupAppointment
        );
        getRepository().getBookingPreview(getServiceId(), request, getCoroutineContext(), new Function1<SuggestedCalendar, Unit>() {
            @Override
            public Unit invoke(SuggestedCalendar suggestedCalendar) {
                getFullSuggestedCalendar().getSuggestedCalendar().getDays().addAll(suggestedCalendar.getDays());
                loadSuggestedCalendarData(AdditionalServicesCalendarPresenter.this);
                return Unit.INSTANCE;
            }
        }, new AllSlotsErrorHandler(calendarView));
    }

    public static void loadSuggestedCalendarData(AdditionalServicesCalendarPresenter self) {
        self.loadMonthAndShowAllSlots();
    }

    /**
     * Sends no request. It extends loadedDays by the next window, moves lastLoadedDate forward one
     * month and shows only the new days.
     */
    private void requestSuggestionCalendar() {
        List<LocalDateTime> masterItemList = new ArrayList<>();
        // Starts on the day after lastLoadedDate. Example:
        // lastLoadedDate Mar 15 gives Mar 16 through Apr 15.
        LocalDateTime firstDay = lastLoadedDate.plusDays(1);
        LocalDateTime lastDay = lastLoadedDate.plusMonths(1);
        for (; firstDay.compareTo(lastDay) <= 0; firstDay = firstDay.plusDays(1)) {
            masterItemList.add(firstDay);
            loadedDays.add(firstDay);
        }
        lastLoadedDate = lastLoadedDate.plusMonths(1);
        calendarView.showMasterItems(masterItemList);
    }

    /**
     * Extends loadedDays before getAllSlots reads it, for the same reason as in
     * requestFullCalendar.
     */
    private void loadMonthAndShowAllSlots() {
        requestSuggestionCalendar();
        calendarView.showServiceGroups(getAllSlots());
    }

    /**
     * Shows the short name of the current month.
     */
    @Override
    public void closeCloseables() {
        calendarView.showMessage(LocalDateTime.now().monthOfYear().getAsShortText());
    }

    /**
     * Removes repeated times within each day group, then pads the groups into the grid using the
     * full calendar's hours and the appointment duration, so each row ends at the last start that
     * still fits.
     */
    private List<CalendarItem> getMergedSlots() {
        Iterable<List<CalendarItem>> daySlotGroups = getDaySlotGroups();
        // Sizes the list from the group count, falling back to 10 when the iterable is not a
        // collection.
        ArrayList<List<CalendarItem>> daySlotsWithoutDublicates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(daySlotGroups, 10));
        for (List<CalendarItem> daySlots : daySlotGroups) {
            // Keep only the first slot for each date
            HashSet<LocalDateTime> seenDates = new HashSet<>();
            ArrayList<CalendarItem> distinctSlots = new ArrayList<>();
            for (CalendarItem slot : daySlots) {
                if (seenDates.add(CollectionsKt.first(slot.getTimes()))) {
                    distinctSlots.add(slot);
                }
            }
            daySlotsWithoutDublicates.add(distinctSlots);
        }
        return mergeSlotsByDay(daySlotsWithoutDublicates, Integer.valueOf(getFullCalendar().getAppointment().getDuration()),
                getFullCalendar().getCalendar().getWorkingHours().getStartTime(),
                getFullCalendar().getCalendar().getWorkingHours().getEndTime());
    }

    /**
     * One group per full-calendar day with at least one session slot; empty days are left out, as
     * in getServiceSlotLists.
     */
    private List<List<CalendarItem>> getDaySlotGroups() {
        List<List<CalendarItem>> masterGroups = new ArrayList<>();
        for (DefaultCalendarDay day : getFullCalendar().getCalendar().getDays()) {
            List<CalendarItem> groupItems = buildSlotsFromSessions(day.getSessions());
            if (!groupItems.isEmpty()) {
                masterGroups.add(groupItems);
            }
        }
        return masterGroups;
    }
}
