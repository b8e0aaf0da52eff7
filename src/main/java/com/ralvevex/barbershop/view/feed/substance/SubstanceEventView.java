/*
 * Substance-style event card built on EventCardView. init finds the time-and-place text view, and
 * bind adds a "date, address" line after the base binding. setupExtras colors the details button
 * with the primary color. The layout and the placeholder drawable are fixed resource ids.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.EventCardView;

import org.joda.time.LocalDateTime;

public final class SubstanceEventView extends EventCardView {

    private TextView timePlaceView;
    /**
     * Set once in the constructor and returned by getPlaceholderId.
     */
    private final int placeholderDrawableId;

    public SubstanceEventView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        placeholderDrawableId = R.drawable.ic_substance_placeholder;
    }

    public SubstanceEventView(Context context) {
        this(context, null, 0);
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public SubstanceEventView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override protected void init() {
        super.init();
        View eventTimePlace = findViewById(R.id.event_time_place);
        this.timePlaceView = (TextView) eventTimePlace;
    }

    @Override public void bind(FeedModel model) {
        super.bind(model);
        Event event = model.getEvent();
        // With no event, the time/place view is left alone and keeps the text it had before.
        if (event != null) {
            // Relies on init having assigned timePlaceView before bind is called.
            TextView textView = this.timePlaceView;
            StringBuilder sb = new StringBuilder();
            LocalDateTime dateTime = event.getStartDate();
            // A missing part becomes an empty string, but the ", " separator is always added. A
            // date with no location gives "date, ", and with both missing the text is just ", ".
            sb.append(dateTime != null ? DateTimeUtils.formatDate(dateTime) : "");
            sb.append(", ");
            Location location = event.getLocation();
            sb.append(location != null ? location.getAddress() : "");
            textView.setText(sb.toString());
        }
    }

    @Override public void setupExtras() {
        TextView detailsButton = getDetailsButton();
        Resources resources = getDetailsButton().getResources();
        // Same background call as on the other Substance buttons, using the current primary color.
        detailsButton.setBackground(ButtonDrawables.createButtonBackground(resources,
                getMenuController().getPrimaryColor(), 0, null, 12, null));
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_event_substance_layout;
    }

    @Override protected int getPlaceholderId() {
        return placeholderDrawableId;
    }
}
