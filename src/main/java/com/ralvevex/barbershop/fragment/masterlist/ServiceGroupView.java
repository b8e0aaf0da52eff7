/*
 * Refresh view that adds one list of service group items to the shared master-list callbacks.
 */
package com.ralvevex.barbershop.fragment.masterlist;

import com.ralvevex.barbershop.booking.model.CalendarItem;

import java.util.List;

public interface ServiceGroupView extends ListRefreshView {

    void showServiceGroupItems(List<CalendarItem> calendarItems);
}
