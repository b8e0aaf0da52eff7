/*
 * Connects the calendar screen to the event repository. Each load starts a repository request on
 * getCoroutineContext and passes one success callback and one error callback. Single-day events go
 * straight to the view. Ticket results keep only the calendar items whose getEventsExist is true,
 * and these are shown as bookable days. Month loading combines the ticket and event-list requests
 * through DeferredKt.zip and reports both from one handler. Every result and error ends at the
 * EventCalendarFragmentView given at construction.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.EventRequests;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventCalendarItem;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventCalendarPresenter extends BaseEventCalendarFragment2 {

    private final EventCalendarFragmentView view;
    private final MenuController menuController;
    private final EventRequests eventsRepository;

    public EventCalendarPresenter(EventCalendarFragmentView view, MenuController menuController) {
        this.view = view;
        this.menuController = menuController;
        // The repository is read from the menu controller once, here, and every later load uses
        // that same instance.
        this.eventsRepository = menuController.getEventRequests();
    }

    /**
     * Static accessor the inner handlers use to reach the view of their enclosing presenter.
     */
    public static final EventCalendarFragmentView getView(EventCalendarPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void loadEvents(long timeInMillis) {
        // For a single day, events go straight to onLoadEventsSuccess and failures go to
        // onLoadEventsError.
        eventsRepository.getEvents(timeInMillis, getCoroutineContext(),
                new EventsSuccessFunction(view), new ShowEventsErrorFunction(view));
    }

    @Override
    public void loadBookableEvents(long timeInMillis) {
        eventsRepository.getEventTickets(timeInMillis, getCoroutineContext(),
                new BookableEventsHandler(), new RetryEventsErrorFunction(view));
    }

    @Override
    public void loadMonthEvents(long timeInMillis) {
        // The success handler receives a Pair whose first value is the ticket calendar items and
        // whose second is the event list; an error goes to LoadEventsErrorFunction.
        DeferredKt.zip(getCoroutineContext(), eventsRepository.getEventTicketsAsync(timeInMillis),
                eventsRepository.getEventListAsync(timeInMillis),
                new MonthEventsHandler(), new LoadEventsErrorFunction(view));
    }

    private final class BookableEventsHandler extends Lambda<Unit> implements Function1<List<EventCalendarItem>, Unit> {
        BookableEventsHandler() {
            super(1);
        }

        /**
         * Keeps items whose getEventsExist is true in their original order: for [A true, B false,
         * C true] the view gets [A, C], and an empty input shows an empty list.
         */
        public final void filterBookable(List<EventCalendarItem> events) {
            EventCalendarFragmentView view = EventCalendarPresenter.getView(EventCalendarPresenter.this);
            List<EventCalendarItem> bookable = new ArrayList<>();
            Iterator<EventCalendarItem> iterator = events.iterator();

            while (iterator.hasNext()) {
                EventCalendarItem item = iterator.next();
                if (item.getEventsExist()) {
                    bookable.add(item);
                }
            }

            view.showBookableEvents(bookable);
        }

        @Override
        public Unit invoke(List<EventCalendarItem> events) {
            this.filterBookable(events);
            return Unit.INSTANCE;
        }
    }

    private final class MonthEventsHandler extends Lambda<Unit>
            implements Function1<Pair<? extends List<EventCalendarItem>, ? extends List<Event>>, Unit> {
        MonthEventsHandler() {
            super(1);
        }

        public final void handleResponse(Pair<? extends List<EventCalendarItem>, ? extends List<Event>> response) {
            EventCalendarFragmentView view = EventCalendarPresenter.getView(EventCalendarPresenter.this);
            List<EventCalendarItem> items = response.getFirst();
            List<EventCalendarItem> bookable = new ArrayList<>();
            Iterator<EventCalendarItem> iterator = items.iterator();

            while (iterator.hasNext()) {
                EventCalendarItem item = iterator.next();
                if (item.getEventsExist()) {
                    bookable.add(item);
                }
            }

            // Bookable days reach the view before the event list, and only the first list is
            // filtered; the second is passed on unchanged.
            view.showBookableEvents(bookable);
            EventCalendarPresenter.getView(EventCalendarPresenter.this).onLoadEventsSuccess(response.getSecond());
        }

        @Override
        public Unit invoke(Pair<? extends List<EventCalendarItem>, ? extends List<Event>> response) {
            this.handleResponse(response);
            return Unit.INSTANCE;
        }
    }
}
