/*
 * Blueberry-styled booking category screen that keeps its essential-style parent's basic toolbar
 * and title handling and only supplies the blueberry layout for the base to inflate.
 * Factory.newInstance creates it with no arguments.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import com.ralvevex.app14412.R;

import java.util.HashMap;

public final class BlueberryBookingCategoryFragment extends BaseEssentialStyleBookingCategoryFragment {

    public static final Factory Companion = new Factory();

    private HashMap viewCache32;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_category_blueberry;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache32;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final BlueberryBookingCategoryFragment newInstance() {
            return new BlueberryBookingCategoryFragment();
        }
    }
}
