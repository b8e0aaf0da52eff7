/*
 * Profile tab that marks selection by toggling the card's selected state instead of recoloring the
 * card. Both styles go through applyStyle, which sets that flag and makes the title and counter
 * text white when normal or a dark text color when selected. Icons passed to setIcon are ignored
 * and the brand color is never read. When asked, the whole card background becomes a brand
 * gradient running from top left to bottom right.
 */
package com.ralvevex.barbershop.view.profiletab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.TextViewExtensionsKt;

public final class SubstanceProfileTabView extends ProfileTabView {

    public SubstanceProfileTabView(@NonNull Context context) {
        this(context, null);
    }

    public SubstanceProfileTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstanceProfileTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyStyle(boolean isSelected, int textColorRes) {
        // Only the card's selected flag changes here; how that looks depends on the card's
        // background drawable.
        getRoot().setSelected(isSelected);
        TextViewExtensionsKt.setTextColorRes(getTitleView(), textColorRes);
        TextViewExtensionsKt.setTextColorRes(getCounterView(), textColorRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_tab_substance;
    }

    @Override
    public void setIcon(int icon) {
        // Do nothing
    }

    @Override
    public void applyNormalStyle() {
        applyStyle(false, android.R.color.white);
    }

    @Override
    public void applySelectedStyle() {
        applyStyle(true, R.color.substance_profile_black_text);
    }

    @Override
    public void setCardGradientBackground(@NonNull BrandGradient brandGradient) {
        // This replaces the root's background outright, so any background set in
        // profile_tab_substance is lost.
        getRoot().setBackground(ButtonDrawables.gradientDrawable(getResources(),
                brandGradient, GradientDrawable.Orientation.TL_BR));
    }
}
