/*
 * Declares the three event-loading operations a calendar presenter supplies, each keyed by a time
 * in milliseconds, on top of ResourceScope.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class BaseEventCalendarFragment2 extends ResourceScope {

    public abstract void loadEvents(long timeInMillis);
    public abstract void loadBookableEvents(long timeInMillis);
    public abstract void loadMonthEvents(long timeInMillis);
}
