/*
 * Shows a service post's image in the photo viewer when the photo on a service card is clicked. It
 * passes the card's current photo view and the booking's image name to the menu view taken from
 * the card's menu controller.
 */
package com.ralvevex.barbershop.view.feed;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.NewsPostBooking;

import kotlin.jvm.internal.Intrinsics;

final class PhotoClickListener implements View.OnClickListener {
    final NewsPostBooking booking;

    final ServiceCardView serviceCard;

    PhotoClickListener(NewsPostBooking booking, ServiceCardView serviceCard, FeedModel model) {
        this.booking = booking;
        this.serviceCard = serviceCard;
    }

    @Override
    public final void onClick(View view) {
        MenuView menuView = serviceCard.getMenuController().getMenuView();
        ImageView photoView = serviceCard.getPhotoView();
        String imageName = booking.getImageName();
        // A booking without an image name makes the click throw a NullPointerException.
        // ServiceCardView.bind sets this listener without checking the image name first.
        if (imageName == null) {
            Intrinsics.throwNpe();
        }

        menuView.showPhoto(photoView, imageName);
    }
}
