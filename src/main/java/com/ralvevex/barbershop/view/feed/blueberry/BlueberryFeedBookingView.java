/*
 * Booking card for the blueberry feed layout. It extends ServiceCardView in two ways: it restyles
 * the Book Now button with a bordered drawable in the menu's primary color, and it writes duration
 * and price into a single text view found during init().
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.NewsPostBooking;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.PriceFormatter;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.ServiceCardView;

import java.util.Objects;

public final class BlueberryFeedBookingView extends ServiceCardView {

    public BlueberryFeedBookingView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedBookingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        // Looked up after super.init() so the base setup runs first; setPriceDurationValues writes
        // into this view.
        serviceDurationMoneyView = findViewById(R.id.duration_money);
    }

    @Override
    protected void bindExtras() {
        int primaryColor = getMenuController().getPrimaryColor();
        TextView bookNowView = getBookNowView();
        Resources resources = getBookNowView().getResources();
        bookNowView.setBackground(ButtonDrawables.borderedButtonDrawable(resources, primaryColor));
        bookNowView.setTextColor(ButtonDrawables.colorStateList(primaryColor));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_booking_blueberry_layout;
    }

    @Override
    protected void setPriceDurationValues(NewsPostBooking data) {
        // getDuration() must be non-null, otherwise requireNonNull throws a NullPointerException.
        String durationStr = DurationFormatter.formatDuration(getContext(), Objects.requireNonNull(data.getDuration()));

        // The price is appended only when the post has prices and the formatted string is
        // non-empty. For example, a duration of "30 min" with a price of "$20" gives "30 min/$20";
        // with no prices the result is just "30 min".
        String priceStr = "";
        if (!data.getPrices().isEmpty()) {
            priceStr = PriceFormatter.formatPriceForCurrency(getMenuController().getCurrency(), data.getPrices());
        }

        if (!priceStr.isEmpty())
            durationStr += "/" + priceStr;
        serviceDurationMoneyView.setText(durationStr);
    }

    private TextView serviceDurationMoneyView;
}
