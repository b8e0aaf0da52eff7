/*
 * Event card holder that adds a description, a formatted start date, the location address, and
 * share and location buttons to the base card. Text fields are filled after super.bind. The two
 * button listeners are attached through the bindClicks override, which the base bind calls.
 */
package com.ralvevex.barbershop.ui.holder.event.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;
import com.ralvevex.barbershop.util.ClickDebounce;
import com.ralvevex.barbershop.util.DateTimeUtils;
import timber.log.Timber;


public class DescribedEventViewHolder extends ActionEventViewHolder {

    private final TextView descriptionView;
    private final TextView dateView;
    private final LinearLayout shareContainer;
    private final LinearLayout locationContainer;

    public DescribedEventViewHolder(View itemView,
                                    MenuController menuController,
                                    BaseEventAdapter.OnEventShareItemClickListener onEventShareItemClickListener,
                                    BaseEventAdapter.OnEventLocationClickListener onEventLocationClickListener) {
        super(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener);
        descriptionView = itemView.findViewById(R.id.description);
        dateView = itemView.findViewById(R.id.date);
        shareContainer = itemView.findViewById(R.id.container_share);
        locationContainer = itemView.findViewById(R.id.container_location);
    }

    @Override
    public void bind(Event event) {
        super.bind(event);

        descriptionView.setText(event.getDescription());

        // Here and on the next line, a missing start date or location sets null text, which a
        // TextView shows as empty, so a recycled card does not keep the previous event's value.
        dateView.setText(event.getStartDate() != null ? DateTimeUtils.formatDate(event.getStartDate()) : null);

        getLocationView().setText(event.getLocation() != null ? event.getLocation().getAddress() : null);
    }

    @Override
    public void bindClicks(Event event) {
        // Calls the base first so the image click handler is set as well.
        super.bindClicks(event);
        shareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onShareClicked");

                // Both handlers pass ClickDebounce the container that was tapped before handing
                // the bound event to their listener.
                ClickDebounce.debounceClick(shareContainer);
                getShareListener().onShareClick(event);
            }
        });

        locationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onLocationClicked");

                ClickDebounce.debounceClick(locationContainer);
                getLocationListener().onLocationClick(event);
            }
        });
    }
}
