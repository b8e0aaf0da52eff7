/*
 * Drives the events list screen: it pages through events with the EventRequests taken from the
 * menu controller, changes an event's attending state, and reports each result to EventsListView.
 * closeCloseables loads the first page and loadMoreEvents loads the next one, and both set loading
 * first. Each success callback passes the page to applyPage, which clears loading, stores whether
 * the page was the last one, and keeps the page's final id as the cursor for the next call.
 * Failure callbacks clear loading and pass status and message to the view's onRequestError, so
 * shouldLoadMore is true only between replies and only until a page is marked last.
 */
package com.ralvevex.barbershop.fragment.events.list;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.EventRequests;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventsResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

/**
 * The presenter contains methods of a fragment logic.
 */

public final class EventsListPresenter2 extends EventsListPresenter {

    private final EventRequests eventsService;
    private final EventsListView view;
    private final MenuController menuController;

    /**
     * Set when a page request goes out and cleared by that request's success or failure callback;
     * while it is true shouldLoadMore returns false, so a caller that checks it first does not
     * start a second page request.
     */
    private boolean loading;
    /**
     * Copied from isLast of the latest reply; once it is true, shouldLoadMore stays false until a
     * later reply sets it back to false.
     */
    private boolean allLoaded;
    /**
     * Id of the last event of the latest page: the cursor loadMoreEvents sends.
     */
    private Long lastItemId;

    public EventsListPresenter2(EventsListView view, MenuController menuController) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.view = view;
        this.menuController = menuController;
        // Read once here and kept for the presenter's life, because the field is final.
        this.eventsService = menuController.getEventRequests();
    }

    @Override
    public void setEventAttending(long eventId, boolean isAttending) {
        // true sends deleteEvent through likeEvent and false sends publishEvent through
        // unlikeEvent; the success callbacks of both requests call the view's highlightEvent with
        // the same id.
        if (isAttending) {
            likeEvent(eventId);
        } else {
            unlikeEvent(eventId);
        }
    }

    @Override
    public void attendEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // No request is sent; the event only goes to the view's shareEvent.
        view.shareEvent(event);
    }

    private void likeEvent(final long eventId) {
        // Both callbacks run in the presenter's coroutine context; on failure the view's
        // onRequestError gets the status and message.
        eventsService.deleteEvent(eventId, getCoroutineContext(), new HighlightOnSuccess(eventId), new LikeErrorRef(view));
    }

    private void unlikeEvent(final long eventId) {
        eventsService.publishEvent(eventId, getCoroutineContext(), new UnlikeOnSuccess(eventId), new UnlikeErrorRef(view));
    }

    @Override
    public void closeCloseables() {
        Timber.d("loadEvents", new Object[0]);
        this.loading = true;
        // Asks for the first page and replaces the list through showEvents; loadMoreEvents asks
        // for the page after lastItemId and appends through appendEvents.
        eventsService.getEventDetails(null, getCoroutineContext(), new LoadEventsSuccess(), new LoadEventsFailure());
    }

    @Override
    public void loadMoreEvents() {
        Timber.d("loadMoreEvents", new Object[0]);
        this.loading = true;
        // lastItemId is null before any page has arrived or after an empty page, so in that case
        // this sends the same null cursor as the first-page load.
        eventsService.getEventDetails(lastItemId, getCoroutineContext(), new LoadMoreSuccess(), new LoadMoreFailure());
    }

    private void applyPage(EventsResponse eventResponse) {
        this.loading = false;
        this.allLoaded = eventResponse.isLast();
        List<Event> data = eventResponse.getData();
        boolean hasData = !data.isEmpty();
        // Example: a page whose data ends with an event of id 42 sets lastItemId to 42, and the
        // next loadMoreEvents asks for the page after 42; an empty page sets it back to null.
        lastItemId = hasData ? Long.valueOf(data.get(data.size() - 1).getId()) : null;
    }

    @Override
    public String getTitle() {
        return menuController.getMenuConfigStorage().getLabel(NavigationItem.NavigationType.EVENTS);
    }

    @Override
    public boolean shouldLoadMore() {
        // Example: loading false and allLoaded false gives true; a request in flight, or a last
        // page already received, gives false.
        return !this.allLoaded && !this.loading;
    }

    /**
     * Success callback of the deleteEvent request; it holds the event id so the view can mark that
     * one event.
     */
    private final class HighlightOnSuccess extends Lambda implements Function0 {
        private final long eventId;

        HighlightOnSuccess(long eventId) {
            super(0);
            this.eventId = eventId;
        }

        @Override
        public Object invoke() {
            onSuccess();
            return Unit.INSTANCE;
        }

        public final void onSuccess() {
            view.highlightEvent(eventId);
        }
    }

    /**
     * Success callback of the publishEvent request; like HighlightOnSuccess, it calls
     * highlightEvent with its stored id.
     */
    private final class UnlikeOnSuccess extends Lambda implements Function0 {
        private final long eventId;

        UnlikeOnSuccess(long eventId) {
            super(0);
            this.eventId = eventId;
        }

        @Override
        public Object invoke() {
            onSuccess();
            return Unit.INSTANCE;
        }

        public final void onSuccess() {
            view.highlightEvent(eventId);
        }
    }

    /**
     * Handles a first-page reply: applyPage runs before showEvents, so any shouldLoadMore call
     * made while the view shows the page already sees the new flags and cursor.
     */
    private final class LoadEventsSuccess extends Lambda implements Function1 {
        LoadEventsSuccess() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onSuccess((EventsResponse) obj);
            return Unit.INSTANCE;
        }

        public final void onSuccess(EventsResponse eventsResponse) {
            Intrinsics.checkNotNullParameter(eventsResponse, "it");
            applyPage(eventsResponse);
            view.showEvents(eventsResponse);
        }
    }

    private final class LoadEventsFailure extends Lambda implements Function2 {
        LoadEventsFailure() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            onFailure((Integer) obj, (String) obj2);
            return Unit.INSTANCE;
        }

        public final void onFailure(Integer status, String message) {
            // loading has to be cleared here as well, or shouldLoadMore would return false from
            // then on after one failed request.
            loading = false;
            new LoadEventsErrorRef(view).handle(status, message);
        }
    }

    /**
     * Same steps as LoadEventsSuccess, except that the page goes to appendEvents and is added to
     * the list instead of replacing it.
     */
    private final class LoadMoreSuccess extends Lambda implements Function1 {
        LoadMoreSuccess() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onSuccess((EventsResponse) obj);
            return Unit.INSTANCE;
        }

        public final void onSuccess(EventsResponse eventsResponse) {
            Intrinsics.checkNotNullParameter(eventsResponse, "it");
            applyPage(eventsResponse);
            view.appendEvents(eventsResponse);
        }
    }

    private final class LoadMoreFailure extends Lambda implements Function2 {
        LoadMoreFailure() {
            super(2);
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            onFailure((Integer) obj, (String) obj2);
            return Unit.INSTANCE;
        }

        public final void onFailure(Integer status, String message) {
            // Cleared for the same reason as in LoadEventsFailure, so a later scroll can retry the
            // page after lastItemId.
            loading = false;
            new LoadMoreEventsErrorRef(view).handle(status, message);
        }
    }
}
