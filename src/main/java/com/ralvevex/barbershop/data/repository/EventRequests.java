/*
 * Wraps AppEventApi calls in two styles. Async methods return the api's Deferred directly, and the
 * rest run the request through RequestUtils with the shared AuthorizedRequestRunner and report
 * through callbacks. getAppEventsByDate and getAppEventsByMonthDay can each be reached both ways,
 * keyed by a long timestamp. Calls without a body, subscribeAppEvent and unsubscribeAppEvent, use
 * runWithoutResultAsync and a Function0.
 */
package com.ralvevex.barbershop.data.repository;

import java.util.List;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AppEventApi;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventCalendarItem;
import com.ralvevex.barbershop.event.model.EventsResponse;
import com.ralvevex.barbershop.util.network.RequestUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

public final class EventRequests {

    private final AppEventApi eventApi;
    private final AuthorizedRequestRunner tokenErrorHandler;

    public EventRequests(@NotNull AppEventApi eventApi,
                         @NotNull AuthorizedRequestRunner tokenErrorHandler) {
        this.eventApi = eventApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * Returns the raw Deferred from getAppEventsByDate without the token runner, so failures are
     * the caller's to handle. getEvents issues the same call with callbacks.
     */
    @NotNull
    public Deferred<List<Event>> getEventListAsync(long timestamp) {
        return eventApi.getAppEventsByDate(timestamp);
    }

    /**
     * The request sent is eventApi.subscribeAppEvent(eventsId), and only success or failure comes
     * back.
     */
    public void deleteEvent(long eventsId,
                            @NotNull CoroutineContext coroutineContext,
                            @NotNull final Function0<Unit> onSuccess,
                            @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runWithoutResultAsync(eventApi.subscribeAppEvent(eventsId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public void getEvents(long timestamp,
                          @NotNull CoroutineContext coroutineContext,
                          @NotNull final Function1<? super List<Event>, Unit> onSuccess,
                          @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(eventApi.getAppEventsByDate(timestamp),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * eventId may be null and is forwarded as a boxed Long to getAppEvent. Unlike getEvent, the
     * result here is an EventsResponse, not an Event.
     */
    public void getEventDetails(@Nullable Long eventId,
                                @NotNull CoroutineContext coroutineContext,
                                @NotNull final Function1<? super EventsResponse, Unit> onSuccess,
                                @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(eventApi.getAppEvent(eventId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Returns the raw Deferred from getAppEventsByMonthDay, and getEventTickets is its callback
     * form. Both take the same timestamp.
     */
    @NotNull
    public Deferred<List<EventCalendarItem>> getEventTicketsAsync(long timestamp) {
        return eventApi.getAppEventsByMonthDay(timestamp);
    }

    /**
     * The request sent is eventApi.unsubscribeAppEvent(eventId), and success carries no value.
     */
    public void publishEvent(long eventId,
                             @NotNull CoroutineContext coroutineContext,
                             @NotNull final Function0<Unit> onSuccess,
                             @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runWithoutResultAsync(eventApi.unsubscribeAppEvent(eventId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Uses getAppEventDetails with a primitive eventId, so null cannot be passed here, and
     * delivers a single Event.
     */
    public void getEvent(long eventId,
                         @NotNull CoroutineContext coroutineContext,
                         @NotNull final Function1<? super Event, Unit> onSuccess,
                         @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(eventApi.getAppEventDetails(eventId),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public void getEventTickets(long timestamp,
                                @NotNull CoroutineContext coroutineContext,
                                @NotNull final Function1<? super List<EventCalendarItem>, Unit> onSuccess,
                                @NotNull final Function2<? super Integer, ? super String, Unit> onFailed) {

        RequestUtils.runAsync(eventApi.getAppEventsByMonthDay(timestamp),
                coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}
