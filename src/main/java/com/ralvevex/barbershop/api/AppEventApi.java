/*
 * Declares Retrofit endpoints for app events. They fetch one event or a list, query a day list or
 * a month-day calendar by date stamp, and subscribe or unsubscribe. Subscribe and unsubscribe both
 * use GET requests with the event id in the path.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import com.ralvevex.barbershop.event.model.EventsResponse;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventCalendarItem;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppEventApi {

    @GET("AppEvent/{eventId}/Unsubscribe")
    Deferred<ResponseBody> unsubscribeAppEvent(@Path("eventId") long eventId);

    /**
     * A null eventId leaves appEventId out of the query string entirely.
     */
    @GET("AppEvent")
    Deferred<EventsResponse> getAppEvent(@Query("appEventId") Long eventId);

    @GET("AppEvent/{eventId}/Subscribe")
    Deferred<ResponseBody> subscribeAppEvent(@Path("eventId") long eventId);

    @GET("AppEvent/ByDate")
    Deferred<List<Event>> getAppEventsByDate(@Query("dateStamp") long timestamp);

    @GET("AppEvent/ByMonthDay")
    Deferred<List<EventCalendarItem>> getAppEventsByMonthDay(@Query("dateStamp") long timestamp);
    
    @GET("AppEvent/{eventId}")
    Deferred<Event> getAppEventDetails(@Path("eventId") long eventId);
}
