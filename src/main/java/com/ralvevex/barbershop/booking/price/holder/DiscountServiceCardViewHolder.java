/*
 * Adds nothing to DiscountServiceViewHolder, so it binds exactly as its parent does, including the
 * struck-through old price.
 */
package com.ralvevex.barbershop.booking.price.holder;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;

public final class DiscountServiceCardViewHolder extends DiscountServiceViewHolder {
    public DiscountServiceCardViewHolder(View root, MenuController menuController) {
        super(root, menuController);
    }
}
