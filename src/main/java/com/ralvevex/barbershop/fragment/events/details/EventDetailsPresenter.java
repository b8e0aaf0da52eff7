package com.ralvevex.barbershop.fragment.events.details;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

/**
 * Event details presenter contract: loading one event, its attend toggle, and the screen title.
 */
public abstract class EventDetailsPresenter extends ResourceScope {

    public abstract void loadEventDetails(long eventId);

    /** Attends the shown event, or stops attending it when already attending. */
    public abstract void onAttendClicked();

    public abstract String getTitle();
}
