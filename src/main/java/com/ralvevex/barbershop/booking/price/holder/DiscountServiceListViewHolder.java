/*
 * A second final subclass of DiscountServiceViewHolder with no behaviour of its own; only its type
 * differs from its parent.
 */
package com.ralvevex.barbershop.booking.price.holder;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;

public final class DiscountServiceListViewHolder extends DiscountServiceViewHolder {
    public DiscountServiceListViewHolder(View root, MenuController menuController) {
        super(root, menuController);
    }
}
