/*
 * Adds the basic toolbar style to the category base: after the base setup,
 * ToolbarStyler.setupBasicToolbar styles the toolbar with the menu controller, and titles resolved
 * in onResume are written straight onto that toolbar. Subclasses still choose the layout.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;
import timber.log.Timber;

public abstract class BaseEssentialStyleBookingCategoryFragment extends BaseBookingCategoryFragment {

    private HashMap viewCache31;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
    }

    @Override
    public void setTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache31;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
