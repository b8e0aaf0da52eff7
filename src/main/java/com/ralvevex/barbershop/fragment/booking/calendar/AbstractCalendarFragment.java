package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;
import com.ralvevex.barbershop.fragment.masterlist.ServiceListFragment;
import com.ralvevex.barbershop.manager.SettingsManager;
import com.ralvevex.barbershop.manager.network.booking.BookingRepository;
import com.ralvevex.barbershop.booking.model.Appointment;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.model.booking.EmployeeItem;
import com.ralvevex.barbershop.model.booking.SuggestedDate;
import com.ralvevex.barbershop.calendar.DefaultCalendar;
import com.ralvevex.barbershop.calendar.FullCalendar;
import com.ralvevex.barbershop.calendar.Session;
import com.ralvevex.barbershop.booking.model2.CalendarRequestModel;
import com.ralvevex.barbershop.booking.model2.SuggestedDatesRequestModel;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.suggestedcalendar.Combination;
import com.ralvevex.barbershop.suggestedcalendar.FullSuggestedCalendar;
import com.ralvevex.barbershop.suggestedcalendar.SuggestedCalendar;
import com.ralvevex.barbershop.util.coroutine.CoroutineHelper;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.p0;

import kotlin.Unit;
import m.w.j_2;

import s.c.a.m_2;
import s.c.a.n_2;

/**
 * Chooses between the plain calendar and the suggested calendar by whether additionalServiceIds is
 * empty; subclasses render the result in fillFullCalendar and fillSuggestedCalendar.
 */
