/*
 * Defines the callbacks the presenter uses to update the events screen: replace or append pages,
 * toggle an attend highlight, share an event and report errors. It also combines the refresh
 * listener, the four adapter listeners and BackPressable, so one fragment can serve as each of
 * them.
 */
package com.ralvevex.barbershop.fragment.events.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventsResponse;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;

public interface EventsListView extends SwipeRefreshLayout.OnRefreshListener,
        BaseEventAdapter.OnEventItemClickListener, BaseEventAdapter.OnEventShareItemClickListener,
        BaseEventAdapter.OnEventAttendItemClickListener, BaseEventAdapter.OnEventLocationClickListener,
        BackPressable {

    void showEvents(EventsResponse eventsResponseModel);

    void appendEvents(EventsResponse eventsResponseModel);

    void highlightEvent(long eventId);

    void shareEvent(Event event);

    void onRequestError(Integer errorCode, String message);
}
