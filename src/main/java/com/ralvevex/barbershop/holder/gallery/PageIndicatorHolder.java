/*
 * Extends the section photo gallery with a dot indicator that tracks the pager. Hiding the gallery
 * also hides the indicator. Showing photos first lets the base class install the pager adapter,
 * then attaches a page-change listener that moves the indicator's selection and sizes the
 * indicator to the photo count.
 */
package com.ralvevex.barbershop.holder.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.rd.PageIndicatorView;

public final class PageIndicatorHolder extends SectionPhotosHolder {

    private final PageIndicatorView pageIndicator;
    /**
     * Kept so the previous listener can be detached when a reused holder shows photos again;
     * otherwise each bind would add one more listener to the same pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    public PageIndicatorHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
        pageIndicator = itemView.findViewById(R.id.pager_indicator);
    }

    @Override
    protected void hideViews() {
        super.hideViews();
        ViewKt.gone(pageIndicator);
    }

    @Override
    protected void showPhotos() {
        super.showPhotos();
        final ViewPager pager = getPager();
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    // Only page selection drives the indicator; the scroll callbacks are left
                    // empty.
                    pageIndicator.setSelection(position);
                }
            };
            pager.addOnPageChangeListener(pageListener);
            ViewKt.visible(pageIndicator);
            // The count comes from the list the base class just bound, so three photos give three
            // dots.
            pageIndicator.setCount(getPhotos().size());
        }
    }
}
