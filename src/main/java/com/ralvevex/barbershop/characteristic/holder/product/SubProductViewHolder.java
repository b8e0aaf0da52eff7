/*
 * Shows one component of a composite product with its photo, name, price and a quantity picker,
 * and records picker changes on the component. The product's count of free components is an
 * allowance shared by all its components. While fewer than that are selected as free in total,
 * additions count as free and the price is shown as free; otherwise additions count as paid. The
 * bound component is kept in a field because the picker callback, the counter logic and the price
 * label read it after bind returns. Each change is announced with a broadcast intent.
 */
package com.ralvevex.barbershop.characteristic.holder.product;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.cart.component.Component;
import com.ralvevex.barbershop.cart.component.ComponentExtensionsKt;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.PositiveNumberPicker;

import kotlin.Unit;

public final class SubProductViewHolder extends RecyclerView.ViewHolder {

    private Component subProduct;
    private final Product product;
    private final MenuController menuController;

    private final int freeColor;
    private final int textColor;

    private final ImageView photo;
    private final TextView title;
    private final TextView price;
    private final PositiveNumberPicker quantityPicker;
    private final View freeLabel;

    public SubProductViewHolder(View root, Product product, MenuController menuController) {
        super(root);
        this.product = product;
        this.menuController = menuController;
        freeColor = ContextCompat.getColor(root.getContext(), R.color.color_subproduct_free);
        textColor = ContextCompat.getColor(root.getContext(), R.color.text_dark_blue_grey);
        photo = root.findViewById(R.id.subproduct_photo);
        title = root.findViewById(R.id.subproduct_title);
        price = root.findViewById(R.id.subproduct_price);
        quantityPicker = root.findViewById(R.id.quantity_picker);
        freeLabel = root.findViewById(R.id.freeLabel);
    }

    public final void bind(Component model) {
        subProduct = model;

        title.setText(model.getProductName());

        String url = ComponentExtensionsKt.getProductPicture(model);
        ImageLoader.DefaultImpls.downloadArtyGeekImage(
                menuController.getImageLoader(), photo, url, null, null, null, 28, null);

        // The picker and price setup are handed over together with the condition that prices
        // are not hidden.
        ViewKt.visibleIf(
                price,
                !menuController.getAppConfigStorage().getSelection().isPricesHidden(),
                0,
                () -> {
                    setupCounter();
                    updatePriceLabel();
                    return Unit.INSTANCE;
                },
                null,
                10,
                null);
    }

    /**
     * Only steps of exactly +1 or -1 change the counts; any other delta is ignored.
     */
    private void applyCounterChange(int delta) {
        switch (delta) {
            case 1:
                incrementCounter();
                break;
            case -1:
                decrementCounter();
                break;
        }
    }

    /**
     * While free slots remain, a removal takes from the free count first and falls back to the
     * paid count. Once the slots are used up, it takes from the paid count first. For example,
     * with free slots open and 0 free selected on this component, the paid count drops by one.
     */
    private void decrementCounter() {
        if (isUpdateFreeCounter()) {
            if (subProduct.getSelectedFreeCount() > 0) {
                subProduct.setSelectedFreeCount(subProduct.getSelectedFreeCount() - 1);
            } else {
                subProduct.setSelectedNotFreeCount(subProduct.getSelectedNotFreeCount() - 1);
            }
        } else {
            if (subProduct.getSelectedNotFreeCount() > 0) {
                subProduct.setSelectedNotFreeCount(subProduct.getSelectedNotFreeCount() - 1);
            } else {
                subProduct.setSelectedFreeCount(subProduct.getSelectedFreeCount() - 1);
            }
        }
    }

    private void incrementCounter() {
        // For example, with 2 free components allowed and 1 already selected as free across the
        // product, this addition lands in the free count.
        if (isUpdateFreeCounter()) {
            subProduct.setSelectedFreeCount(subProduct.getSelectedFreeCount() + 1);
        } else {
            subProduct.setSelectedNotFreeCount(subProduct.getSelectedNotFreeCount() + 1);
        }
    }

    /**
     * Sums the selected free counts over every component of the product, not just this one, and
     * compares the total against the product's allowance.
     */
    private boolean isUpdateFreeCounter() {
        int freeQuantity = product.getNumberOfFreeComponents();
        int selectedFreeCount = 0;
        for (Component component : product.getComponents()) {
            selectedFreeCount += component.getSelectedFreeCount();
        }
        return freeQuantity > selectedFreeCount;
    }

    private String makePrice() {
        Currency currency = menuController.getCurrency();
        return CurrencyFormatter.formatPriceable(currency, subProduct);
    }

    private void updatePriceLabel() {
        // Layouts that include a free label show it beside the regular price. Otherwise the price
        // text itself switches to the free string and colour.
        if (freeLabel != null) {
            ViewKt.visibleIf(freeLabel, isUpdateFreeCounter(), 0, null, null, 14, null);
            price.setText(makePrice());
            return;
        }

        int color = isUpdateFreeCounter() ? freeColor : textColor;
        String text = isUpdateFreeCounter() ? price.getContext().getString(R.string.FREE) : makePrice();

        price.setTextColor(color);
        price.setText(text);
    }

    private void setupCounter() {
        Integer maxNumber = subProduct.getComponentQuantity();
        // A null component quantity leaves the picker's existing maximum untouched.
        if (maxNumber != null) {
            quantityPicker.setMaxNumber(maxNumber);
        }

        // The listener is installed before the initial counter value is set. Each change first
        // updates the component's counts and then sends the free-counter broadcast.
        quantityPicker.setOnCounterChange(change -> {
            applyCounterChange(change);
            itemView.getRootView().getContext()
                    .sendBroadcast(new Intent("com.ralvevex.app14412.EVENTS_UPDATE_FREE_COUNTER"));
            return Unit.INSTANCE;
        });

        quantityPicker.setCounter(ComponentExtensionsKt.getTotalQuantity(subProduct));
    }

}
