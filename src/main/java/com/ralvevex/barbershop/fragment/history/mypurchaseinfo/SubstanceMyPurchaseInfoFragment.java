/*
 * Shows one purchase's details in the Substance layout, with separate fields for item count and
 * price and a Substance toolbar. BaseMyPurchaseInfoFragment runs the screen and calls the hooks
 * here for the layout, divider, date and ID formats, the title, toolbar setup, and the discount
 * and shipping text. bindPurchase fills the count and price after the base binding. Instances come
 * from Companion.newInstance, which puts the purchase ID into the fragment arguments.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SubstanceMyPurchaseInfoFragment extends BaseMyPurchaseInfoFragment {

    /**
     * The one shared Factory, used instead of the constructor so the purchase ID reaches the
     * arguments bundle.
     */
    public static final SubstanceMyPurchaseInfoFragment.Factory Companion = new SubstanceMyPurchaseInfoFragment.Factory((DefaultConstructorMarker) null);
    /**
     * Descriptors for the three view delegates, in the order substanceToolbar, productsCount,
     * purchasePrice. Each getter indexes into this array by that order.
     */
    static final KProperty[] propertyDelegates;
    private HashMap viewCache;
    /**
     * Each delegate is tied to a layout ID and is read only through its getter below.
     */
    private final kotlin.properties.ReadOnlyProperty substanceToolbarView = FragmentExtensionsKt.view(this, R.id.substance_toolbar);
    private final kotlin.properties.ReadOnlyProperty productsCountView = FragmentExtensionsKt.view(this, R.id.products_count);
    private final kotlin.properties.ReadOnlyProperty purchasePriceView = FragmentExtensionsKt.view(this, R.id.purchase_price);


    private final TextView getProductsCount() {
        return (TextView) this.productsCountView.getValue(this, propertyDelegates[1]);
    }

    private final TextView getPurchasePrice() {
        return (TextView) this.purchasePriceView.getValue(this, propertyDelegates[2]);
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) this.substanceToolbarView.getValue(this, propertyDelegates[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has finished tearing down the view.
        this.clearViewCache();
    }

    @Override
    protected String formatDiscount(PurchaseModel model, Currency currency) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(currency, "currency");
        // Returns only the formatted amount, so any label comes from the surrounding layout. The
        // Blueberry variant wraps the amount in a text template instead.
        return CurrencyFormatter.formatAmount(currency, model.getDiscount());
    }

    @Override
    protected String formatShipping(PurchaseModel model, Currency currency) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(currency, "currency");
        // The shipping price is likewise returned as a bare amount in the given currency.
        return CurrencyFormatter.formatAmount(currency, model.getShipmentPrice());
    }

    @Override
    protected void bindPurchase(PurchaseModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The base binding runs first, then the two fields specific to this layout are filled.
        super.bindPurchase(model);
        int productsCount = model.getProducts().size();
        // Example: 1 product selects the singular QUANTITY_ITEM form with 1 substituted; 0
        // products selects whatever form the locale uses for zero.
        this.getProductsCount().setText(this.getResources().getQuantityString(R.plurals.QUANTITY_ITEM, productsCount, new Object[]{productsCount}));
        // The price is formatted in the purchase's own currency, not in a currency passed in as a
        // parameter.
        this.getPurchasePrice().setText(CurrencyFormatter.formatAmount(model.getCurrency(), model.getPrice()));
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    protected int getDividerResId() {
        return R.drawable.recycler_profile_line_divider_substance;
    }

    @Override
    protected void setTitle(String title) {
        // A null title is skipped, so the Substance toolbar keeps its previous title.
        if (title != null) {
            this.getSubstanceToolbar().setTitle(title);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_purchase_info_substance;
    }

    @Override
    protected int getDateFormatResId() {
        return R.string.DATE_WITH_TEXT;
    }

    @Override
    protected int getIdFormatResId() {
        return R.string.ID_WITH_NUMBER;
    }

    @Override
    protected void initViews() {
        // Sets up the Substance toolbar together with the inherited toolbar, using the host's menu
        // controller.
        ToolbarStyler.setupSubstanceToolbar(this.getMenuController(), this.getSubstanceToolbar(), this.getToolbar());
    }

    static {
        // Creation order here fixes the indexes 0, 1 and 2 that the getters use.
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceMyPurchaseInfoFragment.class), "substanceToolbar", "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        PropertyReference1Impl productsCountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceMyPurchaseInfoFragment.class), "productsCount", "getProductsCount()Landroid/widget/TextView;");
        Reflection.property1(productsCountProperty);
        PropertyReference1Impl purchasePriceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceMyPurchaseInfoFragment.class), "purchasePrice", "getPurchasePrice()Landroid/widget/TextView;");
        Reflection.property1(purchasePriceProperty);
        propertyDelegates = new KProperty[]{substanceToolbarProperty, productsCountProperty, purchasePriceProperty};
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Creates the fragment and attaches the arguments the base class builds from purchaseId.
         */
        public final SubstanceMyPurchaseInfoFragment newInstance(int purchaseId) {
            SubstanceMyPurchaseInfoFragment substancePurchaseInfoFragment = new SubstanceMyPurchaseInfoFragment();
            Bundle args = BaseMyPurchaseInfoFragment.Companion.createArguments(purchaseId);
            substancePurchaseInfoFragment.setArguments(args);
            return substancePurchaseInfoFragment;
        }

        /**
         * Ignores the marker and calls the private constructor; Companion passes null.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
