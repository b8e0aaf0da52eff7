/*
 * Base for list screens that keep a selected calendar item, load and fill a calendar, switch
 * between suggested and calendar slots, and release their job and closeables. Coroutine scope
 * comes from ResourceScope.
 */
package com.ralvevex.barbershop.fragment.masterlist;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.booking.model.CalendarItem;

public abstract class ServiceListFragment extends ResourceScope {

    public abstract int getSelectedIndex();
    public abstract void setSelectedTime(CalendarItem calendarItem);
    public abstract CalendarItem getSelection();
    public abstract void selectItem(int position);
    public abstract void requestCalendar();
    public abstract void fillCalendar();

    /**
     * These hooks default to doing nothing, so subclasses override only the ones they need.
     */
    public void showPreviousMonth() { }
    public void showNextMonth() { }
    public void onPositionChanged(int newPosition) { }
    public void onStart() { }
    public void onRefresh() { }
    public abstract void showSuggestedSlots();

    public abstract void showCalendarSlots();

    /**
     * Abstract, so every subclass must supply its own cancellation and cleanup.
     */
    public abstract void cancelJob();

    public abstract void closeCloseables();
}
