package com.ralvevex.barbershop.fragment.shop.productdetails;

import android.content.Context;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

/**
 * The message a user sends to the business's chat to ask about a product: the product's name and
 * price under the app's share invitation.
 */
public final class ProductShareBuilder {
    private ProductShareBuilder() {
    }

    public static String buildShareMessage(Context context, Product product, String formattedPrice) {
        return context.getString(R.string.PRODUCT_SHARE_INVITATION, context.getString(R.string.app_name)) + "\n"
                + product.getName() + " " + formattedPrice;
    }
}
