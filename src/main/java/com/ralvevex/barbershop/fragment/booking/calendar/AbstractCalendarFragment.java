/*
 * Loads and holds the booking calendar for one service. requestCalendar first fetches the booking
 * details through the repository. On success it builds two requests covering now to one month
 * ahead: suggested dates, plus either the plain calendar or the booking preview. It zips the two
 * results, stores the combined object in fullCalendar or fullSuggestedCalendar, and then passes it
 * to the view. Subclasses later turn sessions or combinations into sorted CalendarItem slots,
 * filtered by selectedIndex, and buildSlotsFromSessions needs fullCalendar stored first. A failure
 * at either stage is reported through view.onRequestError.
 */
package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;
import com.ralvevex.barbershop.fragment.masterlist.ServiceListFragment;
import com.ralvevex.barbershop.data.repository.BookingRequests;
import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.booking.model.Appointment;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.booking.model.RecommendedDate;
import com.ralvevex.barbershop.booking.model.Staff;
import com.ralvevex.barbershop.calendar.DefaultCalendar;
import com.ralvevex.barbershop.calendar.FullCalendar;
import com.ralvevex.barbershop.calendar.Session;
import com.ralvevex.barbershop.booking.model2.CalendarRequestModel;
import com.ralvevex.barbershop.booking.model2.SuggestedDatesRequestModel;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.suggestedcalendar.Combination;
import com.ralvevex.barbershop.suggestedcalendar.FullSuggestedCalendar;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendar;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Deferred;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import timber.log.Timber;

/**
 * Chooses between the plain calendar and the suggested calendar by whether additionalServiceIds is
 * empty; subclasses load further data in loadFullCalendarData and loadSuggestionCalendarData.
 */
