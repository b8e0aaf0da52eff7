/*
 * Shared base for booking-service lists. It holds the services, the click callback and a single
 * selected index, and binds each row with a flag that says whether it is the selected row.
 * Subclasses only supply onCreateViewHolder with their own layout and holder, which must be a
 * BookingServiceViewHolder. Selection changes only through updateSelectedPosition or
 * clearSelection; a tap just reports the service and its index to the callback.
 */
package com.ralvevex.barbershop.booking.service3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service4.BookingServiceViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class BookingServiceAdapter extends RecyclerView.Adapter<BookingServiceViewHolder> {

    @NonNull
    private final List<BookingService> bookingServices = new ArrayList<>();
    @NonNull
    private final Function2<BookingService, Integer, Unit> onBookingServiceItemClickListener;

    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * The cast is unchecked because of erasure; a callback that accepts supertypes of
     * BookingService and Integer can always be invoked with those exact types.
     */
    @SuppressWarnings("unchecked")
    public BookingServiceAdapter(@NonNull Function2<? super BookingService, ? super Integer, Unit> onBookingServiceItemClickListener) {
        this.onBookingServiceItemClickListener = (Function2<BookingService, Integer, Unit>) onBookingServiceItemClickListener;
    }

    @SuppressWarnings("WeakerAccess")
    public final void clearSelection() {
        // The previously selected row is marked changed before the index is reset, so it is
        // rebound without the primary style.
        notifyItemChanged(selectedPosition);
        selectedPosition = RecyclerView.NO_POSITION;
    }

    public final void updateSelectedPosition(int position) {
        // The new and old rows are both marked changed before the index is stored; the rebind runs
        // later, so both rows read the updated value.
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(@NonNull BookingServiceViewHolder holder, final int position) {
        // Only the row at selectedPosition is drawn as primary; while the index is NO_POSITION,
        // every row binds with false.
        boolean forcePrimary = selectedPosition == position;
        holder.bind(bookingServices.get(position), forcePrimary);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBookingServiceItemClickListener.invoke(bookingServices.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookingServices.size();
    }

    public final void setBookingServices(@NonNull List<BookingService> bookingServices) {
        this.bookingServices.clear();
        this.bookingServices.addAll(bookingServices);
        // The whole list is rebound, but selectedPosition is left unchanged, so it keeps pointing
        // at the same index in the new list.
        notifyDataSetChanged();
    }

    private static final class Companion {
        private Companion() {
        }
    }
}
