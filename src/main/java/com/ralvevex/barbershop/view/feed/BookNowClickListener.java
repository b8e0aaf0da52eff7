/*
 * Opens the booking screen for a feed post's service. On click it gets the menu view from the
 * service card's menu controller and passes it the booking's appointment id, an empty string and
 * the post description.
 */
package com.ralvevex.barbershop.view.feed;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.NewsPostBooking;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class BookNowClickListener implements View.OnClickListener {

    final NewsPostBooking booking;

    final ServiceCardView serviceCard;

    final FeedModel model;

    BookNowClickListener(NewsPostBooking booking, ServiceCardView serviceCard, FeedModel model) {
        this.booking = booking;
        this.serviceCard = serviceCard;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        MenuView menuView = serviceCard.getMenuController().getMenuView();
        Integer appointmentId = booking.getAppointmentId();
        // A booking without an appointment id makes the click throw a NullPointerException instead
        // of opening the booking screen.
        if (appointmentId == null) {
            Intrinsics.throwNpe();
        }

        // A null description is passed as "", so openBooking always gets non-null text, and each
        // click passes a new empty list.
        menuView.openBooking(appointmentId.intValue(), "", this.model.getDescription() != null ? model.getDescription() : "", new ArrayList());
    }
}
