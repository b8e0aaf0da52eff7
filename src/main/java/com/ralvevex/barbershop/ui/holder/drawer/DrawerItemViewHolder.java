/*
 * Base holder for drawer rows that looks up the title and badge views once. On each bind it sets
 * the badge, the title and a fresh click listener for that item. Subclasses choose the badge and
 * badge-text colors through badgeColor and textColor, and can read the accent color passed to the
 * constructor.
 */
package com.ralvevex.barbershop.ui.holder.drawer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.DrawerItem;
import com.ralvevex.barbershop.view.NotificationBadgeView;

public abstract class DrawerItemViewHolder extends RecyclerView.ViewHolder {

    private final int accentColor;
    private final TextView drawerItemView;
    private final NotificationBadgeView notificationBadgeView;

    public DrawerItemViewHolder(View itemView, int accentColor) {
        super(itemView);
        this.accentColor = accentColor;
        drawerItemView = itemView.findViewById(R.id.item_text);
        notificationBadgeView = itemView.findViewById(R.id.notification_badge_view);
    }

    public void bind(DrawerItem drawerItem) {
        DrawerBadgeBinder.bindBadge(drawerItem, badgeColor(), textColor(), notificationBadgeView);
        drawerItemView.setText(drawerItem.getTitle());
        // A new listener replaces any earlier one, so a recycled row runs only the current item's
        // action.
        itemView.setOnClickListener(new DrawerItemClickListener(drawerItem));
    }

    protected final int getAccentColor() {
        return accentColor;
    }

    public abstract int badgeColor();
    public abstract int textColor();
}
