/*
 * Shows a drawer badge only for chat items whose counter is above zero: a chat item with counter 3
 * shows "3", while counter 0 or a non-chat item hides it.
 */
package com.ralvevex.barbershop.ui.holder.drawer;

import com.ralvevex.barbershop.model.DrawerItem;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.NotificationBadgeView;

public final class DrawerBadgeBinder {

    public static final void bindBadge(DrawerItem item,
                                       int backgroundColor,
                                       int textColor,
                                       NotificationBadgeView notificationBadgeView) {
        int count = item.getCounter();
        ViewKt.visibleIf(notificationBadgeView, item.getType() == NavigationItem.NavigationType.CHAT && count > 0);
        // Count and colors are written only when the badge ended up visible.
        if (ViewKt.isVisible(notificationBadgeView)) {
            notificationBadgeView.setNotificationCount(count);
            notificationBadgeView.setBadgeColor(backgroundColor);
            notificationBadgeView.setTextColor(textColor);
        }
    }
}
