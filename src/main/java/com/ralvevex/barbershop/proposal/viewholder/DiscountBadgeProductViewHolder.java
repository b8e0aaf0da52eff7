/*
 * A product card that adds a discount badge on top of the base binding. bind first lets
 * ProductViewHolder fill the image, name and prices, and then decides the badge. Products with
 * dimensions use the lowest-priced dimension in the current currency; other products use their own
 * discount. The badge is hidden when there is no such dimension or no discount. The controller is
 * kept in its own field because the base class holds its copy privately.
 */
package com.ralvevex.barbershop.proposal.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.product.additional.AdditionalProduct;
import com.ralvevex.barbershop.product.model.ProductDimensionsKt;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class DiscountBadgeProductViewHolder extends ProductViewHolder {

    private final MenuController menuController;

    public DiscountBadgeProductViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
    }

    @Override
    public void bind(AdditionalProduct model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        View itemView = this.itemView;

        // This is called first so the shared views are bound before the badge logic, which can
        // return early.
        super.bind(model);

        int discountRate;
        if (model.isAnyDimension()) {
            // No lowest price dimension found: hide the badge
            Dimension productDimension = ProductDimensionsKt.lowestPriceDimension(model,
                    CurrencyExtensionsKt.currentCurrency(menuController).getId());
            if (productDimension == null) {
                TextView discountBadge = itemView.findViewById(ViewIds.discountBadgeView);
                Intrinsics.checkExpressionValueIsNotNull(discountBadge, "discountBadgeView");
                ViewKt.gone(discountBadge);
                return;
            }
            // The badge follows isDiscountEnabled, not isDiscounted.
            if (!productDimension.isDiscountEnabled()) {
                TextView discountBadge = itemView.findViewById(ViewIds.discountBadgeView);
                Intrinsics.checkExpressionValueIsNotNull(discountBadge, "discountBadgeView");
                ViewKt.gone(discountBadge);
                return;
            }
            // Narrowed to int for the badge text, so a fractional rate such as 12.9 would show as
            // 12.
            discountRate = (int)productDimension.getDiscountRate();
        } else {
            boolean discountEnabled = model.isDiscountApplied();
            if (!discountEnabled) {
                TextView discountBadge = itemView.findViewById(ViewIds.discountBadgeView);
                Intrinsics.checkExpressionValueIsNotNull(discountBadge, "discountBadgeView");
                ViewKt.gone(discountBadge);
                return;
            }
            // Same narrowing as the dimension branch, applied to the product's own discount.
            discountRate = (int)model.getDiscount();
        }
        TextView discountBadge = itemView.findViewById(ViewIds.discountBadgeView);
        Intrinsics.checkExpressionValueIsNotNull(discountBadge, "discountBadgeView");
        showDiscountBadge(discountRate, discountBadge);
    }

    /**
     * Every path through bind either calls this or hides the badge, so a recycled holder never
     * keeps an old badge. The integer rate is formatted into the DISCOUNT_BADGE_PLACEHOLDER
     * string.
     */
    private void showDiscountBadge(int discountRate, TextView discountBadge) {
        ViewKt.visible(discountBadge);
        discountBadge.setText(discountBadge.getContext()
                .getString(R.string.DISCOUNT_BADGE_PLACEHOLDER, discountRate));
    }
}
