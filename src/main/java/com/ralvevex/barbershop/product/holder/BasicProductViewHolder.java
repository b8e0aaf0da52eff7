/*
 * Product row holder with no views of its own; binding is entirely the shared ProductViewHolder
 * logic.
 */
package com.ralvevex.barbershop.product.holder;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;

public final class BasicProductViewHolder extends ProductViewHolder {

    public BasicProductViewHolder(View root, MenuController menuController) {
        super(root, menuController);
    }
}
