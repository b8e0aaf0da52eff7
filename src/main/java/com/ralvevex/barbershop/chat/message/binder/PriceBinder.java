/*
 * Writes a product's price, an optional struck-through old price and an optional "starts from"
 * label into text views, for one currency. bindPrice handles products with dimensions by picking
 * one dimension; otherwise it falls back to the product's own discount. bindPrices and
 * bindPriceWithDiscount get the currency through resolveCurrency and price either a given
 * dimension or the product. showPrice and showDiscountedPrice do the final formatting: the first
 * hides the old price, and the second shows it struck through next to the price from the
 * ShippingPriceSource. When hidePrice is set, each entry point only hides the price view.
 */
package com.ralvevex.barbershop.chat.message.binder;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.ValueProvider;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.product.option.ShippingPriceSource;
import com.ralvevex.barbershop.product.model.Product;
import com.ralvevex.barbershop.product.model.ProductDimensionsKt;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PriceBinder {

    public static void bindPrice(boolean hidePrice, Product model, Currency choosenCurrency,
            @Nullable TextView startFromTextView, TextView priceTextView,
            @Nullable TextView oldPriceTextView) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(choosenCurrency, "currency");
        Intrinsics.checkParameterIsNotNull(priceTextView, "priceView");

        // Controls the "starts from" label. Dimension products show it only when this is false,
        // and discounted plain products hide it only when this is true.
        boolean isDimensionsEqualPrices = ProductDimensionsKt
                .isDimensionPriceSame(model, choosenCurrency.getId());

        if (hidePrice) {
            ViewKt.gone(priceTextView);
            return;
        }

        // Dimension products show the selected dimension, else CollectionsKt.first over the dimension list.
        // With neither, they show the lowest-priced dimension in the chosen currency.
        if (model.isAnyDimension()) {
            if (startFromTextView != null && !isDimensionsEqualPrices)
                ViewKt.visible(startFromTextView);

            Dimension selectedDimension = model.getSelectedDimension();
            if (selectedDimension == null) {
                ArrayList<Dimension> dimensions = model.getDimensions();
                if (dimensions != null) {
                    // Kotlin's first throws on an empty list, so an empty but non-null dimension
                    // list fails here instead of reaching the lowest-price choice.
                    selectedDimension = CollectionsKt.first(dimensions);
                }
            }
            if (selectedDimension != null) {
                // The old-price visibility follows isDiscountEnabled, while the branch just below
                // is chosen by isDiscounted; showDiscountedPrice makes the view visible again in
                // any case.
                if (oldPriceTextView != null) {
                    // mask 14 leaves the last three arguments at their defaults
                    ViewKt.showIf$default(oldPriceTextView, selectedDimension.isDiscountEnabled(),
                            0, null, null, 14, null);
                }
                if (selectedDimension.isDiscounted()) {
                    // The same dimension serves as both arguments, so the struck amount is its
                    // valueAt and the shown amount its getPrice.
                    showDiscountedPrice(oldPriceTextView, priceTextView, choosenCurrency,
                            selectedDimension, selectedDimension);
                    return;
                }
            } else {
                selectedDimension = ProductDimensionsKt.lowestPriceDimension(model,
                        choosenCurrency.getId());
                // This is reached only when there is no selected dimension and getDimensions
                // returned null; a null lowest-price dimension then throws NullPointerException.
                if (selectedDimension == null)
                    Intrinsics.throwNpe();
            }
            // Unlike showPrice, this path leaves the old-price view as it is; for the lowest-price
            // dimension that view is never touched.
            priceTextView.setText(CurrencyFormatter.formatAmount(choosenCurrency,
                    selectedDimension.valueAt(choosenCurrency.getId())));
            return;
        }
        if (model.isDiscountApplied()) {
            if (isDimensionsEqualPrices && startFromTextView != null)
                ViewKt.gone(startFromTextView);
            showDiscountedPrice(oldPriceTextView, priceTextView, choosenCurrency, model, model);
        } else {
            showPrice(oldPriceTextView, priceTextView, choosenCurrency, model);
        }
    }

    public static void bindPrices(boolean hidePrice, Product model,
            MenuController menuController, TextView priceTextView, TextView oldPriceTextView) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(priceTextView, "priceView");
        Intrinsics.checkParameterIsNotNull(oldPriceTextView, "oldPriceView");

        // A null dimension makes bindPriceWithDiscount price the product itself.
        bindPriceWithDiscount(hidePrice, model, menuController, null,
                priceTextView, oldPriceTextView);
    }

    public static void bindPriceWithDiscount(boolean hidePrice,
            Product model,
            MenuController menuController, @Nullable Dimension dimension,
            TextView priceTextView, TextView oldPriceTextView) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(priceTextView, "priceView");
        // Unlike bindPrice, the currency comes from the controller, not from the caller.
        Currency choosenCurrency = resolveCurrency(menuController);

        if (hidePrice) {
            ViewKt.gone(priceTextView);
            return;
        }

        // A dimension is priced only when the product has dimensions and one was passed in. This
        // path never touches a "starts from" label.
        if (model.isAnyDimension() && dimension != null) {
            if (dimension.isDiscounted()) {
                showDiscountedPrice(oldPriceTextView, priceTextView, choosenCurrency,
                        dimension, dimension);
            } else {
                showPrice(oldPriceTextView, priceTextView, choosenCurrency, dimension);
            }
        } else if (model.isDiscountApplied()) {
            showDiscountedPrice(oldPriceTextView, priceTextView, choosenCurrency, model, model);
        } else {
            showPrice(oldPriceTextView, priceTextView, choosenCurrency, model);
        }
    }

    /**
     * Returns the chosen currency object when its id appears in stored currencies. A null or empty
     * list, or no matching id, falls back to CollectionsKt.first over the stored list.
     */
    public static Currency resolveCurrency(MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Currency choosenCurrency = menuController.getCurrency();
        List<Currency> currencies = menuController.getAppConfigStorage().getReviews();

        ArrayList actualCurrency = new ArrayList();
        if (currencies != null && !currencies.isEmpty()) {
            for (Currency currencyItem : currencies) {
                if (currencyItem.getId() == choosenCurrency.getId()) {
                    actualCurrency.add(currencyItem);
                }
            }
        }

        // For example, with chosen id 3 and stored ids 1 and 3, the chosen object itself is
        // returned rather than the stored copy. With stored ids 1 and 2, the stored currency with
        // id 1 is returned. For a null or empty list, first throws instead of returning a
        // currency.
        return actualCurrency.isEmpty() ? CollectionsKt.first(currencies) : choosenCurrency;
    }

    private static void showPrice(@Nullable TextView oldPriceTextView, TextView priceTextView,
            Currency choosenCurrency, ValueProvider valueProvider) {
        if (oldPriceTextView != null)
            ViewKt.gone(oldPriceTextView);
        priceTextView.setText(CurrencyFormatter.formatAmount(choosenCurrency,
                valueProvider.valueAt(choosenCurrency.getId())));
    }

    private static void showDiscountedPrice(@Nullable TextView oldPriceTextView,
            TextView priceTextView, Currency choosenCurrency, ValueProvider oldPriceValue,
            ShippingPriceSource priceSource) {
        if (oldPriceTextView != null) {
            ViewKt.visible(oldPriceTextView);
            // OR keeps the view's other paint flags. showPrice hides the view but does not clear
            // this flag.
            oldPriceTextView.setPaintFlags(oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceTextView.setText(CurrencyFormatter.formatAmount(choosenCurrency,
                    oldPriceValue.valueAt(choosenCurrency.getId())));
        }

        // The displayed price comes from getPrice, while the struck-through amount above uses
        // valueAt.
        priceTextView.setText(CurrencyFormatter.formatAmount(choosenCurrency,
                priceSource.getPrice(choosenCurrency.getId())));
    }
}
