/*
 * Concrete booking-service list that inflates item_booking_service_violet for every row and wraps
 * it in a BookingServiceDetailsViewHolder. Binding, selection and click reporting come from
 * BookingServiceAdapter. The MenuController is stored only so that each new holder receives it.
 */
package com.ralvevex.barbershop.booking.service3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service4.BookingServiceDetailsViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookingServiceVioletAdapter extends BookingServiceAdapter {

    @NonNull
    private final MenuController menuController;

    public BookingServiceVioletAdapter(@NonNull MenuController menuController,
                                       @NonNull Function2<? super BookingService, ? super Integer, Unit> onBookingServiceItemClickListener) {
        super(onBookingServiceItemClickListener);
        this.menuController = menuController;
    }

    @Override
    public BookingServiceDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows use one layout; attachToRoot is false because
        // RecyclerView attaches the view itself.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_service_violet, parent, false);
        return new BookingServiceDetailsViewHolder(root, menuController);
    }
}
