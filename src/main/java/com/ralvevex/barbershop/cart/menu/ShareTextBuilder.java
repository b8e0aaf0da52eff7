/*
 * Builds the plain text shared for a product or an event. Each public method joins localized
 * strings and the item's fields in a StringBuilder, separated by line breaks and blank lines. The
 * text always ends with a link built from the share-link template in ShareConfig. In that template
 * the private helpers replace the placeholder with the item's type path and id.
 */
package com.ralvevex.barbershop.cart.menu;

import android.content.Context;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.cart.extensions.CartExtensionsKt;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.model.app.ShareConfig;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public final class ShareTextBuilder {

    public static final ShareTextBuilder INSTANCE = new ShareTextBuilder();

    private ShareTextBuilder() {}

    private String buildEventShareUrl(ShareConfig shareConfig, String eventId) {
        // String.replace swaps every "%@" in the template; with a template ending in "/%@" and id
        // 7, the link ends in "/event/7".
        return shareConfig.getShareLink()
                .replace("%@", "event/" + eventId);
    }

    private String buildProductShareUrl(ShareConfig shareConfig, String productId) {
        return shareConfig.getShareLink()
                .replace("%@", "product/" + productId);
    }

    public String buildProductShareText(Context context, ShareConfig shareConfig, Product product, String formattedPrice) {
        StringBuilder builder = new StringBuilder();
        // The invitation string takes the app name as its format argument.
        String productShareInvitation = context.getString(R.string.PRODUCT_SHARE_INVITATION, context.getString(R.string.app_name)) + "\n\n";
        builder.append(productShareInvitation);
        builder.append(product.getName() + " " + formattedPrice + "\n");
        String description = CartExtensionsKt.simpleDescription(product);
        // Products without a simple description get the localized no-description text instead.
        if (description == null) {
            description = context.getString(R.string.NO_DESCRIPTION);
        }
        builder.append(description + "\n\n");
        builder.append(buildProductShareUrl(shareConfig, String.valueOf(product.getId())));
        return builder.toString();
    }

    public String buildEventShareText(Context context, ShareConfig shareConfig, Event event) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.EVENT_SHARE_INVITATION) + "\n");
        builder.append(event.getTitle() + "\n");
        builder.append(event.getDescription() + "\n\n");
        Location location = event.getLocation();
        // The address line ends with a semicolon before its line break.
        builder.append((location != null ? location.getAddress() : null) + ";\n");
        LocalDateTime startDate = event.getStartDate();
        LocalDate localDateTime;
        String inputDate;
        // Only the date part of the start is kept, formatted in Joda's short date style for the
        // default locale.
        if (startDate != null && (localDateTime = startDate.toLocalDate()) != null) {
            inputDate = localDateTime.toString(DateTimeFormat.shortDate());
        } else {
            inputDate = null;
        }
        builder.append(inputDate + "\n\n");
        // The numeric id is turned into text with String.valueOf before it goes into the link.
        builder.append(buildEventShareUrl(shareConfig, String.valueOf(event.getId())));
        return builder.toString();
    }
}
