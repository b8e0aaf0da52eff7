/*
 * Shows every event with one substance card layout and a ShareAttendEventViewHolder that receives
 * the share, attend and location listeners. getItemViewType is not overridden here, so all rows
 * share one view type and viewType is ignored when holders are created.
 */
package com.ralvevex.barbershop.event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.holder.event.card.ActionEventViewHolder;
import com.ralvevex.barbershop.ui.holder.event.card.ShareAttendEventViewHolder;

public final class SubstanceEventAdapter extends BaseEventAdapter {

    public SubstanceEventAdapter(MenuController menuController,
                               OnEventItemClickListener onEventItemClickListener,
                               OnEventShareItemClickListener onEventShareItemClickListener,
                               OnEventAttendItemClickListener onEventAttendItemClickListener,
                               OnEventLocationClickListener onEventLocationClickListener)
    {
        super(menuController, onEventItemClickListener, onEventShareItemClickListener, onEventAttendItemClickListener, onEventLocationClickListener);
    }

    @Override
    public ActionEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent to get layout parameters but not attached, because
        // RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_substance, parent, false);
        return new ShareAttendEventViewHolder(itemView, getMenuController(), getOnEventShareItemClickListener(),
                getOnEventAttendItemClickListener(), getOnEventLocationClickListener());
    }
}
