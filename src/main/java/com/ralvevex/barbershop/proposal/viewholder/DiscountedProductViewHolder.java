/*
 * Shows a discounted product's name and the amount saved, formatted in the given currency. Its two
 * text views come from CachedViewProperty delegates, which the getters call with a KProperty taken
 * from the static $$delegatedProperties array. The getters read that array by index, so the order
 * in the static block must match them.
 */
package com.ralvevex.barbershop.proposal.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.coupon.DiscountedProductModel;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DiscountedProductViewHolder extends RecyclerView.ViewHolder {

    static final /* synthetic */ KProperty[] $$delegatedProperties;
    /**
     * view(...) ties each delegate to this holder and a view id; the getters cast what getValue
     * returns to TextView.
     */
    private final CachedViewProperty discountedProductNameDelegate = ViewHolderExtensionsKt.view(this, R.id.discounted_product_name_tv);
    private final CachedViewProperty discountedValueDelegate = ViewHolderExtensionsKt.view(this, R.id.discounted_value_tv);

    static {
        // The property references only supply a KProperty for the getValue calls; the signature
        // strings name the getters below.
        PropertyReference1Impl nameProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiscountedProductViewHolder.class), "discountedProductNameTv",
                "getDiscountedProductNameTv()Landroid/widget/TextView;");
        Reflection.property1(nameProperty);
        PropertyReference1Impl valueProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiscountedProductViewHolder.class), "discountedValueTv",
                "getDiscountedValueTv()Landroid/widget/TextView;");
        Reflection.property1(valueProperty);
        // Index 0 must be the name property and index 1 the value property, because the getters
        // read the array in that order.
        $$delegatedProperties = new KProperty[]{nameProperty, valueProperty};
    }

    public DiscountedProductViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    }

    private final TextView getDiscountedProductNameTv() {
        return (TextView) discountedProductNameDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private final TextView getDiscountedValueTv() {
        return (TextView) discountedValueDelegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void bind(DiscountedProductModel productModel, Currency currency) {
        Intrinsics.checkParameterIsNotNull(productModel, "productModel");
        Intrinsics.checkParameterIsNotNull(currency, "currency");

        getDiscountedProductNameTv().setText(productModel.getName());
        // The amount is the old price minus the new one: 25 and 20 show 5 in the currency's
        // format. A new price above the old one gives a negative amount.
        getDiscountedValueTv().setText(CurrencyFormatter.formatPrice(currency,
                productModel.getOldPrice() - productModel.getNewPrice()));
    }
}
