/*
 * Base timeline row that looks up the name and location text views once and, on each bind, sets
 * the event name and the location address.
 */
package com.ralvevex.barbershop.ui.holder.event.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.event.model.Event;

public abstract class NamedEventViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;
    private final TextView locationView;

    public NamedEventViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.name);
        locationView = itemView.findViewById(R.id.location_text);
    }

    public void bind(Event event) {
        nameView.setText(event.getName());

        // A missing location sets null, which shows as empty text, so a recycled row does not keep
        // the old address.
        locationView.setText(event.getLocation() != null ? event.getLocation().getAddress() : null);
    }
}
