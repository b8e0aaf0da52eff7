/*
 * Booking card in the violet style. `init` looks up the duration and price labels once.
 * `bindExtras` tints the book-now view with the menu controller's accent color.
 * `setPriceDurationValues` fills both labels from a `NewsPostBooking`. It writes to the labels
 * without null checks, so `init` must have run before it is called.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.NewsPostBooking;
import com.ralvevex.barbershop.util.PriceFormatter;
import com.ralvevex.barbershop.view.feed.ServiceCardView;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletBookingView extends ServiceCardView {

    /**
     * Both labels are assigned in `init` from `R.id.duration` and `R.id.price` and stay null until
     * then.
     */
    private TextView durationView;
    private TextView priceView;

    @Override
    protected int getLayoutId() {
        return R.layout.feed_booking_violet_layout;
    }

    @Override
    protected void init() {
        super.init();
        View view = this.findViewById(R.id.duration);
        this.durationView = (TextView)view;
        view = this.findViewById(R.id.price);
        this.priceView = (TextView)view;
    }

    @Override
    protected void bindExtras() {
        this.getBookNowView().setBackgroundColor(this.getMenuController().getAccentColor());
    }

    @Override
    protected void setPriceDurationValues(NewsPostBooking bookingModel) {
        // The duration is written as its plain decimal text with no unit, so 45 shows as "45".
        this.durationView.setText(String.valueOf(bookingModel.getDuration()));

        List prices = bookingModel.getPrices();
        // An empty price list falls back to the currency's native symbol followed by "0", so a
        // symbol "€" gives "€0". Otherwise the formatter receives the currency and the whole price
        // list.
        this.priceView.setText(!prices.isEmpty() ? PriceFormatter.formatPriceForCurrency(this.getMenuController().getCurrency(), bookingModel.getPrices()) : this.getMenuController().getCurrency().getSymbolNative() + "0");
    }

    public VioletBookingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VioletBookingView(Context context) {
        // Null attrs and zero defStyle are the same values the mask constructor picks for mask 6,
        // which sets bits 2 and 4.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletBookingView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
