package com.ralvevex.barbershop.product.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.shop.product.PurchaseAppProduct;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Unit;

/**
 * Product row with an extra view for the discount price.
 */
public final class DiscountProductViewHolder extends ProductViewHolder {

    private final TextView discountPrice;

    public DiscountProductViewHolder(View root, MenuController menuController) {
        super(root, menuController);
        this.discountPrice = root.findViewById(R.id.product_price_with_discount);
    }

    @Override public Object bindProduct(PurchaseAppProduct model) {
        bindDiscount(model);
        return Unit.INSTANCE;
    }

    /**
     * The base binding runs first so the common fields are set. The discount view is only touched
     * when the discount differs from the price; equal values hide it.
     */
    protected void bindDiscount(PurchaseAppProduct model) {
        super.bindProduct(model);

        double discount = model.getDiscountPrice();
        if (model.getPrice() != discount) {
            TextView price = this.discountPrice;
            ViewKt.visible(price);
            // Written as a plain number rather than through CurrencyFormatter, e.g. 9.5 shows as
            // "9.5".
            price.setText(String.valueOf(discount));
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            this.discountPrice.setVisibility(View.GONE);
        }
    }
}
