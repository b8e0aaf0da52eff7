/*
 * Puts one ThumbIndicatorView over the whole frame and passes each setter and each page event from
 * MagicIndicator straight to it, so the thumb view alone holds the item count and position.
 * Attaching and detaching do nothing here.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator navigator that slides a thumb drawable across the pages: a ThumbIndicatorView
 * with setter methods, as the product details screen calls them.
 */
public class DrawablePagerNavigator extends FrameLayout implements IPagerNavigator {
    private final ThumbIndicatorView thumbView;

    public DrawablePagerNavigator(Context context, Drawable thumb) {
        super(context);
        thumbView = new ThumbIndicatorView(context, thumb);
        // MATCH_PARENT in both directions makes the thumb view take all the space the indicator
        // gives this frame.
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setItemsCount(int itemsCount) {
        thumbView.setItemsCount(itemsCount);
    }

    public int getPosition() {
        return thumbView.getPosition();
    }

    public void setPosition(int position) {
        thumbView.setPosition(position);
    }

    public void updatePosition() {
        thumbView.updatePosition();
    }

    /**
     * No setup or teardown is needed, because the thumb view is created in the constructor and
     * lives as long as this frame.
     */
    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        thumbView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        thumbView.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        thumbView.onPageScrollStateChanged(state);
    }
}
