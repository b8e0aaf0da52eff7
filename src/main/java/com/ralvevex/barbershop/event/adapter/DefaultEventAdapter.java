/*
 * Chooses the card layout for each event. Finished events get a finished layout and a holder
 * without attend actions; all others get the default layout and a holder that also takes the
 * attend listener. The layout resource id doubles as the view type, so onCreateViewHolder inflates
 * whatever id getItemViewType returned.
 */
package com.ralvevex.barbershop.event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.holder.event.card.AttendEventViewHolder;
import com.ralvevex.barbershop.ui.holder.event.card.DescribedEventViewHolder;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.util.time.ScheduleUtilsKt;

public final class DefaultEventAdapter extends BaseEventAdapter {

    public DefaultEventAdapter(MenuController menuController,
                                  OnEventItemClickListener onEventItemClickListener,
                                  OnEventShareItemClickListener onEventShareItemClickListener,
                                  OnEventAttendItemClickListener onEventAttendItemClickListener,
                                  OnEventLocationClickListener onEventLocationClickListener)
    {
        super(menuController, onEventItemClickListener, onEventShareItemClickListener, 
                onEventAttendItemClickListener, onEventLocationClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        Event event = getEvents().get(position);
        // ScheduleUtilsKt.isFinished decides the branch, so if its result changes for an event,
        // that row's view type changes and so does its holder class.
        return ScheduleUtilsKt.isFinished(event) ? R.layout.item_event_finished_blueberry
                : R.layout.item_event_default_blueberry;
    }

    @Override
    public DescribedEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DescribedEventViewHolder holder;
        final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.item_event_finished_blueberry) {
            holder = new DescribedEventViewHolder(view, getMenuController(), getOnEventShareItemClickListener(),
                    getOnEventLocationClickListener());
        } else {
            // AttendEventViewHolder is a subtype of DescribedEventViewHolder, so both branches fit
            // the declared holder type.
            holder = new AttendEventViewHolder(view, getMenuController(), getOnEventShareItemClickListener(),
                    getOnEventAttendItemClickListener(), getOnEventLocationClickListener());
        }
        return holder;
    }
}
