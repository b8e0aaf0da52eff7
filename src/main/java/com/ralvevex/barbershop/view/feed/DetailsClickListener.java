/*
 * Opens the details screen for one event when its details button is clicked. It reaches the menu
 * view through the event card that set the listener and passes the event id as a Long.
 */
package com.ralvevex.barbershop.view.feed;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.event.model.Event;

final class DetailsClickListener implements View.OnClickListener {

    final Event event;

    final EventCardView eventCard;

    DetailsClickListener(Event event, EventCardView eventCard) {
        this.event = event;
        this.eventCard = eventCard;
    }

    @Override
    public final void onClick(View view) {
        MenuView menuView = eventCard.getMenuController().getMenuView();
        menuView.openEventDetails(Long.valueOf(event.getId()));
    }
}
