/*
 * Service row that shows price and duration in one label and a card stroke only while the row is
 * selected. Both views come from cached view delegates looked up by resource id. The combined text
 * is built after the base bind has stored the current service, so the formatting helpers read the
 * right one.
 */
package com.ralvevex.barbershop.booking.service4;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BookingServiceTimePriceViewHolder extends BookingServiceViewHolder {

    public BookingServiceTimePriceViewHolder(View root, MenuController menuController) {
        super(root, menuController);
    }

    /**
     * These delegates are read through getValue with the matching metadata entry, index 0 for the
     * label and index 1 for the stroke.
     */
    private final CachedViewProperty timePriceView = ViewHolderExtensionsKt.view(this, R.id.booking_service_time_price);
    private final CachedViewProperty stroke = ViewHolderExtensionsKt.view(this, R.id.card_stroke);

    private TextView getTimePriceView() {
        return (TextView) timePriceView.getValue(this, $$delegatedProperties[0]);
    }

    private View getStroke() {
        return stroke.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * Price comes first, then duration, joined by a comma and a space, so price text "10.00" and
     * duration "45 min" give "10.00, 45 min".
     */
    private String buildTimePriceText() {
        StringBuilder sb = new StringBuilder();
        sb.append(getPriceText());
        sb.append(", ");
        sb.append(getDurationText());
        return sb.toString();
    }

    @Override
    public void bind(BookingService bookingService, boolean selected) {
        super.bind(bookingService, selected);

        // An empty price text falls back to the duration alone, so the label never starts with a
        // dangling ", ".
        getTimePriceView().setText(getPriceText().length() > 0
                ? buildTimePriceText()
                : getDurationText()
        );
        // Stroke visibility follows the selection flag and is reapplied on every bind.
        ViewKt.visibleIf$default(getStroke(), selected, 0, null, null, 14, null);
    }

    /**
     * Property metadata handed to the view delegates, in the order the getters index it.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]
            {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BookingServiceTimePriceViewHolder.class), "timePriceView", "getTimePriceView()Landroid/widget/TextView;")),
                    Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BookingServiceTimePriceViewHolder.class), "stroke", "getStroke()Landroid/view/View;"))};
}
