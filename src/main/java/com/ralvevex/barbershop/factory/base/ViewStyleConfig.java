package com.ralvevex.barbershop.factory.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import m.b0.d.j_2;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.holder.drawer.DrawerItemViewHolder;

/**
 * Holds optional style sizes. Every field is boxed and nothing here assigns one, so each getter
 * returns null unless a subclass overrides it.
 */
public abstract class ViewStyleConfig {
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
     * Final and always 0; subclasses cannot change it.
     */
    public final int getBaseValue() {
        return 0;
    }

    /**
     * Final, so subclasses cannot supply their own decorations through this method.
     */
    public final List<RecyclerView.n_2> getItemDecorations(Context context) {
        j_2.b(context, "context");
        return m.w.j_2.a();
    }

    /**
     * These getters are overridable, so a subclass may return a value in place of the stored
     * field. Callers must still handle null.
     */
    public Integer getMarginSize() {
        return this.marginSize;
    }

    public Integer getElevationSize() {
        return this.elevationSize;
    }

    public Integer getCardPadding() {
        return this.cardPadding;
    }

    public Integer getRadiusSize() {
        return this.radiusSize;
    }

    public Integer getTextSize() {
        return this.textSize;
    }

    public Integer getStrokeSize() {
        return this.strokeSize;
    }

    public Integer getItemSpacing() {
        return this.itemSpacing;
    }

    public Integer getTitleSize() {
        return this.titleSize;
    }

    public Integer getButtonSize() {
        return this.buttonSize;
    }

    public Integer getDividerSize() {
        return this.dividerSize;
    }

    public Integer getIconSize() {
        return this.iconSize;
    }

    /**
     * Final, unlike the other getters, so it always returns the stored field.
     */
    public final Integer getHeightSize() {
        return this.heightSize;
    }
}
