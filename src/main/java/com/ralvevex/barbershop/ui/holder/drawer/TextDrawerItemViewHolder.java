/*
 * Drawer row without an icon, which uses the accent color for the badge and white for the badge
 * text.
 */
package com.ralvevex.barbershop.ui.holder.drawer;

import android.graphics.Color;
import android.view.View;

public final class TextDrawerItemViewHolder extends DrawerItemViewHolder {

    public TextDrawerItemViewHolder(View itemView, int accentColor) {
        super(itemView, accentColor);
    }

    @Override
    public int badgeColor() {
        return getAccentColor();
    }

    @Override
    public int textColor() {
        return Color.WHITE;
    }
}
