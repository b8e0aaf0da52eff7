/*
 * Shows the slots of one selected day within a selected month. It uses the full calendar when
 * serviceIds is empty and the suggested calendar otherwise. selectedMonth sets the start of each
 * request and is moved by showNextMonth and showPreviousMonth; selectedDayIndex picks the day
 * whose slots are shown. Each load sends two requests, recommended dates and the month's calendar.
 * On success it replaces the stored calendar, lists its days through cancelJob, then shows the
 * selected day's slots.
 */
package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.model.Appointment;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.model.RecommendedDate;
import com.ralvevex.barbershop.calendar.DefaultCalendar;
import com.ralvevex.barbershop.calendar.DefaultCalendarDay;
import com.ralvevex.barbershop.calendar.DefaultCalendarPaginationModel;
import com.ralvevex.barbershop.booking.model2.CalendarRequestModel;
import com.ralvevex.barbershop.booking.model2.SuggestedDatesRequestModel;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendar;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendarDay;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendarPaginationModel;
import com.ralvevex.barbershop.fragment.masterlist.ServiceGroupView;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDateTime;

public final class SelectedMonthPresenter extends AbstractCalendarFragment {

    /**
     * Index into the current calendar's day list; clamped after each load so it stays within the
     * new list.
     */
    private int selectedDayIndex;
    private final ServiceGroupView calendarView;
    private final List<Integer> serviceIds;
    /**
     * Start of the requested range: today for the current month, the first day for any later
     * month.
     */
    private LocalDateTime selectedMonth;

    public SelectedMonthPresenter(ServiceGroupView calendarView, MenuController menuController, int serviceId, List<Integer> serviceIds) {
        super(calendarView, menuController, serviceId, serviceIds);
        this.selectedMonth = LocalDateTime.now();
        this.calendarView = calendarView;
        this.serviceIds = serviceIds;
    }

    /**
     * Lists the date of each day in whichever calendar serviceIds selects, in the same order that
     * selectedDayIndex indexes in the show methods.
     */
    @Override
    public void cancelJob() {
        List<LocalDateTime> days = new ArrayList<>();
        if (serviceIds.isEmpty()) {
            List<DefaultCalendarDay> defaultCalendarDaysList = getFullCalendar().getCalendar().getDays();
            for (DefaultCalendarDay dayItem : defaultCalendarDaysList) {
                days.add(dayItem.getDate());
            }
        } else {
            List<SuggestedCalendarDay> suggestedCalendarDays = getFullSuggestedCalendar().getSuggestedCalendar().getDays();
            for (SuggestedCalendarDay dayItem : suggestedCalendarDays) {
                days.add(dayItem.getDate());
            }
        }
        calendarView.showMasterList(days);
    }

    /**
     * Does nothing when the full calendar has no days. Otherwise it relies on selectedDayIndex
     * being below the day count.
     */
    @Override
    public void showCalendarSlots() {
        if (!getFullCalendar().getCalendar().getDays().isEmpty()) {
            List<CalendarItem> daySessions = buildSlotsFromSessions(getFullCalendar().getCalendar().getDays().get(selectedDayIndex).getSessions());
            // Keep only the first slot for each date
            HashSet<LocalDateTime> seenDates = new HashSet<>();
            ArrayList<CalendarItem> destination = new ArrayList<>();
            for (CalendarItem slot : daySessions) {
                if (seenDates.add(CollectionsKt.first(slot.getTimes()))) {
                    destination.add(slot);
                }
            }
            calendarView.showServiceGroupItems(destination);
        }
    }

    @Override
    public void showSuggestedSlots() {
        // Same as showCalendarSlots for the suggested calendar, without removing duplicate dates.
        if (!getFullSuggestedCalendar().getSuggestedCalendar().getDays().isEmpty()) {
            SuggestedCalendarDay daySessions = getFullSuggestedCalendar().getSuggestedCalendar().getDays().get(selectedDayIndex);
            calendarView.showServiceGroupItems(buildSlotsFromCombinations(daySessions.getCombinations()));
        }
    }

    // Goes back one month, but never before the current month.
    @Override
    public void showPreviousMonth() {
        // Already on the current month, so nothing earlier is ever requested.
        if (selectedMonth.getMonthOfYear() == LocalDateTime.now().getMonthOfYear() && selectedMonth.getYear() == LocalDateTime.now().getYear()) {
            return;
        }
        selectedMonth = selectedMonth.minusMonths(1);
        // Landing on the current month resets to now rather than the 1st. If today is the 10th,
        // stepping back from the 1st of next month gives the 10th, so the request does not start
        // on past days.
        if (selectedMonth.getMonthOfYear() == LocalDateTime.now().getMonthOfYear() && selectedMonth.getYear() == LocalDateTime.now().getYear()) {
            selectedMonth = LocalDateTime.now();
        }
        calendarView.showMessage(selectedMonth.monthOfYear().getAsText());
        fillCalendar();
    }

    /**
     * Always moves to the first day of the next month, so later months are requested from their
     * start; from the 10th, the next month begins on its 1st.
     */
    @Override
    public void showNextMonth() {
        selectedMonth = selectedMonth.plusMonths(1).withDayOfMonth(1);
        calendarView.showMessage(selectedMonth.monthOfYear().getAsText());
        fillCalendar();
    }

    @Override
    public void onPositionChanged(int position) {
        // Only stores the index; it takes effect on the next showCalendarSlots or showSuggestedSlots.
        selectedDayIndex = position;
    }

