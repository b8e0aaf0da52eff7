/*
 * Base holder for product rows: it keeps the MenuController for subclasses and, in bind, shows or
 * hides the discount badge that the constructor looks up once. ProductCardViewHolder and
 * ProductLikeViewHolder call this bind after binding their own fields.
 */
package com.ralvevex.barbershop.catalog.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.dimension.Dimension;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class ProductViewHolder extends RecyclerView.ViewHolder {

    private final TextView discountBadgeView;
    private final MenuController menuController;

    public ProductViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        this.menuController = menuController;
        discountBadgeView = (TextView) itemView.findViewById(R.id.discountBadgeView);
    }

    public final MenuController getMenuController() {
        return menuController;
    }

    /**
     * Makes the badge visible before setting its text, because the no-discount paths of
     * bindDiscount hide it.
     */
    private final void setDiscountText(int discountPercent, TextView discountBadgeTextView) {
        ViewKt.visible(discountBadgeTextView);
        Context context = discountBadgeTextView.getContext();
        discountBadgeTextView.setText(context.getString(R.string.DISCOUNT_BADGE_PLACEHOLDER, discountPercent));
    }

    private final void bindDiscount(Product model, TextView discountBadgeTextView) {
        float discountPercent;
        // Products with dimensions take the discount from the first dimension only; a null or
        // empty list, or a first dimension without a discount, hides the badge whatever the
        // product-level discount is.
        if (model.hasDimensions()) {
            ArrayList<Dimension> dimensions = model.getDimensions();
            Dimension dimension = dimensions != null ? CollectionsKt.firstOrNull(dimensions) : null;
            if (dimension == null || !dimension.hasDiscount()) {
                ViewKt.gone(discountBadgeTextView);
                return;
            } else {
                discountPercent = dimension.getDiscount();
            }
        } else if (model.hasDiscount()) {
            discountPercent = model.getDiscount();
        } else {
            ViewKt.gone(discountBadgeTextView);
            return;
        }
        // The float percent is truncated toward zero, so 12.9 shows as 12.
        setDiscountText((int) discountPercent, discountBadgeTextView);
    }

    public void bind(Product model) {
        TextView discountBadgeTextView = discountBadgeView;
        bindDiscount(model, discountBadgeTextView);
    }

}
