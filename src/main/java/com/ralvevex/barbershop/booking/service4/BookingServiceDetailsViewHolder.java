/*
 * Service row that adds separate duration and price labels to the shared title, image and discount
 * display, filling both after the base bind.
 */
package com.ralvevex.barbershop.booking.service4;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;

public final class BookingServiceDetailsViewHolder extends BookingServiceViewHolder {

    private final TextView durationView;
    private final TextView priceView;

    public BookingServiceDetailsViewHolder(View root, MenuController menuController) {
        super(root, menuController);

        durationView = root.findViewById(R.id.booking_service_duration);
        priceView = root.findViewById(R.id.booking_service_price);
    }

    @Override
    public void bind(BookingService bookingService, boolean selected) {
        // Must run first because the base bind stores the service that getDurationText and
        // getPriceText read, so calling them earlier would format the previous service or none.
        super.bind(bookingService, selected);

        durationView.setText(getDurationText());
        priceView.setText(getPriceText());
    }
}
