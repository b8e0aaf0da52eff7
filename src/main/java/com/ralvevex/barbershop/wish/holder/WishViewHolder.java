/*
 * Binds a WishModel into a row with image, title and price, and opens the product details screen
 * when the row's container is tapped. The bound wish is kept in a field, so click handlers,
 * including those in subclasses, read whichever wish is currently shown. bind is final and calls
 * the overridable bindWish, which subclasses extend after calling super. Login state and the
 * currency from MenuController decide whether a price is shown.
 */
package com.ralvevex.barbershop.wish.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.cart.extensions.CartExtensionsKt;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.shop.product.WishModel;

public class WishViewHolder extends RecyclerView.ViewHolder {

    protected WishModel wishModel;

    private final ImageView productImage;
    private final TextView productTitle;
    private final TextView productPrice;
    private final ConstraintLayout productContainer;

    private final MenuController menuController;

    public WishViewHolder(View root, final MenuController menuController) {
        super(root);
        this.menuController = menuController;

        productImage = (ImageView) root.findViewById(R.id.product_image);
        productTitle = (TextView) root.findViewById(R.id.product_title);
        productPrice = (TextView) root.findViewById(R.id.product_price);
        productContainer = (ConstraintLayout) root.findViewById(R.id.product_container);
        productContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on bind having run first; until then getWishModel returns null.
                menuController.getMenuView().showProductDetails(getWishModel().getProductId());
            }
        });
    }

    public final void bind(WishModel wishModel) {
        bindWish(wishModel);
    }

    protected final WishModel getWishModel() {
        return wishModel;
    }

    protected void bindWish(WishModel wishModel) {
        // Stored first so that listeners set up in constructors see this wish from now on.
        this.wishModel = wishModel;

        ImageView imageView = productImage;
        // mask 24: the last two arguments take their default values
        ImageLoader.DefaultImpls.downloadArtyGeekImage(menuController.getImageLoader(), imageView,
                CartExtensionsKt.productPicture(wishModel), R.drawable.product_default, null, null, 24, null);
        TextView titleView = productTitle;
        titleView.setText(wishModel.getTitle());
        updatePrice(wishModel);
    }

    private void updatePrice(WishModel wish) {
        TextView priceView = productPrice;
        Currency currency = menuController.getCurrency();

        boolean userIsUnknown = !menuController.getAccountStorage().isLoggedIn();
        // The price is blanked when the user is not logged in, no currency is set or the wish has
        // no prices; the isEmpty check also keeps min().get() below off an empty list.
        boolean shouldHidePrice = userIsUnknown || currency == null || wish.getPrices().isEmpty();

        if (!shouldHidePrice) {
            // lowest price of the wish; the first one wins on ties
            double price = wish.getPrices().stream()
                    .map(item -> item.getAmount())
                    .min(Double::compare).get();
            // Amount and currency code are joined with no separator, e.g. prices 15.0, 9.5 and
            // 12.0 with code USD give "9.5USD".
            priceView.setText(price + currency.getCode());
        } else {
            priceView.setText("");
        }
    }
}
