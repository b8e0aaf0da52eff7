/*
 * Concrete booking-service list that inflates item_booking_service_substance for every row and
 * wraps it in a BookingServiceTimePriceViewHolder. Binding, selection and click reporting are left
 * to BookingServiceAdapter. The MenuController is kept only to pass to each new holder.
 */
package com.ralvevex.barbershop.booking.service3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service4.BookingServiceTimePriceViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookingServiceSubstanceAdapter extends BookingServiceAdapter {

    @NonNull
    private final MenuController menuController;

    public BookingServiceSubstanceAdapter(@NonNull MenuController menuController,
                                          @NonNull Function2<? super BookingService, ? super Integer, Unit> onBookingServiceItemClickListener) {
        super(onBookingServiceItemClickListener);
        this.menuController = menuController;
    }

    @Override
    public BookingServiceTimePriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares one layout and holder type; attachToRoot is
        // false so that RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_service_substance, parent, false);
        return new BookingServiceTimePriceViewHolder(root, menuController);
    }
}
