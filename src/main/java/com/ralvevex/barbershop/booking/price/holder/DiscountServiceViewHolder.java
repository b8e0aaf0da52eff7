/*
 * Extends the base service row with an old-price view for services that may be discounted. The old
 * price is struck through once, in the constructor, and bind adds the title with duration, the day
 * and date, the final price and the original price on top of the base time range.
 */
package com.ralvevex.barbershop.booking.price.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingPricesKt;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.PriceFormatter;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.LocalDateTime;

public abstract class DiscountServiceViewHolder extends BaseServiceViewHolder {
    static final KProperty[] delegatedProperties;
    /**
     * This initializer runs after the super constructor returns and before the constructor body,
     * so oldPrice is ready when the body strikes it through.
     */
    private final CachedViewProperty oldPrice = ViewHolderExtensionsKt.view(this, R.id.old_price);

    // Property reference used to resolve the lazily bound view
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl oldPriceProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(DiscountServiceViewHolder.class), "oldPrice",
                "getOldPrice()Landroid/widget/TextView;");
        Reflection.property1(oldPriceProperty);
        properties[0] = oldPriceProperty;
        delegatedProperties = properties;
    }

    public DiscountServiceViewHolder(View root, MenuController menuController) {
        super(root, menuController);
        // Setting the flag here rather than in bind applies it once per holder, and OR-ing keeps
        // any paint flags already set.
        getOldPrice().setPaintFlags(getOldPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private final TextView getOldPrice() {
        return (TextView) oldPrice.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void bind(BookingService service, LocalDateTime startDate) {
        super.bind(service, startDate);
        Context context = getRoot().getContext();
        String durationString = DurationFormatter.formatDuration(context, service.getDuration());
        // The name carries the duration too: the title, a comma and a space, then the formatted
        // duration.
        getNameView().setText(service.getTitle() + ", " + durationString);
        getDateView().setText(DateTimeUtils.formatDayAndDate(startDate));
        // The shown price is the computed final price, while the old-price view below gets the
        // unreduced prices of the service.
        getPriceView().setText(PriceFormatter.formatPriceForCurrency(
                CurrencyExtensionsKt.currentCurrency(getMenuController()),
                BookingPricesKt.calculateFinalPrices(service)));
        TextView view = getOldPrice();
        // mask 14: the optional parameters keep their default values
        ViewKt.visibleIf$default(view, BookingPricesKt.isDiscounted(service), 0, null, null, 14, null);
        // The text is set whether or not the view is visible, so a hidden old price still holds
        // the current service's prices.
        view.setText(PriceFormatter.formatPriceForCurrency(
                CurrencyExtensionsKt.currentCurrency(getMenuController()), service.getPrices()));
    }
}
