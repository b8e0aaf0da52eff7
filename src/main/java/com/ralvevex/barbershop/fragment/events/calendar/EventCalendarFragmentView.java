/*
 * The contract the presenter reports results through: loaded events, an error code with its body,
 * and the filtered bookable days. Calendar item clicks and back presses come from the interfaces
 * it extends.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventCalendarItem;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.calendar.adapter.CalendarEventAdapter;

import java.util.List;

public interface EventCalendarFragmentView extends CalendarEventAdapter.OnCalendarEventItemClickListener, BackPressable {

    void onLoadEventsSuccess(List<Event> events);
    void onLoadEventsError(Integer errorCode, String errorBody);
    void showBookableEvents(List<EventCalendarItem> events);
}
