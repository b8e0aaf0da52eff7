/*
 * Booking-service list whose rows also carry add-on toggles and a next button, all built on
 * item_booking_service_blueberry through BookingServiceWithExtrasViewHolder. Row taps and
 * selection are handled by BookingServiceAdapter, while the add-on and next-button callbacks are
 * stored here and passed to every holder this adapter creates. Those two callbacks therefore
 * bypass the adapter's selection state entirely.
 */
package com.ralvevex.barbershop.booking.service3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service4.BookingServiceWithExtrasViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookingServiceWithNextAdapter extends BookingServiceAdapter {

    @NonNull
    private final MenuController menuController;
    @NonNull
    private final Function2<Integer, Boolean, Unit> additionalServiceClickListener;
    @NonNull
    private final Function1<BookingService, Unit> nextButtonClickListener;

    /**
     * Both casts are unchecked because of erasure; callbacks that accept supertypes can always be
     * called with Integer, Boolean and BookingService, so narrowing them is type-correct.
     */
    @SuppressWarnings("unchecked")
    public BookingServiceWithNextAdapter(@NonNull MenuController menuController,
                                         @NonNull Function2<? super BookingService, ? super Integer, Unit> onBookingServiceItemClickListener,
                                         @NonNull Function2<? super Integer, ? super Boolean, Unit> onAdditionalServiceItemClickListener,
                                         @NonNull Function1<? super BookingService, Unit> onBookingServiceNextButtonClickListener) {
        super(onBookingServiceItemClickListener);
        this.menuController = menuController;
        this.additionalServiceClickListener = (Function2<Integer, Boolean, Unit>) onAdditionalServiceItemClickListener;
        this.nextButtonClickListener = (Function1<BookingService, Unit>) onBookingServiceNextButtonClickListener;
    }

    @Override
    public BookingServiceWithExtrasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout and holder type, with
        // attachToRoot false so that RecyclerView attaches the view.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking_service_blueberry, parent, false);
        // Each holder receives the add-on and next-button callbacks directly, so taps on those
        // controls go from the holder to the caller without passing through this adapter.
        return new BookingServiceWithExtrasViewHolder(
                root, 
                menuController, 
                additionalServiceClickListener, 
                nextButtonClickListener
        );
    }
}