    /**
     * Shows the stored slots without loading anything; the calendar used depends on serviceIds, as
     * in cancelJob.
     */
    @Override
    public void onStart() {
        if (serviceIds.isEmpty()) {
            showCalendarSlots();
        } else {
            showSuggestedSlots();
        }
    }

    /**
     * Sends the recommended-dates request from selectedMonth and the calendar request from
     * selectedMonth to one month later, both with the appointment's group flag. The callback
     * receives both results as a pair. Errors go to MonthErrorHandler and leave the stored
     * calendar as it was.
     */
    private void loadFullCalendarData(Appointment appointment) {
        SuggestedDatesRequestModel suggestedRequest = new SuggestedDatesRequestModel(
                serviceIds, selectedMonth, appointment.isGroupAppointment()
        );

        CalendarRequestModel calendarRequest = new CalendarRequestModel(selectedMonth, selectedMonth.plusMonths(1),
                serviceIds, appointment.isGroupAppointment()
        );

        DeferredKt.zip(getCoroutineContext(), fetchSuggestedDates(suggestedRequest), fetchCalendar(calendarRequest), new Function1<Pair<? extends List<RecommendedDate>, ? extends DefaultCalendar>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends List<RecommendedDate>, ? extends DefaultCalendar> pair) {
                handleMonthResult(SelectedMonthPresenter.this, pair.getFirst(), pair.getSecond());
                return Unit.INSTANCE;
            }
        }, new MonthErrorHandler(calendarView));
    }

    /**
     * Static entry called by the success callback; it forwards to showMonthSlots.
     */
    public static void handleMonthResult(SelectedMonthPresenter self, List<RecommendedDate> recommendedDates, DefaultCalendar defaultCalendar) {
        self.showMonthSlots(recommendedDates, defaultCalendar);
    }

    /**
     * Replaces the recommended dates and calendar through copy, keeping the appointment. The later
     * steps depend on this: the clamp reads the new day count and showCalendarSlots indexes the
     * new days.
     */
    private void showMonthSlots(List<RecommendedDate> recommendedDates, DefaultCalendar defaultCalendar) {
        DefaultCalendarPaginationModel fullCalendar = new DefaultCalendarPaginationModel(recommendedDates, defaultCalendar);
        setFullCalendar(getFullCalendar().copy(
                getFullCalendar().getAppointment(),
                fullCalendar.getRecommendedDates(),
                fullCalendar.getDefaultCalendar()
        ));
        // Lists the new days before showing slots. selectedDayIndex is kept, limited to the
        // new day list.
        selectedDayIndex = Math.min(selectedDayIndex, Math.max(0, getFullCalendar().getCalendar().getDays().size() - 1));
        cancelJob();
        showCalendarSlots();
    }

    @Override
    public void loadFullCalendarData() {
        loadFullCalendarData(getFullCalendar().getAppointment());
    }

    /**
     * Suggested-calendar counterpart of showMonthSlots, with the same order of steps.
     */
    private void showAllDaySlots(List<RecommendedDate> recommendedDates, SuggestedCalendar calendar) {
        SuggestedCalendarPaginationModel fullCalendar = new SuggestedCalendarPaginationModel(recommendedDates, calendar);
        setFullSuggestedCalendar(getFullSuggestedCalendar().copy(
                getFullSuggestedCalendar().getAppointment(),
                fullCalendar.getRecommendedDates(),
                fullCalendar.getSuggestedCalendar()
        ));
        // Example: index 25 with 20 new days becomes 19. With no days it becomes 0, and
        // showSuggestedSlots then skips the empty list.
        selectedDayIndex = Math.min(selectedDayIndex, Math.max(0, getFullSuggestedCalendar().getSuggestedCalendar().getDays().size() - 1));
        cancelJob();
        showSuggestedSlots();
    }

    /**
     * Static entry called by the success callback; it forwards to showAllDaySlots.
     */
    public static void handleAllSlotsResult(SelectedMonthPresenter self, List<RecommendedDate> recommendedDates, SuggestedCalendar calendar) {
        self.showAllDaySlots(recommendedDates, calendar);
    }

    /**
     * Like loadFullCalendarData(Appointment), but fetches the suggested calendar and reports
     * errors through DaysErrorHandler.
     */
    private void loadSuggestedCalendarData(Appointment appointment) {
        SuggestedDatesRequestModel suggestedRequest = new SuggestedDatesRequestModel(
                serviceIds, selectedMonth, appointment.isGroupAppointment()
        );

        CalendarRequestModel calendarRequest = new CalendarRequestModel(selectedMonth, selectedMonth.plusMonths(1),
                serviceIds, appointment.isGroupAppointment()
        );

        DeferredKt.zip(getCoroutineContext(), fetchSuggestedDates(suggestedRequest), fetchSuggestionCalendar(calendarRequest), new Function1<Pair<? extends List<RecommendedDate>, ? extends SuggestedCalendar>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends List<RecommendedDate>, ? extends SuggestedCalendar> pair) {
                handleAllSlotsResult(SelectedMonthPresenter.this, pair.getFirst(), pair.getSecond());
                return Unit.INSTANCE;
            }
        }, new DaysErrorHandler(calendarView));
    }

    @Override
    public void loadSuggestionCalendarData() {
        loadSuggestedCalendarData(getFullSuggestedCalendar().getAppointment());
    }

    /**
     * Shows the full name of the current month.
     */
    @Override
    public void closeCloseables() {
        calendarView.showMessage(LocalDateTime.now().monthOfYear().getAsText());
    }

}
