/*
 * Supplies the Blueberry drawer row: createDrawerItemViewHolder builds an item view from
 * item_blueberry_drawer under the given parent and hands it, with the MenuController's brand
 * color, to a new TextDrawerItemViewHolder. No state is kept between calls.
 */
package com.ralvevex.barbershop.blueberry.factory;

import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.ui.holder.drawer.TextDrawerItemViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import org.jetbrains.annotations.NotNull;

public final class BlueberryDrawerFactory extends ViewStyleConfig {

    @Override
    public TextDrawerItemViewHolder createDrawerItemViewHolder(@NotNull MenuController menuController, @NotNull ViewGroup parent) {
        return new TextDrawerItemViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_blueberry_drawer), menuController.getBrandColor());
    }

}
