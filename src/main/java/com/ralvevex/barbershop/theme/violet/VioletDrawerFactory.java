/*
 * Gives the violet theme its side-drawer styling. It builds each drawer row holder from the violet
 * row layout, tinted with the brand color that MenuController reports. It also maps each drawer
 * entry to a fixed violet drawable resource id. Every member overrides ViewStyleConfig, so code
 * that holds the base type gets these violet values without knowing the theme.
 */
package com.ralvevex.barbershop.theme.violet;

import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.ui.holder.drawer.IconDrawerItemViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

public final class VioletDrawerFactory extends ViewStyleConfig {

    @Override
    public IconDrawerItemViewHolder createDrawerItemViewHolder(MenuController menuController, ViewGroup parent) {
        // The brand color is read from menuController once, at the moment the holder is built, and
        // passed to the holder together with the row view inflated into parent.
        return new IconDrawerItemViewHolder(
                ViewGroupExtensionsKt.inflate(parent, R.layout.item_violet_drawer),
                menuController.getBrandColor());
    }

    @Override
    public Integer getAboutIcon() {
        return R.drawable.ic_drawer_about_violet;
    }
    
    /**
     * Every icon getter returns a constant resource id and never null, even though the return type
     * is boxed Integer; the addons entry reuses the violet pages drawable.
     */
    @Override
    public Integer getAddonsIcon() {
        return R.drawable.ic_drawer_pages_violet;
    }

    @Override
    public Integer getBackToAdminIcon() {
        return R.drawable.ic_drawer_back_to_admin_violet;
    }
    
    @Override
    public Integer getBookingIcon() {
        return R.drawable.ic_drawer_booking_violet;
    }

    @Override
    public Integer getChatIcon() {
        return R.drawable.ic_drawer_chat_violet;
    }

    @Override
    public Integer getEventsIcon() {
        return R.drawable.ic_drawer_event_violet;
    }

    @Override
    public Integer getFeedIcon() {
        return R.drawable.ic_drawer_feed_violet;
    }
    
    @Override
    public Integer getGalleryIcon() {
        return R.drawable.ic_drawer_gallery_violet;
    }

    @Override
    public Integer getProfileIcon() {
        return R.drawable.ic_drawer_profile_violet;
    }
    
    @Override
    public Integer getSettingsIcon() {
        return R.drawable.ic_drawer_settings_violet;
    }

    @Override
    public Integer getShopIcon() {
        return R.drawable.ic_drawer_shop_violet;
    }
}
