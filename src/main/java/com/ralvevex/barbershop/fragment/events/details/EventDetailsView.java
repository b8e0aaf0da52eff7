package com.ralvevex.barbershop.fragment.events.details;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.fragment.common.BackPressable;

/**
 * Event details screen contract: the presenter hands it the loaded event or a request error.
 */
public interface EventDetailsView extends SwipeRefreshLayout.OnRefreshListener, BackPressable {

    void showEvent(Event event);

    void showError(Integer code, String message);

    void shareEvent(Event event);
}
