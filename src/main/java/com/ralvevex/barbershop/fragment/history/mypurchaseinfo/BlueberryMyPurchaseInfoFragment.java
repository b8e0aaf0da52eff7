/*
 * Shows one purchase's details in the Blueberry layout, adding a single line that combines the
 * item count and the total price. BaseMyPurchaseInfoFragment runs the screen and calls the hooks
 * here for the layout, divider, date and ID formats, the title, toolbar setup, and the discount
 * and shipping text. bindPurchase extends the base binding with the total line. Instances come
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

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BlueberryMyPurchaseInfoFragment extends BaseMyPurchaseInfoFragment {

    /**
     * The one shared Factory. Callers use Companion.newInstance(purchaseId) rather than the
     * constructor, so the ID is delivered in the arguments bundle.
     */
    public static final BlueberryMyPurchaseInfoFragment.Factory Companion = new BlueberryMyPurchaseInfoFragment.Factory((DefaultConstructorMarker) null);
    /**
     * Kotlin property descriptors for the view delegates. Index 0 is purchaseTotalInfo; the static
     * block fills it, and each read through the getter passes it to the delegate.
     */
    static final KProperty[] propertyDelegates;
    private HashMap viewCache;
    /**
     * Delegate bound to R.id.purchase_total_info. It is read only through getPurchaseTotalInfo,
     * using propertyDelegates[0].
     */
    private final kotlin.properties.ReadOnlyProperty purchaseTotalInfoView = FragmentExtensionsKt.view(this, R.id.purchase_total_info);


    private final TextView getPurchaseTotalInfo() {
        return (TextView) this.purchaseTotalInfoView.getValue(this, propertyDelegates[0]);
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
        // The amount is wrapped in the DISCOUNT_WITH_TEXT template, so label and value come back
        // as one string. The Substance variant returns the bare amount instead.
        String text = this.getString(R.string.DISCOUNT_WITH_TEXT, new Object[]{CurrencyFormatter.formatAmount(currency, model.getDiscount())});
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.DISCO…urrency, model.discount))");
        return text;
    }

    @Override
    protected String formatShipping(PurchaseModel model, Currency currency) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(currency, "currency");
        // Same pattern for shipping: the formatted shipment price is placed inside the
        // SHIPPING_WITH_TEXT template.
        String text = this.getString(R.string.SHIPPING_WITH_TEXT, new Object[]{CurrencyFormatter.formatAmount(currency, model.getShipmentPrice())});
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.SHIPP…cy, model.shipmentPrice))");
        return text;
    }

    @Override
    protected void bindPurchase(PurchaseModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The base binding runs first; this method then adds the total line.
        super.bindPurchase(model);
        int quantityProducts = model.getProducts().size();
        // Example: with 3 products, the QUANTITY_ITEM plural form for 3 is chosen and 3 is
        // substituted into it. That phrase and the price, formatted in the purchase's own
        // currency, fill the two slots of TOTAL_PURCHASE_INFO. An empty product list gives a count
        // of 0.
        this.getPurchaseTotalInfo().setText(this.getString(R.string.TOTAL_PURCHASE_INFO, new Object[]{this.getResources().getQuantityString(R.plurals.QUANTITY_ITEM, quantityProducts, new Object[]{quantityProducts}), CurrencyFormatter.formatAmount(model.getCurrency(), model.getPrice())}));
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    protected int getDividerResId() {
        return R.drawable.recycler_profile_line_divider_blueberry;
    }

    @Override
    protected void setTitle(String title) {
        // The title goes straight to the inherited toolbar, and null is passed on as well. The
        // Substance variant skips null instead.
        this.getToolbar().setTitle(title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_purchase_info_blueberry;
    }

    @Override
    protected int getDateFormatResId() {
        return R.string.ORDER_DATE_WITH_TEXT;
    }

    @Override
    protected int getIdFormatResId() {
        return R.string.ORDER_ID_WITH_NUMBER;
    }

    @Override
    protected void initViews() {
        // Applies the basic toolbar style, using the host's menu controller.
        ToolbarStyler.setupBasicToolbar(this.getMenuController(), this.getToolbar());
    }

    static {
        // The name and getter signature describe purchaseTotalInfo to the delegate. The array
        // order must match the indexes the getters use.
        PropertyReference1Impl purchaseTotalInfoProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryMyPurchaseInfoFragment.class), "purchaseTotalInfo", "getPurchaseTotalInfo()Landroid/widget/TextView;");
        Reflection.property1(purchaseTotalInfoProperty);
        propertyDelegates = new KProperty[]{purchaseTotalInfoProperty};
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Creates the fragment and attaches the arguments bundle that the base class builds from
         * purchaseId.
         */
        public final BlueberryMyPurchaseInfoFragment newInstance(int purchaseId) {
            BlueberryMyPurchaseInfoFragment blueberryMyPurchaseInfoFragment = new BlueberryMyPurchaseInfoFragment();
            Bundle args = BaseMyPurchaseInfoFragment.Companion.createArguments(purchaseId);
            blueberryMyPurchaseInfoFragment.setArguments(args);
            return blueberryMyPurchaseInfoFragment;
        }

        /**
         * Ignores the marker and calls the private constructor; Companion passes null.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
