/*
 * Supplies the Substance look for the navigation drawer by overriding ViewStyleConfig. Drawer rows
 * get a view holder built on a Substance-specific item layout and given the menu's brand colour.
 * Each drawer entry (shop, back to admin, booking, feed, chat, addons, gallery, about, events)
 * gets a fixed Substance drawable id. The class keeps no fields, so its methods can be called in
 * any order.
 */
package com.ralvevex.barbershop.factory.substance;

import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.ui.holder.drawer.IconDrawerItemViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

public final class SubstanceDrawerThemeFactory extends ViewStyleConfig {
    @Override
    public IconDrawerItemViewHolder createDrawerItemViewHolder(MenuController menuController, ViewGroup parent) {
        // The brand colour is read from menuController once, when the holder is made, and only
        // that int value is handed over, not the controller itself.
        return new IconDrawerItemViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_substance_drawer), menuController.getBrandColor());
    }

    @Override
    public Integer getShopIcon() {
        // The icon getters return boxed Integer to match the base class, and none of them returns
        // null here.
        return R.drawable.ic_substance_drawer_shop;
    }

    @Override
    public Integer getBackToAdminIcon() {
        return R.drawable.ic_substance_drawer_back_to_admin;
    }

    @Override
    public Integer getBookingIcon() {
        return R.drawable.ic_substance_drawer_booking;
    }

    @Override
    public Integer getFeedIcon() {
        return R.drawable.ic_substance_drawer_feed;
    }

    @Override
    public Integer getChatIcon() {
        return R.drawable.ic_substance_drawer_chat;
    }

    @Override
    public Integer getAddonsIcon() {
        return R.drawable.ic_substance_drawer_addons;
    }

    @Override
    public Integer getGalleryIcon() {
        return R.drawable.ic_substance_drawer_gallery;
    }

    @Override
    public Integer getAboutIcon() {
        return R.drawable.ic_substance_drawer_about;
    }

    @Override
    public Integer getEventsIcon() {
        return R.drawable.ic_drawer_events_substance;
    }
}
