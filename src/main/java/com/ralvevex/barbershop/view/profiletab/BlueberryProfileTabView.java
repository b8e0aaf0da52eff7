/*
 * Profile tab whose layout is inflated by the base constructor, after which it finds the icon and
 * divider views it recolors. The normal and selected styles both go through applyColors, which
 * sets the card background from a color value and the icon, divider, title and counter colors from
 * color resource ids. The selected style uses the brand color stored in the base class and falls
 * back to a fixed blue when that color is 0. Gradient backgrounds are not supported here.
 */
package com.ralvevex.barbershop.view.profiletab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.TextViewExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class BlueberryProfileTabView extends ProfileTabView {

    private ImageView iconView;
    private View dividerView;

    public BlueberryProfileTabView(@NonNull Context context) {
        this(context, null);
    }

    public BlueberryProfileTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryProfileTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These lookups work because the super constructor has already inflated
        // R.layout.profile_tab_blueberry into this view.
        iconView = findViewById(R.id.icon);
        dividerView = findViewById(R.id.divider);
    }

    /**
     * cardColor must be a resolved color int, while the other three are color resource ids.
     * iconTint is resolved here; the other ids are handed to the helpers.
     */
    private void applyColors(int cardColor, int iconTint, int dividerColor, int textColorRes) {
        getRoot().setCardBackgroundColor(cardColor);
        // Only the drawable currently on the icon is tinted. setIcon puts in a freshly loaded
        // drawable, so a style must be applied after setIcon for the new icon to get the tint.
        Drawable iconDrawable = iconView.getDrawable();
        DrawableExtensionsKt.tintDrawable(iconDrawable, ContextCompat.getColor(getContext(), iconTint));
        ViewKt.backgroundColorRes(dividerView, dividerColor);
        TextViewExtensionsKt.setTextColorRes(getTitleView(), textColorRes);
        TextViewExtensionsKt.setTextColorRes(getCounterView(), textColorRes);
    }

    @Override
    public int getLayoutId() {
        // The base constructor calls this before this class's fields are assigned, so it must
        // return only a constant.
        return R.layout.profile_tab_blueberry;
    }

    @Override
    public void setIcon(int icon) {
        iconView.setImageDrawable(ContextCompat.getDrawable(iconView.getContext(), icon));
    }

    @Override
    public void applyNormalStyle() {
        applyColors(ContextCompat.getColor(getContext(), android.R.color.white),
                R.color.text_blue_grey_2,
                R.color.background_light_gray,
                R.color.text_dark_blue_grey);
    }

    @Override
    public void applySelectedStyle() {
        // A brand color of 0 counts as unset, which is the field's default. For example, 0 gives
        // blueberry_blue_color, while 0xFF2244AA is used as it is.
        int cardColor = getBrandColor() != 0 ? getBrandColor() :
                ContextCompat.getColor(getContext(), R.color.blueberry_blue_color);
        applyColors(cardColor, android.R.color.white, android.R.color.white, android.R.color.white);
    }

    @Override
    public void setCardGradientBackground(@NonNull BrandGradient brandGradient) {
        // do nothing
    }
}
