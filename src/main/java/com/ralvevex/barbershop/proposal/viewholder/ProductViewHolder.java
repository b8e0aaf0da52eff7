/*
 * The base holder for product cards. The constructor looks up the image, name and price views once
 * and installs a click handler, and bind fills those views for an AdditionalProduct. Pricing is
 * handed to PriceBinder.bindPrice, with the currency from resolveCurrency and the hide-prices flag
 * from the app config.
 */
package com.ralvevex.barbershop.proposal.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.product.additional.AdditionalProduct;
import com.ralvevex.barbershop.product.additional.AdditionalProductKt;
import com.ralvevex.barbershop.chat.message.binder.PriceBinder;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProductViewHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final ImageLoader imageLoader;

    private final ImageView proposedImageView;
    private final TextView nameTextView;
    private final TextView startFromLabelView;
    private final TextView priceTextView;
    private final TextView oldPriceTextView;

    /**
     * Set by bind and read by the click handler; a click before the first bind finds it null.
     */
    private AdditionalProduct additionalProduct;

    public ProductViewHolder(View root, MenuController menuController) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;

        proposedImageView = root.findViewById(R.id.proposedIv);
        nameTextView = root.findViewById(R.id.propositionNameTv);
        // The "starts from" and old-price views go to bindPrice, which accepts them as null, so a
        // layout may leave them out.
        startFromLabelView = root.findViewById(R.id.startFromLabelTv);
        priceTextView = root.findViewById(R.id.propositionPriceTv);
        oldPriceTextView = root.findViewById(R.id.propositionOldPriceTv);
        imageLoader = menuController.getImageLoader();

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is read at click time, so after a rebind the click opens the current
                // product.
                menuController.getMenuView().openProductDetails(additionalProduct.getProductId());
            }
        });
    }

    public void bind(AdditionalProduct model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        additionalProduct = model;

        // mask 24 leaves the last two arguments at their defaults
        imageLoader.loadImage(AdditionalProductKt.productPicture(model), R.drawable.image_placeholder, proposedImageView);

        nameTextView.setText(model.getProductName());

        // Both the currency and the hide flag are read again on every bind, so changes show up on
        // the next bind.
        Currency currency = PriceBinder.resolveCurrency(menuController);
        boolean hidePrice = menuController.getAppConfigStorage().getSelection().isPricesHidden();
        PriceBinder.bindPrice(hidePrice, model, currency, startFromLabelView, priceTextView, oldPriceTextView);
    }
}
