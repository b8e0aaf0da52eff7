/*
 * Base holder for booking service rows. It binds the title, an optional remote image, and a
 * discount badge with a struck-through original price, and keeps the bound service so subclasses
 * can format its duration and final price. Subclasses override bind, call this bind first, and
 * then use getDurationText and getPriceText, which read the stored service and the menu
 * controller's current currency. The menu controller is shared with subclasses for image loading,
 * currency and brand colour.
 */
package com.ralvevex.barbershop.booking.service4;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.booking.service.BookingPricesKt;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.PriceFormatter;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public abstract class BookingServiceViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    private final MenuController menuController;

    private final TextView titleView;
    private final ImageView imageView;
    private final TextView discountPercentView;
    private final TextView oldPriceView;

    /**
     * Set at the start of every bind; the protected text helpers read it, so they must not be
     * called before the first bind.
     */
    private BookingService currentBookingService;

    /**
     * Shared formatter for the discount badge: no decimals and halves rounded up, so 12.5 becomes
     * "13" and 12.4 becomes "12".
     */
    private static final DecimalFormat discountFormat;

    static {
        discountFormat = new DecimalFormat("0");
        discountFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    public BookingServiceViewHolder(View root, MenuController menuController) {
        super(root);
        rootView = root;
        this.menuController = menuController;

        titleView = rootView.findViewById(R.id.booking_service_title);
        imageView = rootView.findViewById(R.id.booking_service_image);
        discountPercentView = (TextView) root.findViewById(R.id.discountPercentLabel);
        oldPriceView = (TextView) root.findViewById(R.id.oldPriceTextView);
        // The strike-through is added once here and is kept across rebinds because nothing resets
        // these paint flags.
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void bind(BookingService bookingService, boolean selected) {
        currentBookingService = bookingService;

        titleView.setText(bookingService.getTitle());
        // A null or empty image name hides the image and skips the download.
        boolean isImageVisible = !TextUtils.isEmpty(bookingService.getImageName());
        // The trailing mask selects default values for the omitted arguments.
        ViewKt.visibleIf$default(imageView, isImageVisible, 0, null, null, 14, null);
        if (isImageVisible) {
            ImageLoader.DefaultImpls.downloadArtyGeekImage(menuController.getImageLoader(), imageView, bookingService.getImageName(), null, null, null, 28, null);
        }
        ViewKt.visibleIf$default(discountPercentView, BookingPricesKt.isDiscounted(bookingService), 0, null, null, 14, null);
        ViewKt.visibleIf$default(oldPriceView, BookingPricesKt.isDiscounted(bookingService), 0, null, null, 14, null);
        // Text is set only for discounted services; for all other services both views were hidden
        // just above.
        if (BookingPricesKt.isDiscounted(bookingService)) {
            // The discount percentages are keyed by currency id, and the one for the current
            // currency is picked.
            Double discountPercent = BookingPricesKt.calculateDiscountPercent(bookingService).get(CurrencyExtensionsKt.currentCurrency(menuController).getId());
            // For example, a percentage of 12.5 renders as "-13%".
            discountPercentView.setText("-" + discountFormat.format(discountPercent) + "%");
            // The old price formats the service's own prices, while getPriceText formats the
            // prices returned by calculateFinalPrices.
            oldPriceView.setText(PriceFormatter.formatPriceForCurrency(CurrencyExtensionsKt.currentCurrency(menuController), bookingService.getPrices()));
        }
    }

    /**
     * Formats the stored service's duration using the root view's context.
     */
    protected final String getDurationText() {
        Context context = rootView.getContext();
        return DurationFormatter.formatDuration(context, currentBookingService.getDuration());
    }

    /**
     * Formats the prices from calculateFinalPrices for the current currency; subclasses treat an
     * empty result as no price and show only the duration.
     */
    protected final String getPriceText() {
        Currency currency = CurrencyExtensionsKt.currentCurrency(menuController);
        return PriceFormatter.formatPriceForCurrency(currency, BookingPricesKt.calculateFinalPrices(currentBookingService));
    }

    protected final MenuController getMenuController() {
        return menuController;
    }
}
