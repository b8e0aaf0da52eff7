/*
 * Base adapter for a strip of dates with one highlighted position. Subclasses supply only the row
 * holder and layout, and may add click handling on top of the shared binding. Dates are replaced
 * with setDates or appended with addDates, and indexOfDate maps a date back to its row.
 */
package com.ralvevex.barbershop.booking.date;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

import com.ralvevex.barbershop.calendar.day.CalendarDayViewHolder;

public abstract class DateAdapter extends RecyclerView.Adapter<CalendarDayViewHolder> {
    private final List<LocalDateTime> dates = new ArrayList();
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    static {
        new Companion(null);
    }

    public final int indexOfDate(LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        int size = this.dates.size();
        // Only calendar days are compared: an entry at 09:00 and a query at 18:00 on the same day
        // match. The first match wins, and -1 is returned if none matches.
        for (int i = 0; i < size; i++) {
            if (this.dates.get(i).toLocalDate().isEqual(date.toLocalDate())) {
                return i;
            }
        }
        return -1;
    }

    public final LocalDateTime getDate(int i) {
        // Throws for a position outside the list.
        return this.dates.get(i);
    }

    @Override
    public void onBindViewHolder(CalendarDayViewHolder bookingDateViewHolder, int i) {
        Intrinsics.checkNotNullParameter(bookingDateViewHolder, "holder");
        bookingDateViewHolder.bind(this.dates.get(i), this.selectedPosition == i);
    }

    public final void addDates(List<LocalDateTime> list) {
        Intrinsics.checkNotNullParameter(list, "dates");
        // New dates go after the existing ones, so earlier rows keep their positions.
        this.dates.addAll(list);
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int i) {
        // Both rows are notified. The rebind happens later, when the field already holds the new
        // index.
        notifyItemChanged(i);
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = i;
    }

    public final void setDates(List<LocalDateTime> list) {
        Intrinsics.checkNotNullParameter(list, "dates");
        this.dates.clear();
        this.dates.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
