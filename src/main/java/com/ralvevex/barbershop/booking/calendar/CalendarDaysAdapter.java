/*
 * Shows calendar days in a RecyclerView, draws at most one row as selected and passes clicks on
 * free days to a listener. Callers fill the list with setCalendarDays and move the highlight with
 * setSelectedPosition and clearSelection. onBindViewHolder reads selectedPosition to decide which
 * row is drawn as selected. The adapter never changes the selection itself, so a click only
 * reaches the listener, and the highlight moves only when setSelectedPosition is called.
 */
package com.ralvevex.barbershop.booking.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.calendar.holder.CalendarDayViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDaysAdapter extends RecyclerView.Adapter<CalendarDayViewHolder> {
    private final List<CalendarItem> calendarDays;
    private final OnBookingCalendarItemClickListener onItemClickListener;
    /**
     * -1 means no row is selected, since no bound position ever equals it.
     */
    private int selectedPosition;

    static {
        new Companion(null);
    }

    public CalendarDaysAdapter(OnBookingCalendarItemClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onBookingCalendarItemClickListener");
        this.onItemClickListener = listener;
        this.selectedPosition = -1;
        this.calendarDays = new ArrayList();
    }

    public final void clearSelection() {
        // The old row is notified before the reset so that it rebinds without the highlight.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(CalendarDayViewHolder calendarDayViewHolder, int i) {
        Intrinsics.checkNotNullParameter(calendarDayViewHolder, "holder");
        calendarDayViewHolder.bind(this.calendarDays.get(i), this.selectedPosition == i);
        // The listener is replaced on each bind because holders are recycled. At click time it
        // reads the list at the position this holder was last bound to, so busy days still get a
        // listener but ignore the tap.
        calendarDayViewHolder.itemView.setOnClickListener(view -> {
            // Only available days react to clicks
            if (this.calendarDays.get(i).isFree()) {
                this.onItemClickListener.onBookingCalendarItemClick(this.calendarDays.get(i), i);
            }
        });
    }

    public final void setCalendarDays(List<CalendarItem> list) {
        Intrinsics.checkNotNullParameter(list, "calendarDays");
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list don't reach the rows until this is called again.
        this.calendarDays.clear();
        this.calendarDays.addAll(list);
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int i) {
        // Both the new and the previous row are notified. Their rebind runs on a later layout
        // pass, when selectedPosition already holds the new index, so one row gains the highlight
        // and the other loses it.
        notifyItemChanged(i);
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return this.calendarDays.size();
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_booking_calendar_blueberry, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "root");
        return new CalendarDayViewHolder(inflate);
    }

    public interface OnBookingCalendarItemClickListener {
        void onBookingCalendarItemClick(CalendarItem calendarItem, int position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
