/*
 * Base drawer style. Subclasses supply the drawer item holder, and this class supplies fixed
 * defaults and a set of icon getters. The base value and the decoration list are final, so
 * subclasses cannot change them. Each icon getter reads a private boxed field that subclasses
 * cannot reach, so they override the getter instead.
 */
package com.ralvevex.barbershop.factory.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.holder.drawer.DrawerItemViewHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * The drawer's style: its item holder and an icon per navigation type. Every field is boxed and
 * nothing here assigns one, so each icon getter returns null unless a subclass overrides it.
 */
public abstract class ViewStyleConfig {
    /**
     * These twelve fields are private, so only the getters below read them and only code in this
     * class could set them.
     */
    private Integer cardPadding;
    private Integer itemSpacing;
    private Integer iconSize;
    private Integer titleSize;
    private Integer textSize;
    private Integer buttonSize;
    private Integer marginSize;
    private Integer dividerSize;
    private Integer radiusSize;
    private Integer elevationSize;
    private Integer strokeSize;
    private Integer heightSize;

    public abstract DrawerItemViewHolder createDrawerItemViewHolder(MenuController menuController, ViewGroup viewGroup);

    /**
     * Final and constant, so it is 0 for every subclass.
     */
    public final int getBaseValue() {
        return 0;
    }

    /**
     * The context is null-checked first and is not used after that. Collections.emptyList returns
     * an immutable list, so callers cannot add decorations to it.
     */
    public final List<RecyclerView.ItemDecoration> getItemDecorations(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return java.util.Collections.emptyList();
    }

    /**
     * Each icon getter maps to a field with a size-style name. For example, getFeedIcon reads
     * marginSize and getShopIcon reads elevationSize.
     */
    public Integer getFeedIcon() {
        return this.marginSize;
    }

    public Integer getShopIcon() {
        return this.elevationSize;
    }

    public Integer getProfileIcon() {
        return this.cardPadding;
    }

    public Integer getAboutIcon() {
        return this.radiusSize;
    }

    public Integer getGalleryIcon() {
        return this.textSize;
    }

    public Integer getChatIcon() {
        return this.strokeSize;
    }

    public Integer getSettingsIcon() {
        return this.itemSpacing;
    }

    public Integer getBookingIcon() {
        return this.titleSize;
    }

    public Integer getEventsIcon() {
        return this.buttonSize;
    }

    public Integer getToursIcon() {
        return this.dividerSize;
    }

    public Integer getAddonsIcon() {
        return this.iconSize;
    }

    public Integer getBackToAdminIcon() {
        return this.heightSize;
    }
}
