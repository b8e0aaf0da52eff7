/*
 * Opens a map for an event's location when the location view of an event card is clicked. It
 * starts MapActivity with the card's context. An event with no location makes the click do
 * nothing.
 */
package com.ralvevex.barbershop.view.feed;

import android.view.View;

import com.ralvevex.barbershop.activity.maps.MapActivity;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.event.model.Event;

final class LocationClickListener implements View.OnClickListener {

    final Event event;

    final EventCardView eventCard;


    LocationClickListener(Event event, EventCardView eventCard) {
        this.event = event;
        this.eventCard = eventCard;
    }

    @Override
    public final void onClick(View view) {
        Location location = event.getLocation();
        if (location != null) {
            MapActivity.Companion.startForLocation(eventCard.getContext(), location);
        }
    }
}
