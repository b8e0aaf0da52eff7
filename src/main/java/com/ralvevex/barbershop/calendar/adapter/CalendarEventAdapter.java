/*
 * Shows events in a RecyclerView and reports the id of a tapped event to a listener. setEvents
 * copies the given events into the adapter's own list and redraws every row. Rows are created by
 * the main screen factory that the menu controller supplies, and each bound row gets its event and
 * a click handler.
 */
package com.ralvevex.barbershop.calendar.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.holder.event.timeline.NamedEventViewHolder;
import com.ralvevex.barbershop.event.model.Event;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class CalendarEventAdapter extends RecyclerView.Adapter<NamedEventViewHolder> {

    public interface OnCalendarEventItemClickListener {
        public void onItemClick(long eventId);
    }

    private final MenuController menuController;
    private final List<Event> events;
    private final OnCalendarEventItemClickListener onCalendarEventItemClickListener;

    public CalendarEventAdapter(MenuController menuController,
                                OnCalendarEventItemClickListener onCalendarEventItemClickListener)
    {
        this.menuController = menuController;
        this.onCalendarEventItemClickListener = onCalendarEventItemClickListener;

        // The adapter owns this list and never exposes it, so it changes only through setEvents.
        events = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(NamedEventViewHolder holder, final int position) {
        holder.bind(events.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("onCalendarEventItemClick", new Object[0]);
                // Reads the event at the position this row was bound with when the tap happens,
                // and passes only its id, not the Event.
                onCalendarEventItemClickListener.onItemClick(events.get(position).getId());
            }
        });
    }

    public void setEvents(List<Event> newEvents) {
        events.clear();
        events.addAll(newEvents);
        // A full refresh, because the old and new lists may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public NamedEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return menuController.getMainScreenFactory().createNamedEventViewHolder(menuController, parent);
    }
}
