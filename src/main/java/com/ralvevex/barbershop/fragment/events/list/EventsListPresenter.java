/*
 * Defines the calls the events fragment makes on its presenter, which extends ResourceScope so
 * BaseFragment can reach it through getPresenter.
 */
package com.ralvevex.barbershop.fragment.events.list;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.event.model.Event;

public abstract class EventsListPresenter extends ResourceScope {

    public abstract String getTitle();

    public abstract void setEventAttending(long eventId, boolean needAttending);

    public abstract void attendEvent(Event event);

    public abstract void loadMoreEvents();

    public abstract void closeCloseables();

    public abstract boolean shouldLoadMore();
}
