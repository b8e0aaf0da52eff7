/*
 * Holds the list logic that event card lists share: it keeps its own event list, replaces or
 * appends to it, flips an event's attend state and reports row taps. Subclasses must supply
 * onCreateViewHolder. They read the listeners and the live list through the protected getters and
 * pass the share, attend and location listeners to the holders they build, while the base uses the
 * item click listener itself.
 */
package com.ralvevex.barbershop.event.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.holder.event.card.ActionEventViewHolder;
import com.ralvevex.barbershop.event.model.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import timber.log.Timber;

public abstract class BaseEventAdapter extends RecyclerView.Adapter<ActionEventViewHolder> {

    private static final String TAG = BaseEventAdapter.class.getSimpleName();

    public interface OnEventItemClickListener {
        public void onItemClick(Event event);
    }

    public interface OnEventLocationClickListener {
        public void onLocationClick(Event event);
    }

    public interface OnEventShareItemClickListener {
        public void onShareClick(Event event);
    }

    public interface OnEventAttendItemClickListener {
        public void onAttendClick(long eventId, boolean toSubscribe);
    }

    private final MenuController menuController;
    private final OnEventItemClickListener onEventItemClickListener;
    private final OnEventShareItemClickListener onEventShareItemClickListener;
    private final OnEventAttendItemClickListener onEventAttendItemClickListener;
    private final OnEventLocationClickListener onEventLocationClickListener;
    /**
     * Owned by the adapter and changed only by setEvents, addEvents and toggleAttend; getEvents
     * hands subclasses this same list, not a copy.
     */
    private final List<Event> events;

    public BaseEventAdapter(MenuController menuController,
                            OnEventItemClickListener onEventItemClickListener,
                            OnEventShareItemClickListener onEventShareItemClickListener,
                            OnEventAttendItemClickListener onEventAttendItemClickListener,
                            OnEventLocationClickListener onEventLocationClickListener)
    {
        this.menuController = menuController;
        this.onEventItemClickListener = onEventItemClickListener;
        this.onEventShareItemClickListener = onEventShareItemClickListener;
        this.onEventAttendItemClickListener = onEventAttendItemClickListener;
        this.onEventLocationClickListener = onEventLocationClickListener;
        events = new ArrayList<>();
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final OnEventItemClickListener getOnEventItemClickListener() {
        return onEventItemClickListener;
    }

    protected final OnEventShareItemClickListener getOnEventShareItemClickListener() {
        return onEventShareItemClickListener;
    }

    protected final OnEventAttendItemClickListener getOnEventAttendItemClickListener() {
        return onEventAttendItemClickListener;
    }

    protected final OnEventLocationClickListener getOnEventLocationClickListener() {
        return onEventLocationClickListener;
    }

    protected final List<Event> getEvents() {
        return events;
    }

    public final void setEvents(List<Event> newEvents) {
        events.clear();
        events.addAll(newEvents);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current events and redraws all rows; events already shown are not filtered
     * out, so duplicates can appear.
     */
    public final void addEvents(List<Event> newEvents) {
        events.addAll(newEvents);
        notifyDataSetChanged();
    }

    /**
     * Replaces the first event with a matching id by a copy whose canSubscribe and isSubscribed
     * flags are both inverted, then redraws that row. For example, canSubscribe true and
     * isSubscribed false become false and true. Throws NoSuchElementException when no event has
     * the id.
     */
    public final void toggleAttend(long eventId) {
        for (Event event : events) {
            if (event.getId() == eventId) {
                int indexOfEvent = events.indexOf(event);
                // mask 511 keeps the first nine properties of the original event
                events.set(indexOfEvent, Event.copy$default(event, 0L, null, null, null, null, null, null, null,
                        null, !event.getCanSubscribe(), !event.isSubscribed(), 511, null));
                // The row is rebound with the new copy; the replaced Event object is no longer in
                // the list.
                notifyItemChanged(indexOfEvent);
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(ActionEventViewHolder holder, final int position) {
        holder.bind(events.get(position));
        // When tapped, the handler reports whatever event sits at the bound index at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("onEventItemClicked", new Object[0]);
                onEventItemClickListener.onItemClick(events.get(position));
            }
        });
    }
}