public abstract class AbstractCalendarFragment
        extends ServiceListFragment {

    /**
     * Set by setSelectedTime and returned by getSelection; it stays null until an item is chosen.
     */
    private CalendarItem selection;
    /**
     * Written only through setFullCalendar in the zip success path; buildSlotsFromSessions reads
     * the appointment duration from it.
     */
    protected FullCalendar fullCalendar;
    protected FullSuggestedCalendar fullSuggestedCalendar;
    private final ListRefreshView view;
    private final MenuController menuController;
    private final int serviceId;
    private final List<Integer> additionalServiceIds;
    private final BookingRequests repository;
    private final PageDataStore bookingSettings;
    /**
     * A value of -1 means no employee filter; isAvailableSlot compares staff ids against this
     * value.
     */
    private int selectedIndex;

    public AbstractCalendarFragment(ListRefreshView view, MenuController menuController, int serviceId,
            List<Integer> additionalServiceIds) {
        super();
        this.view = view;
        this.menuController = menuController;
        this.serviceId = serviceId;
        this.additionalServiceIds = additionalServiceIds;
        // The repository and settings store are taken from menuController once, at construction.
        repository = menuController.getBookingRequests();
        bookingSettings = menuController.getAppConfigStorage();
        selectedIndex = -1;
    }

    /**
     * Each fetch passes the fragment's serviceId together with the request model and returns a
     * Deferred for the caller to combine.
     */
    protected final Deferred<DefaultCalendar> fetchCalendar(CalendarRequestModel calendarRequestModel) {
        return repository.getCalendarAsync(serviceId, calendarRequestModel);
    }

    protected final Deferred<List<RecommendedDate>> fetchSuggestedDates(SuggestedDatesRequestModel suggestedDatesRequestModel) {
        return repository.getAvailableSlotsAsync(serviceId, suggestedDatesRequestModel);
    }

    protected final Deferred<SuggestedCalendar> fetchSuggestionCalendar(CalendarRequestModel calendarRequestModel) {
        return repository.getBookingPreviewAsync(serviceId, calendarRequestModel);
    }

    private void requestFullCalendar() {
        // The booking details are fetched first because both follow-up requests need
        // appointment.isGroupAppointment(); errors at this stage go to SessionErrorCallback.
        repository.getBookingDetails(serviceId, getCoroutineContext(), appointment -> {
            createDefaultCalendarRequest(appointment);
            return Unit.INSTANCE;
        }, new SessionErrorCallback(view));
    }

    private void requestSuggestionCalendar() {
        repository.getBookingDetails(serviceId, getCoroutineContext(), appointment -> {
            createSuggestionCalendarRequest(appointment);
            return Unit.INSTANCE;
        }, new SuggestedDatesErrorCallback(view));
    }

    private void createDefaultCalendarRequest(Appointment appointment) {
        SuggestedDatesRequestModel recommendedDatesRequest = new SuggestedDatesRequestModel(
                additionalServiceIds, LocalDateTime.now(), appointment.isGroupAppointment());
        // The window runs from now to one calendar month later, and now() is called separately for
        // each value, so the timestamps can differ slightly.
        CalendarRequestModel calendarRequest = new CalendarRequestModel(
                LocalDateTime.now(),
                LocalDateTime.now().plusMonths(1),
                additionalServiceIds,
                appointment.isGroupAppointment());

        kotlin.coroutines.CoroutineContext parentScope = getCoroutineContext();
        Deferred<List<RecommendedDate>> suggestedDatesDeferred = fetchSuggestedDates(recommendedDatesRequest);
        Deferred<DefaultCalendar> calendarDeferred = fetchCalendar(calendarRequest);

        // In the pair, the first value is the suggested dates and the second is the calendar,
        // which matches the argument order.
        DeferredKt.zip(parentScope, suggestedDatesDeferred, calendarDeferred,
                pair -> {
                    // The calendar is stored before showing it, so the view receives the same
                    // instance that subclasses later read through getFullCalendar.
                    setFullCalendar(buildFullCalendar(appointment, pair.getFirst(), pair.getSecond()));
                    view.showFullCalendar(getFullCalendar());
                    return Unit.INSTANCE;
                },
                new CalendarErrorCallback(view)
        );
    }

    private void createSuggestionCalendarRequest(Appointment appointment) {
        SuggestedDatesRequestModel suggestedDatesRequest = new SuggestedDatesRequestModel(
                additionalServiceIds,
                LocalDateTime.now(),
                appointment.isGroupAppointment()
        );
        CalendarRequestModel calendarRequest = new CalendarRequestModel(
                LocalDateTime.now(),
                LocalDateTime.now().plusMonths(1),
                additionalServiceIds,
                appointment.isGroupAppointment()
        );

        kotlin.coroutines.CoroutineContext parentScope = getCoroutineContext();
        Deferred<List<RecommendedDate>> suggestedDatesDeferred = fetchSuggestedDates(suggestedDatesRequest);
        Deferred<SuggestedCalendar> calendarDeferred = fetchSuggestionCalendar(calendarRequest);

        // This mirrors the plain path, but it uses the booking preview and reports failures
        // through SuggestionErrorCallback.
        DeferredKt.zip(parentScope, suggestedDatesDeferred, calendarDeferred,
                pair -> {
                    setFullSuggestedCalendar(buildSuggestedCalendar(appointment, pair.getFirst(), pair.getSecond()));
                    view.showSuggestedCalendar(getFullSuggestedCalendar());
                    return Unit.INSTANCE;
                },
                new SuggestionErrorCallback(view));
    }

    private FullCalendar buildFullCalendar(
            Appointment appointment,
            List<RecommendedDate> suggestedCalendar,
            DefaultCalendar defaultCalendar) {
        return new FullCalendar(appointment, suggestedCalendar, defaultCalendar);
    }

    private FullSuggestedCalendar buildSuggestedCalendar(
            Appointment appointment,
            List<RecommendedDate> suggestedCalendar,
            SuggestedCalendar defaultCalendar) {
        return new FullSuggestedCalendar(appointment, suggestedCalendar, defaultCalendar);
    }

    /**
     * Creates calendar items for all start times of the session, stepping by the booking interval
     */
    private List<CalendarItem> buildSlotsFromSession(Session session) {
        // The step is in minutes and must be positive, otherwise time never advances.
        int interval = bookingSettings.getSort().getBookingInterval();
        List<CalendarItem> result = new ArrayList<>();

        LocalDateTime time = session.getStartTime();
        // The end is inclusive: a 10:00–10:30 session with a 15-minute step yields 10:00, 10:15
        // and 10:30. An end before the start yields an empty list.
        while (time.compareTo(session.getEndTime()) <= 0) {
            // Each slot holds one staff member, one service and one time.
            result.add(new CalendarItem(CollectionsKt.listOf(session.getStaff()), CollectionsKt.listOf(session.getService()), CollectionsKt.listOf(time), true));
            time = time.plusMinutes(interval);
        }

        return result;
    }

    /**
     * Produces a single item whose parallel lists hold the root combination at index 0, followed
     * by each nested combination in order.
     */
    private List<CalendarItem> buildSlotsFromCombination(Combination combination) {
        List<CalendarItem> result = new ArrayList<>();

        if (!containsTime(result, combination.getStartTime())) {
            List<Staff> employees = new ArrayList<>();
            List<BookingService> services = new ArrayList<>();
            List<LocalDateTime> times = new ArrayList<>();

            // add root item
            employees.add(combination.getStaff());
            services.add(combination.getService());
            times.add(combination.getStartTime());

            // add combined items
            for (Combination it : combination.getCombinations()) {
                employees.add(it.getStaff());
                services.add(it.getService());
                times.add(it.getStartTime());
            }

            result.add(new CalendarItem(employees, services, times, true));
        }
        return result;
    }

    protected final List<CalendarItem> buildSlotsFromSessions(List<Session> sessions) {
        // Each end is pulled back by the appointment duration so that the last start still fits.
        // For example, 9:00–12:00 with 60 minutes ends at 11:00.
        int duration = fullCalendar.getAppointment().getDuration();
        List<Session> shiftedSessions = new ArrayList<>(sessions.size());
        for (Session it : sessions) {
            LocalDateTime endTime = it.getEndTime().minusMinutes(duration);
            // copy with only the end time replaced
            shiftedSessions.add(Session.copy$default(it, null, null, null, endTime, 7, null));
        }
        List<Session> window = new ArrayList<>();
        for (Session it : shiftedSessions) {
            // Sessions shorter than the duration now end before they start and are dropped here,
            // along with other employees' sessions when one is selected.
            if (isAvailableSlot(it.getStaff().getId(), it.getStartTime(), it.getEndTime())) {
                window.add(it);
            }
        }

        List<CalendarItem> slots = new ArrayList<>();
        for (Session it : window) {
            slots.addAll(buildSlotsFromSession(it));
        }
        // The result is a new list ordered by each slot's first time.
        return CollectionsKt.sortedWith(slots, new SlotStartComparator());
    }

    protected final List<CalendarItem> buildSlotsFromCombinations(List<Combination> combinations) {
        List<CalendarItem> slots = new ArrayList<>();
        for (Combination it : combinations) {
            slots.addAll(buildSlotsFromCombination(it));
        }
        // The combination slots are ordered by their first (root) start time.
        return CollectionsKt.sortedWith(slots, new CombinationSlotComparator());
    }

    @Override
    public void setSelectedTime(CalendarItem selection) {
        this.selection = selection;
    }

    protected final void setFullCalendar(FullCalendar fullCalendar) {
        this.fullCalendar = fullCalendar;
    }

    protected final void setFullSuggestedCalendar(FullSuggestedCalendar fullSuggestedCalendar) {
        this.fullSuggestedCalendar = fullSuggestedCalendar;
    }

    // with an employee selected, only that employee's slots count
    protected final boolean isAvailableSlot(
            int employeeId,
            LocalDateTime startTime,
            LocalDateTime endTime) {
        // With selectedIndex -1, any staff member passes if end is not before start. With
        // selectedIndex 5, only staff id 5 passes.
        return getSelectedIndex() != -1
                ? (endTime.isAfter(startTime) || endTime.isEqual(startTime)) && employeeId == getSelectedIndex()
                : endTime.isAfter(startTime) || endTime.isEqual(startTime);
    }

    /**
     * Only the first time of each item is compared; an item with an empty times list makes first()
     * throw NoSuchElementException.
     */
    protected final boolean containsTime(List<CalendarItem> items, LocalDateTime time) {
        if (items.isEmpty()) {
            return false;
        }
        for (CalendarItem it : items) {
            if (CollectionsKt.first(it.getTimes()).isEqual(time)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the time of day is compared, so 10:00 matches an item at 10:00 on any date.
     */
    protected final boolean containsDate(List<CalendarItem> items, LocalTime date) {
        if (items.isEmpty()) {
            return false;
        }
        for (CalendarItem it : items) {
            if (CollectionsKt.first(it.getTimes()).toLocalTime().isEqual(date)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The time of day is ignored: 23:59 and 00:00 on the following day give false.
     */
    protected final boolean isSameDay(LocalDateTime firstDate, LocalDateTime secondDate) {
        return firstDate.getYear() == secondDate.getYear()
                && firstDate.getMonthOfYear() == secondDate.getMonthOfYear()
                && firstDate.getDayOfMonth() == secondDate.getDayOfMonth();
    }

    @Override
    public void selectItem(int index) {
        // The index is stored without a range check; -1 removes the employee filter used by later
        // slot building.
        selectedIndex = index;
    }

    @Override
    public CalendarItem getSelection() {
        return selection;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void requestCalendar() {
        Timber.d("requestCalendar", new Object[0]);
        // This uses the same test as fillCalendar, so the calendar requested here is the one the
        // matching load method reads.
        if (additionalServiceIds.isEmpty()) {
            requestFullCalendar();
        } else {
            requestSuggestionCalendar();
        }
    }

    @Override
    public void fillCalendar() {
        if (additionalServiceIds.isEmpty()) {
            loadFullCalendarData();
        } else {
            loadSuggestionCalendarData();
        }
    }

    protected final PageDataStore getBookingSettings() {
        return bookingSettings;
    }

    protected final BookingRequests getRepository() {
        return repository;
    }

    protected final FullCalendar getFullCalendar() {
        return fullCalendar;
    }

    protected final FullSuggestedCalendar getFullSuggestedCalendar() {
        return fullSuggestedCalendar;
    }

    protected final int getServiceId() {
        return serviceId;
    }

    /**
     * Called by fillCalendar when there are no additional services, and expected to read the
     * stored fullCalendar.
     */
    public abstract void loadFullCalendarData();

    /**
     * Called by fillCalendar when additional services are present, and expected to read the stored
     * fullSuggestedCalendar.
     */
    public abstract void loadSuggestionCalendarData();
}
