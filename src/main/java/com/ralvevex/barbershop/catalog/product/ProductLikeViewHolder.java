/*
 * Binds a product row with a like button, looking up its child views by id on every bind instead
 * of caching them, then lets the base class set the discount badge. The constructor wires a root
 * click that passes the product id to the menu view's setToolbarColor and a like-button click that
 * sends a debounced broadcast carrying the product. Both handlers read the product stored by bind,
 * so a row must be bound before it is clicked. The nested Companion holds no members and is
 * instantiated once in the static initializer without being kept.
 */
package com.ralvevex.barbershop.catalog.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.cart.extensions.CartExtensionsKt;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.chat.message.binder.PriceBinder;
import com.ralvevex.barbershop.util.ClickDebounce;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductLikeViewHolder extends ProductViewHolder {

    private Product product;

    static {
        new Companion(null);
    }

    public ProductLikeViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
        itemView.findViewById(R.id.productRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ProductLikeViewHolder.this.toggleWishlist();
            }
        });

        itemView.findViewById(R.id.likeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                sendWishlistBroadcast(it);
            }
        });
    }

    private final void sendWishlistBroadcast(View it) {
        ClickDebounce.debounceClick(it);
        Activity activity = getMenuController().getActivity();
        Intent wishlistIntent = new Intent("com.ralvevex.app14412.EVENTS_WISH_BUTTON_CLICKED");
        // The broadcast action and extra key are the same ones ProductCardViewHolder uses, so a
        // single receiver can serve both layouts.
        wishlistIntent.putExtra(ArgumentKey.PRODUCT_KEY.name(), product);
        activity.sendBroadcast(wishlistIntent);
    }

    private final void toggleWishlist() {
        MenuView mainView = getMenuController().getMenuView();
        mainView.setToolbarColor(product.getId());
    }

    @Override
    public void bind(Product model) {
        View root = itemView;

        this.product = model;

        TextView productNameTextView = (TextView) root.findViewById(ViewIds.productName);
        productNameTextView.setText(model.getName());

        // The like button's image switches between the pressed and plain substance icons by the
        // product's wished flag; it is set on every bind, so a recycled row never keeps the
        // previous state.
        int resId = model.isWished() ? R.drawable.ic_wishlist_substance_pressed : R.drawable.ic_wishlist_substance;
        ((ImageView) root.findViewById(ViewIds.likeButton)).setImageResource(resId);

        Currency currency = PriceBinder.resolveCurrency(getMenuController());
        TextView priceTextView = (TextView) root.findViewById(ViewIds.productPrice);
        TextView oldPriceTextView = (TextView) root.findViewById(ViewIds.oldPrice);
        // The start-from label is found through R.id while the other price views use ViewIds; all
        // of them go to PriceBinder with the hidden-prices flag.
        PriceBinder.bindPrice(getMenuController().getAppConfigStorage().getSelection().isPricesHidden(), model, currency, 
                (TextView) itemView.findViewById(R.id.startFromLabel), priceTextView, oldPriceTextView);

        TextView outOfStockTextView = (TextView) root.findViewById(ViewIds.outOfStock);
        // only the visibility flag is passed, the remaining parameters keep their defaults
        ViewKt.visibleIf$default(outOfStockTextView, CartExtensionsKt.isOutOfStock(model), 0, null, null, 14, null);

        // The photo view is cast to AppCompatImageView, so the layout must supply that type at
        // this id.
        ImageView productPhotoImageView = (AppCompatImageView) root.findViewById(ViewIds.productPhoto);
        // the last two loader parameters keep their default values
        ImageLoader.DefaultImpls.loadInto$default(getMenuController().getImageLoader(), productPhotoImageView,
                CartExtensionsKt.productPicture(model), R.drawable.ic_substance_placeholder, null, null, 24, null);
        // Runs after the row's own fields, so the base class binds the discount badge from the
        // same model.
        super.bind(model);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
