/*
 * Substance-styled category screen that shows its title in a SubstanceToolbarLayout rather than in
 * the plain toolbar. After the base setup, onViewCreated hands both the substance layout and the
 * base toolbar to ToolbarStyler.setupSubstanceToolbar, and setTitle writes to the substance
 * layout, so the title resolved in onResume appears there. The substance layout is read through a
 * view delegate paired with the single static property reference.
 */
package com.ralvevex.barbershop.fragment.booking.category;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class SubstanceBookingCategoryFragment extends BaseBookingCategoryFragment {

    /**
     * Single entry for substanceToolbar at index 0, read by getSubstanceToolbar.
     */
    static final KProperty[] properties10;

    public static final Factory factory;

    private final ReadOnlyProperty substanceToolbar$delegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);

    private HashMap viewCache33;

    // Property reference passed to the toolbar delegate
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SubstanceBookingCategoryFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        properties[0] = substanceToolbarProperty;
        properties10 = properties;
        factory = new Factory();
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) this.substanceToolbar$delegate.getValue(this, properties10[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_booking_category_substance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        // Runs after the base wiring, which has already started the first category request.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    @Override
    public void setTitle(String title) {
        // The title goes to the substance layout, not to getToolbar().
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache33;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * No arguments are set; everything the screen needs comes from the host MenuController
         * once it is attached.
         */
        public final SubstanceBookingCategoryFragment newInstance() {
            return new SubstanceBookingCategoryFragment();
        }
    }
}
