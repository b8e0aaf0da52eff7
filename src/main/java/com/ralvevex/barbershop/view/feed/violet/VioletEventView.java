/*
 * Event card in the violet style that shows an event's start day, its month and year, and its
 * location address in three labels found once in `init`. `bind` lets the parent bind the model
 * first, then reads the `Event` from it. When the model has no event, the three labels are left as
 * they were. `setupExtras` tints the details button with the menu controller's accent color.
 * `getPlaceholderId` reports a fixed placeholder drawable id.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.view.feed.EventCardView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.joda.time.LocalDateTime;

public final class VioletEventView extends EventCardView {

    /**
     * Fixed drawable id set in the constructor and returned unchanged by `getPlaceholderId`.
     */
    private final int placeholderId;
    /**
     * These labels are set in `init`; `bind` writes to them without null checks, so `init` must
     * come first.
     */
    private TextView dayView;
    private TextView monthYearView;
    private TextView placeView;

    @Override
    protected int getLayoutId() {
        return R.layout.feed_event_violet_layout;
    }

    @Override
    protected void init() {
        super.init();
        View view = this.findViewById(R.id.date_day);
        this.dayView = (TextView)view;
        view = this.findViewById(R.id.date_month_year);
        this.monthYearView = (TextView)view;
        view = this.findViewById(R.id.location);
        this.placeView = (TextView)view;
    }

    @Override
    public void setupExtras() {
        this.getDetailsButton().setBackgroundColor(this.getMenuController().getAccentColor());
    }

    @Override
    public void bind(FeedModel model) {
        super.bind(model);
        Event event = model.getEvent();
        // With no event, none of the three labels is touched, so any earlier text stays visible.
        if (event != null) {
            LocalDateTime startDate = event.getStartDate();
            org.joda.time.field.AbstractReadableInstantFieldProperty dayPart;
            String dayText;
            // Without a start date the day label is cleared with null text. Otherwise it shows the
            // day-of-month short text, so day 7 shows "7".
            if (startDate != null && (dayPart = startDate.dayOfMonth()) != null) {
                dayText = dayPart.getAsShortText();
            } else {
                dayText = null;
            }

            this.dayView.setText(dayText);

            // StringBuilder.append writes a null String or Integer as the text "null". A missing
            // month part therefore shows literally as "null"; a missing start date clears the label.
            StringBuilder builder = new StringBuilder();
            startDate = event.getStartDate();
            org.joda.time.field.AbstractReadableInstantFieldProperty monthPart;
            String monthText;
            if (startDate != null && (monthPart = startDate.monthOfYear()) != null) {
                // Joda-Time's `getAsText` gives the full month name in the default locale.
                monthText = monthPart.getAsText();
            } else {
                monthText = null;
            }

            StringBuilder monthBuilder = builder.append(monthText).append(' ');
            startDate = event.getStartDate();
            // With a start date the label reads the month name, a space, then the year as digits.
            // Without one the label is cleared, even though the builder already holds the text
            // "null ".
            this.monthYearView.setText(startDate != null ? monthBuilder.append(Integer.valueOf(startDate.getYear())).toString() : null);

            Location location = event.getLocation();
            // The address is shown only when a location exists; otherwise the label is cleared.
            this.placeView.setText(location != null ? location.getAddress() : null);
        }

    }

    @Override
    protected int getPlaceholderId() {
        return this.placeholderId;
    }

    public VioletEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.placeholderId = R.drawable.ic_blueberry_placeholder;
    }

    public VioletEventView(Context context) {
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletEventView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
