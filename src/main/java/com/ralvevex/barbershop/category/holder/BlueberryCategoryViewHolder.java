/*
 * Category row holder that adds nothing to CategoryImageViewHolder except the blueberry
 * placeholder drawable, which bindCategory passes to the image loader with the category's image
 * name.
 */
package com.ralvevex.barbershop.category.holder;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

public final class BlueberryCategoryViewHolder extends CategoryImageViewHolder {
    public BlueberryCategoryViewHolder(View view, MenuController menuController) {
        super(view, menuController);
    }

    @Override
    public int getPlaceholderResId() {
        return R.drawable.ic_blueberry_placeholder;
    }
}
