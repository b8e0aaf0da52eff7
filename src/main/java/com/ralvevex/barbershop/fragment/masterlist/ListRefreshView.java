/*
 * Base contract for the master-list screens. It shows a list of date-times, a full calendar or a
 * suggested calendar, and it reports failures either as a code with a message or as plain text.
 */
package com.ralvevex.barbershop.fragment.masterlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.calendar.FullCalendar;
import com.ralvevex.barbershop.suggestedcalendar.FullSuggestedCalendar;

import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * Implementations must also handle back presses and SwipeRefreshLayout.OnRefreshListener callbacks.
 */
public interface ListRefreshView extends BackPressable, SwipeRefreshLayout.OnRefreshListener {

    void showMasterList(List<LocalDateTime> masterItems);
    void showFullCalendar(FullCalendar fullCalendarResponse);
    void showSuggestedCalendar(FullSuggestedCalendar fullCalendarResponse);
    /**
     * The code is a boxed Integer, so implementations must accept null.
     */
    void onRequestError(Integer code, String message);
    /**
     * Takes only text, unlike onRequestError, for messages that carry no code.
     */
    void showMessage(String message);
}
