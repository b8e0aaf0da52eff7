/*
 * A product card holder with no behaviour of its own; it inherits construction and binding from
 * ProductViewHolder and repeats the null checks after the super call.
 */
package com.ralvevex.barbershop.proposal.viewholder;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;

import kotlin.jvm.internal.Intrinsics;

public final class TileProductViewHolder extends ProductViewHolder {

    public TileProductViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
    }
}
