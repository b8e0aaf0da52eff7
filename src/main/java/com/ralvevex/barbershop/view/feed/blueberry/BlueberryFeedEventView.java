/*
 * Event card for the blueberry feed layout. init() finds the time and place text views, and bind()
 * fills them from the item's event after the base binding. setupExtras() paints the details button
 * in the menu's primary color, and getPlaceholderId() supplies the blueberry placeholder drawable.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.EventCardView;

import java.util.Objects;

import org.joda.time.LocalDateTime;

public final class BlueberryFeedEventView extends EventCardView {

    public BlueberryFeedEventView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        timeView = findViewById(R.id.time);
        placeView = findViewById(R.id.place);
    }

    @Override
    public void bind(FeedModel item) {
        super.bind(item);

        // bind expects an item that carries an event; a null event throws a NullPointerException
        // here.
        Event event = Objects.requireNonNull(item.getEvent());
        LocalDateTime eventTime = event.getStartDate();
        // A missing start date or location sets null text, which clears whatever a previous item
        // left in a reused view.
        timeView.setText(eventTime != null ? DateTimeUtils.formatDate(eventTime) : null);
        Location eventLocation = event.getLocation();
        placeView.setText(eventLocation != null ? eventLocation.getAddress() : null);
    }

    @Override
    public void setupExtras() {
        int primaryColor = getMenuController().getPrimaryColor();
        TextView detailsButton = getDetailsButton();
        Resources resources = getDetailsButton().getResources();
        detailsButton.setBackground(ButtonDrawables.borderedButtonDrawable(resources, primaryColor));
        detailsButton.setTextColor(ButtonDrawables.colorStateList(primaryColor));
    }

    @Override
    protected int getPlaceholderId() {
        return placeholderResId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_event_blueberry_layout;
    }

    private TextView timeView;
    private TextView placeView;
    /**
     * Same drawable that BlueberryFeedProductView returns as its placeholder.
     */
    private final int placeholderResId = R.drawable.ic_blueberry_placeholder;
}
