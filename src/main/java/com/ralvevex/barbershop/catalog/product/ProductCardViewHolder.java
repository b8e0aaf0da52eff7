/*
 * Shows a product card with name, price block, wishlist state, out-of-stock label and photo, then
 * defers to the base class for the discount badge. Views and both wishlist icons are resolved once
 * in the constructor, while bind stores the product that the two click handlers later read, so
 * clicks depend on a prior bind. A click on the card root passes the product id to the menu view's
 * setToolbarColor, and a click on the price sends a debounced broadcast carrying the product.
 */
package com.ralvevex.barbershop.catalog.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.cart.extensions.CartExtensionsKt;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.chat.message.binder.PriceBinder;
import com.ralvevex.barbershop.util.ClickDebounce;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class ProductCardViewHolder extends ProductViewHolder {

    private Product product;
    private final TextView productNameView;
    private final TextView productPriceView;
    private final TextView startFromLabelView;
    private final TextView oldPriceView;
    private final TextView outOfStockView;
    private final ImageView productPhotoView;
    private Drawable wishlistIcon;
    private final Drawable wishlistPressedIcon;

    public ProductCardViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
        productNameView = (TextView) itemView.findViewById(R.id.productName);
        productPriceView = (TextView) itemView.findViewById(R.id.productPrice);
        startFromLabelView = (TextView) itemView.findViewById(R.id.startFromLabel);
        oldPriceView = (TextView) itemView.findViewById(R.id.oldPrice);
        outOfStockView = (TextView) itemView.findViewById(R.id.outOfStock);
        productPhotoView = (ImageView) itemView.findViewById(R.id.productPhoto);
        // Both icons are loaded once per holder; only the pressed one is tinted, and that happens
        // again on each bind with the current accent color.
        wishlistPressedIcon = androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_wishlist_pressed);
        wishlistIcon = androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_wishlist);

        itemView.findViewById(R.id.productRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ProductCardViewHolder.this.toggleWishlist();
            }
        });

        itemView.findViewById(R.id.productPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                sendWishlistBroadcast(it);
            }
        });
    }

    private final void sendWishlistBroadcast(View it) {
        ClickDebounce.debounceClick(it);
        Activity activity = getMenuController().getActivity();
        // The product is attached as an extra under the PRODUCT_KEY enum name, so a receiver must
        // read it with that same key.
        Intent wishlistIntent = new Intent("com.ralvevex.app14412.EVENTS_WISH_BUTTON_CLICKED");
        wishlistIntent.putExtra(ArgumentKey.PRODUCT_KEY.name(), product);
        activity.sendBroadcast(wishlistIntent);
    }

    private final void toggleWishlist() {
        MenuView mainView = getMenuController().getMenuView();
        // Relies on bind having stored the product before the card root is clicked.
        mainView.setToolbarColor(product.getId());
    }

    @Override
    public void bind(Product model) {
        // The cart manager synchronizes the product before anything is read from it, so the name,
        // wish flag and prices shown come from the model after that call.
        getMenuController().getCartManager().synchronizeProduct(model);
        this.product = model;

        productNameView.setText(model.getName());

        int color = getMenuController().getAccentColor();
        // A missing pressed icon is treated as fatal: bind throws NullPointerException instead of
        // binding without it.
        if (wishlistPressedIcon != null) {
            DrawableExtensionsKt.tintDrawable(wishlistPressedIcon, color);
        } else {
            throw new NullPointerException();
        }
        Drawable drawable = model.isWished() ? wishlistPressedIcon : wishlistIcon;
        // The chosen icon goes in the end slot of the price text, to its right in left-to-right
        // layouts, with the other three slots cleared.
        productPriceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        Currency currency = PriceBinder.resolveCurrency(getMenuController());
        // PriceBinder gets the hidden-prices flag together with the start-from label, price and
        // old-price views, and decides how each one is shown.
        PriceBinder.bindPrice(getMenuController().getAppConfigStorage().getSelection().isPricesHidden(), model, currency,
                startFromLabelView, productPriceView, oldPriceView);

        // only the visibility flag is passed, the remaining parameters keep their defaults
        ViewKt.visibleIf$default(outOfStockView, CartExtensionsKt.isOutOfStock(model), 0, null, null, 14, null);

        getMenuController().getImageLoader().loadImage(CartExtensionsKt.productPicture(model), R.drawable.ic_blueberry_placeholder,
                productPhotoView);
        // Called last, so the discount badge is bound from the same model after the card's own
        // fields.
        super.bind(model);
    }

}
