/*
 * Drawer row with an icon: after the base binding it sets the item's icon resource, and it draws
 * the badge white with accent-colored text, the reverse of the text-only row.
 */
package com.ralvevex.barbershop.ui.holder.drawer;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.DrawerItem;

public final class IconDrawerItemViewHolder extends DrawerItemViewHolder {

    private final ImageView iconView;

    public IconDrawerItemViewHolder(View itemView, int accentColor) {
        super(itemView, accentColor);
        iconView = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bind(DrawerItem item) {
        super.bind(item);
        iconView.setImageResource(item.getIconId());
    }

    @Override
    public int badgeColor() {
        return Color.WHITE;
    }

    @Override
    public int textColor() {
        return getAccentColor();
    }
}
