/*
 * Base card for product posts. init finds the photo, name, price and buy button views and
 * registers the card itself as the click listener of the photo and the buy button. bind formats
 * the price through PriceBinder with the resolved currency, shows the name and the first file's
 * image, and hides the buy button for deleted products. A click on the photo or buy button of a
 * product that is not deleted passes the product id to the menu view's setToolbarColor. Subclasses
 * supply the placeholder drawable and the buy-button setup.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.chat.message.binder.PriceBinder;
import com.ralvevex.barbershop.util.android.ViewKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

abstract public class ProductCardView extends BaseFeedView implements View.OnClickListener {

    private TextView productName;
    private TextView productPrice;
    private ImageView photoView;
    private TextView buyProductButton;

    public ProductCardView(Context context) {
        this(context, null);
    }

    public ProductCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true only for the photo or the buy button, and only while the bound product is not
     * deleted. Any other view returns false without reading the model.
     */
    private boolean isPurchaseTarget(View v) {
        if (v.getId() == R.id.photo || v.getId() == R.id.product_buy) {
            boolean isDeleted = getFeedModel().getProduct().isDeleted();
            if (isDeleted)
                return false;
            else return true;
        }
        return false;
    }

    @Override
    public void init() {
        super.init();

        photoView = findViewById(R.id.photo);
        productName = findViewById(R.id.product_name);
        productPrice = findViewById(R.id.product_price);
        buyProductButton = findViewById(R.id.product_buy);
        buyProductButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
    }

    @Override
    public void bind(@NotNull FeedModel model) {
        super.bind(model);

        // The subclass setup runs first, so the visibility set further down overrides any
        // visibility it sets.
        setupBuyButton(this.buyProductButton);

        Currency currency = PriceBinder.resolveCurrency(getMenuController());

        // The app config's isPricesHidden selection becomes the first argument to
        // PriceBinder.bindPrice.
        boolean roundPrice = getMenuController().getAppConfigStorage().getSelection().isPricesHidden();
        Product product = model.getProduct();
        if (product == null) {
            Intrinsics.throwNpe();
        }

        PriceBinder.bindPrice(roundPrice, product, currency, null, productPrice, null);
        productName.setText(product.getName());
        List<GeekFile> geekFiles = product.getFiles();
        // With no files, or a first file with no image name, image becomes "" and the loader gets
        // an empty name along with the placeholder.
        GeekFile firstFile = CollectionsKt.firstOrNull(geekFiles);
        String image = firstFile != null ? firstFile.getImageName() : null;
        if (image == null) {
            image = "";
        }
        ImageLoader imageLoader = getMenuController().getImageLoader();
        // mask 24 leaves the last two arguments at their default values
        ImageLoader.DefaultImpls.downloadArtyGeekImage$default(imageLoader, photoView, image, getPlaceholderId(), null, null, 24, null);
        // mask 12 leaves the last two arguments at their default values
        ViewKt.visibleIf$default(buyProductButton, product.isDeleted() == false, View.INVISIBLE, null, null, 12, null);
        // An empty image name uses FIT_CENTER so the placeholder is fitted. A real image uses
        // CENTER_CROP to fill the frame.
        photoView.setScaleType(image.length() == 0 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Drawable resource id handed to the image loader as the placeholder for the product image.
     */
    protected abstract int getPlaceholderId();

    /**
     * Called at the start of every bind with the buy button, before price, image and visibility
     * are set.
     */
    protected abstract void setupBuyButton(TextView buyButton);

    @Override
    public void onClick(@NotNull View v) {
        // Clicks on other views, or on a deleted product, fall through and do nothing.
        if(isPurchaseTarget(v)) {
            MenuView view = getMenuController().getMenuView();
            Product product = getFeedModel().getProduct();
            if (product == null) {
                Intrinsics.throwNpe();
            }

            view.setToolbarColor(product.getId());
        }
    }
}
