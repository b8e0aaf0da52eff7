/*
 * Binds a service without discount display: title, dot-formatted date, and a combined duration and
 * final price, on top of the base time range.
 */
package com.ralvevex.barbershop.booking.price.holder;

import android.content.Context;
import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.booking.service.BookingPricesKt;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.PriceFormatter;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;

import org.joda.time.LocalDateTime;

public final class ServiceViewHolder extends BaseServiceViewHolder {
    public ServiceViewHolder(View root, MenuController menuController) {
        super(root, menuController);
    }

    @Override
    public void bind(BookingService service, LocalDateTime startDate) {
        // Sets the time range first; the rest of this method fills the other three views.
        super.bind(service, startDate);
        getNameView().setText(service.getTitle());
        getDateView().setText(DateTimeUtils.formatDotDate(startDate));
        Context context = getRoot().getContext();
        String durationString = DurationFormatter.formatDuration(context, service.getDuration());
        String priceString = PriceFormatter.formatPriceForCurrency(
                CurrencyExtensionsKt.currentCurrency(getMenuController()),
                BookingPricesKt.calculateFinalPrices(service));
        // An empty price string drops the slash: a non-empty one gives the duration, "/" and the
        // price, while "" leaves only the duration text.
        getPriceView().setText(priceString.length() > 0 ? durationString + "/" + priceString : durationString);
    }
}
