/*
 * Violet-styled category screen that reuses the essential-style title handling but, after its
 * parent's onViewCreated has applied the basic toolbar style, restyles the same toolbar with
 * ToolbarStyler.setupBrandedToolbar. It supplies the violet layout and is created with no
 * arguments by Factory.newInstance.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;
import timber.log.Timber;

public final class VioletBookingCategoryFragment extends BaseEssentialStyleBookingCategoryFragment {

    public static final Factory Companion = new Factory();

    private HashMap viewCache34;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_category_violet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        // Runs after the parent's basic styling, so the branded style is the last one applied to
        // the toolbar.
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache34;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final VioletBookingCategoryFragment newInstance() {
            return new VioletBookingCategoryFragment();
        }
    }
}
