/*
 * Category row holder that binds exactly as CategoryImageViewHolder does and only supplies the
 * blueberry placeholder drawable, the same one BlueberryCategoryViewHolder returns.
 */
package com.ralvevex.barbershop.category.holder;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

public final class BlueberryAltCategoryViewHolder extends CategoryImageViewHolder {
    public BlueberryAltCategoryViewHolder(View view, MenuController menuController) {
        super(view, menuController);
    }

    @Override
    public int getPlaceholderResId() {
        return R.drawable.ic_blueberry_placeholder;
    }
}
