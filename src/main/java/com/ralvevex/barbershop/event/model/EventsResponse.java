/*
 * Holds one page of events from the server: the event list and whether this page is the last one.
 * Gson fills both fields from the keys data and isLast; built without JSON, an instance holds
 * false and null. Equality and hashCode use both fields.
 */
package com.ralvevex.barbershop.event.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


public final class EventsResponse {

    @SerializedName("isLast")
    private boolean last;
    @SerializedName("data")
    private List<Event> data;

    public final List<Event> getData() {
        return data;
    }

    public final boolean isLast() {
        return last;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EventsResponse) {
                EventsResponse eventsResponse = (EventsResponse) other;
                if (last != eventsResponse.last
                        || !Intrinsics.areEqual((Object) data, (Object) eventsResponse.data)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0 and is multiplied by 31 before the list hash is added; true
        // with a null list gives 31.
        boolean z = last;
        return ((z ? 1 : 0) * 31)
                + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EventsResponseModel(isLast=" + last + ", data=" + data + ")";
    }
}