public abstract class AbstractCalendarFragment
        extends ServiceListFragment {

    private CalendarItem selection;
    protected FullCalendar fullCalendar;
    protected FullSuggestedCalendar fullSuggestedCalendar;
    private final ListRefreshView view;
    private final MenuController menuController;
    private final int serviceId;
    private final List<Integer> additionalServiceIds;
    private final BookingRepository repository;
    private final SettingsManager bookingSettings;
    /**
     * Holds -1 when nothing is selected; isAvailableSlot compares this value directly with an
     * employee id.
     */
    private int selectedIndex;

    public AbstractCalendarFragment(ListRefreshView view, MenuController menuController, int serviceId,
            List<Integer> additionalServiceIds) {
        super();
        this.view = view;
        this.menuController = menuController;
        this.serviceId = serviceId;
        this.additionalServiceIds = additionalServiceIds;
        repository = menuController.getBookingRepository();
        bookingSettings = menuController.getSettingsManager();
        // the result is not used
        menuController.getBookingManager();
        selectedIndex = -1;
    }

    protected final p0<DefaultCalendar> fetchCalendar(CalendarRequestModel calendarRequestModel) {
        return repository.fetchCalendar(serviceId, calendarRequestModel);
    }

    protected final p0<List<SuggestedDate>> fetchSuggestedDates(SuggestedDatesRequestModel suggestedDatesRequestModel) {
        return repository.fetchSuggestedDates(serviceId, suggestedDatesRequestModel);
    }

    protected final p0<SuggestedCalendar> fetchSuggestionCalendar(CalendarRequestModel calendarRequestModel) {
        return repository.fetchSuggestionCalendar(serviceId, calendarRequestModel);
    }

    /**
     * Loads the appointment first, since both calendar requests need its isAnyEmployee flag;
     * errors at this stage go to SessionErrorCallback.
     */
    private void requestFullCalendar() {
        repository.loadAppointment(serviceId, getCoroutineContext(), appointment -> {
            createDefaultCalendarRequest(appointment);
            return Unit.INSTANCE;
        }, new SessionErrorCallback(view));
    }

    private void requestSuggestionCalendar() {
        repository.loadAppointment(serviceId, getCoroutineContext(), appointment -> {
            createSuggestionCalendarRequest(appointment);
            return Unit.INSTANCE;
        }, new SuggestedDatesErrorCallback(view));
    }

    /**
     * Only reached when additionalServiceIds is empty, so both requests carry an empty list.
     */
    private void createDefaultCalendarRequest(Appointment appointment) {
        SuggestedDatesRequestModel recommendedDatesRequest = new SuggestedDatesRequestModel(
                additionalServiceIds, m_2.J(), appointment.isAnyEmployee());
        CalendarRequestModel calendarRequest = new CalendarRequestModel(
                m_2.J(),
                m_2.J().g(1),
                additionalServiceIds,
                appointment.isAnyEmployee());

        kotlin.coroutines.CoroutineContext parentScope = getCoroutineContext();
        p0<List<SuggestedDate>> suggestedDatesDeferred = fetchSuggestedDates(recommendedDatesRequest);
        p0<DefaultCalendar> calendarDeferred = fetchCalendar(calendarRequest);

        // The calendar is stored before the view is called, because the view is handed
        // getFullCalendar(); swapping the two lines would pass the previous value.
        CoroutineHelper.awaitBoth(parentScope, suggestedDatesDeferred, calendarDeferred,
                pair -> {
                    setFullCalendar(buildFullCalendar(appointment, pair.c(), pair.d()));
                    view.showFullCalendar(getFullCalendar());
                    return Unit.INSTANCE;
                },
                new CalendarErrorCallback(view)
        );
    }

    /**
     * Only reached when additionalServiceIds is non-empty, so both requests carry the extra
     * services.
     */
    private void createSuggestionCalendarRequest(Appointment appointment) {
        SuggestedDatesRequestModel suggestedDatesRequest = new SuggestedDatesRequestModel(
                additionalServiceIds,
                m_2.J(),
                appointment.isAnyEmployee()
        );
        CalendarRequestModel calendarRequest = new CalendarRequestModel(
                m_2.J(),
                m_2.J().g(1),
                additionalServiceIds,
                appointment.isAnyEmployee()
        );

        kotlin.coroutines.CoroutineContext parentScope = getCoroutineContext();
        p0<List<SuggestedDate>> suggestedDatesDeferred = fetchSuggestedDates(suggestedDatesRequest);
        p0<SuggestedCalendar> calendarDeferred = fetchSuggestionCalendar(calendarRequest);

        // Same order as the full path: store the suggested calendar first, then show it.
        CoroutineHelper.awaitBoth(parentScope, suggestedDatesDeferred, calendarDeferred,
                pair -> {
                    setFullSuggestedCalendar(buildSuggestedCalendar(appointment, pair.c(), pair.d()));
                    view.showSuggestedCalendar(getFullSuggestedCalendar());
                    return Unit.INSTANCE;
                },
                new SuggestionErrorCallback(view));
    }

    private FullCalendar buildFullCalendar(
            Appointment appointment,
            List<SuggestedDate> suggestedCalendar,
            DefaultCalendar defaultCalendar) {
        return new FullCalendar(appointment, suggestedCalendar, defaultCalendar);
    }

    private FullSuggestedCalendar buildSuggestedCalendar(
            Appointment appointment,
            List<SuggestedDate> suggestedCalendar,
            SuggestedCalendar defaultCalendar) {
        return new FullSuggestedCalendar(appointment, suggestedCalendar, defaultCalendar);
    }

    /**
     * Creates calendar items for all start times of the session, stepping by the booking interval
     */
    private List<CalendarItem> buildSlotsFromSession(Session session) {
        int interval = bookingSettings.getBookingConfig().getBookingInterval();
        List<CalendarItem> result = new ArrayList<>();

        // If the start is already after the end, no items are produced; a step that lands exactly
        // on the end time still yields an item.
        m_2 time = session.getStartTime();
        while (time.compareTo(session.getEndTime()) <= 0) {
            result.add(new CalendarItem(j_2.a(session.getEmployee()), j_2.a(session.getService()), j_2.a(time), true));
            time = time.f(interval);
        }

        return result;
    }

    /**
     * Produces at most one item. Its three lists are parallel, so index i of employees, services
     * and times describes the same part: the root is at index 0, then the combined items in their
     * order.
     */
    private List<CalendarItem> buildSlotsFromCombination(Combination combination) {
        List<CalendarItem> result = new ArrayList<>();

        if (!containsTime(result, combination.getStartTime())) {
            List<EmployeeItem> employees = new ArrayList<>();
            List<BookingService> services = new ArrayList<>();
            List<m_2> times = new ArrayList<>();

            // add root item
            employees.add(combination.getEmployee());
            services.add(combination.getService());
            times.add(combination.getStartTime());

            // add combined items
            for (Combination it : combination.getCombinedItems()) {
                employees.add(it.getEmployee());
                services.add(it.getService());
                times.add(it.getStartTime());
            }

            result.add(new CalendarItem(employees, services, times, true));
        }
        return result;
    }

    protected final List<CalendarItem> buildSlotsFromSessions(List<Session> sessions) {
        // fullCalendar must already be set by the full-calendar request; it is read here without a
        // null check.
        int duration = fullCalendar.getAppointment().getDuration();
        List<Session> shiftedSessions = new ArrayList<>(sessions.size());
        for (Session it : sessions) {
            m_2 endTime = it.getEndTime().c(duration);
            // copy with only the end time replaced
            shiftedSessions.add(Session.copy$default(it, null, null, null, endTime, 7, null));
        }
        List<Session> window = new ArrayList<>();
        for (Session it : shiftedSessions) {
            // Sessions are filtered by employee and by their adjusted start and end before any
            // items are built.
            if (isAvailableSlot(it.getEmployee().getId(), it.getStartTime(), it.getEndTime())) {
                window.add(it);
            }
        }

        List<CalendarItem> slots = new ArrayList<>();
        for (Session it : window) {
            slots.addAll(buildSlotsFromSession(it));
        }
        // Items from all sessions are merged and then sorted by start, so callers get one ordered
        // list.
        return j_2.a((Object) slots, (Object) new SlotStartComparator());
    }

    protected final List<CalendarItem> buildSlotsFromCombinations(List<Combination> combinations) {
        List<CalendarItem> slots = new ArrayList<>();
        for (Combination it : combinations) {
            slots.addAll(buildSlotsFromCombination(it));
        }
        return j_2.a((Object) slots, (Object) new CombinationSlotComparator());
    }

    @Override
    public void setSelection(CalendarItem selection) {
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
            m_2 startTime,
            m_2 endTime) {
        return getSelectedIndex() != -1
                ? (endTime.b(startTime) || endTime.d(startTime)) && employeeId == getSelectedIndex()
                : endTime.b(startTime) || endTime.d(startTime);
    }

    protected final boolean containsTime(List<CalendarItem> items, m_2 time) {
        if (items.isEmpty()) {
            return false;
        }
        for (CalendarItem it : items) {
            if (j_2.d(it.getTimes()).d(time)) {
                return true;
            }
        }
        return false;
    }

    protected final boolean containsDate(List<CalendarItem> items, n_2 date) {
        if (items.isEmpty()) {
            return false;
        }
        for (CalendarItem it : items) {
            if (j_2.d(it.getTimes()).z().d(date)) {
                return true;
            }
        }
        return false;
    }

    protected final boolean isSameDay(m_2 firstDate, m_2 secondDate) {
        return firstDate.u() == secondDate.u()
                && firstDate.s() == secondDate.s()
                && firstDate.c() == secondDate.c();
    }

    @Override
    public void selectItem(int index) {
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
        v.a.a.a("requestCalendar", new Object[0]);
        // fillCalendar uses the same test, so it reads the calendar field that this request
        // filled.
        if (additionalServiceIds.isEmpty()) {
            requestFullCalendar();
        } else {
            requestSuggestionCalendar();
        }
    }

    @Override
    public void fillCalendar() {
        if (additionalServiceIds.isEmpty()) {
            fillFullCalendar();
        } else {
            fillSuggestedCalendar();
        }
    }

    protected final SettingsManager getBookingSettings() {
        return bookingSettings;
    }

    protected final BookingRepository getRepository() {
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

    public abstract void fillFullCalendar();

    public abstract void fillSuggestedCalendar();
}
