/*
 * Substance-style booking card built on ServiceCardView. init finds the combined duration/price
 * text view, and bindExtras colors the book-now button with the menu controller's primary color.
 * setPriceDurationValues then fills that text view from a NewsPostBooking. Because
 * setPriceDurationValues writes to the field that init assigns, init must have run first.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.NewsPostBooking;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.PriceFormatter;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.ServiceCardView;

import java.util.List;

public final class SubstanceBookingView extends ServiceCardView {

    private TextView serviceDurationMoneyView;

    public SubstanceBookingView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public SubstanceBookingView(Context context) {
        this(context, null, 0);
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public SubstanceBookingView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override protected void init() {
        super.init();
        View durationMoney = findViewById(R.id.duration_money);
        // The cast throws ClassCastException if duration_money in the layout is not a TextView.
        this.serviceDurationMoneyView = (TextView) durationMoney;
    }

    @Override protected void bindExtras() {
        TextView bookNowView = getBookNowView();
        Resources resources = getBookNowView().getResources();
        // The background is built from the current primary color with the same fixed arguments as
        // the buttons on the other Substance cards.
        bookNowView.setBackground(ButtonDrawables.createButtonBackground(resources,
                getMenuController().getPrimaryColor(), 0, null, 12, null));
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_booking_substance_layout;
    }

    @Override protected void setPriceDurationValues(NewsPostBooking bookingModel) {
        String durationText;
        Context context = getContext();
        // Duration and prices must both be non-null. A null duration or a null price list throws
        // NullPointerException before the text view is touched.
        Integer duration = bookingModel.getDuration();
        if (duration != null) {
            durationText = DurationFormatter.formatDuration(context, duration);
            List<Price> prices = bookingModel.getPrices();
            if (prices != null) {
                String priceText;
                // An empty price list gives an empty price text, and the formatter is not called.
                if (!prices.isEmpty()) {
                    priceText = PriceFormatter.formatPriceForCurrency(getMenuController().getCurrency(),
                            bookingModel.getPrices());
                } else {
                    priceText = "";
                }
                // A price is appended only when its text is non-empty. With duration text D and
                // price text P the result is "D/P"; with no prices it is just "D", with no
                // trailing slash.
                if (priceText.length() != 0) {
                    durationText = durationText + '/' + priceText;
                }
                serviceDurationMoneyView.setText(durationText);
                return;
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }
}
