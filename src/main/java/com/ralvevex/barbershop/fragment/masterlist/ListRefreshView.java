package com.ralvevex.barbershop.fragment.masterlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.calendar.FullCalendar;
import com.ralvevex.barbershop.suggestedcalendar.FullSuggestedCalendar;

import java.util.List;

import s.c.a.m_2;

/**
 * Implementations must also handle back presses and SwipeRefreshLayout.j_2 callbacks.
 */
public interface ListRefreshView extends BackPressable, SwipeRefreshLayout.j_2 {

    void showMasterList(List<m_2> masterItems);
    void showCalendar(FullCalendar fullCalendarResponse);
    void showSuggestedCalendar(FullSuggestedCalendar fullCalendarResponse);
    /**
     * Takes the same (Integer, String) error pair that the repository failure callbacks deliver.
     */
    void showRequestError(Integer code, String message);
    void showMessage(String message);
}
