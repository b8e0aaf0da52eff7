/*
 * Addon screen built on the substance layout, which adds a SubstanceToolbarLayout alongside the
 * base class toolbar. Titles go to that substance layout rather than to the plain toolbar, and
 * setupToolbar styles both views together using the host's MenuController. Instances come from
 * Companion.newInstance(pageId), which stores the page id in the arguments under the base class
 * key that onViewCreated requires; without those arguments, view creation fails.
 */
package com.ralvevex.barbershop.fragment.addon;

import android.os.Bundle;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SubstanceAddonFragment extends BaseAddonFragment {

    private HashMap viewCache;
    /**
     * Bound to R.id.substance_toolbar, so fragment_addon_substance must contain that view as well
     * as every id the base class binds.
     */
    private final ReadOnlyProperty substanceToolbar = FragmentExtensionsKt.view(this, R.id.substance_toolbar);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addon_substance;
    }

    @Override
    public void setToolbarTitle(String title) {
        // The title goes on the substance layout, so the plain toolbar's own title is not set
        // here.
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    public void setupToolbar() {
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    private SubstanceToolbarLayout getSubstanceToolbar() {
        // Uses this class's own delegates2 entry, because the base delegates array covers only the
        // base class properties.
        return (SubstanceToolbarLayout) substanceToolbar.getValue(this, delegates2[0]);
    }

    public static final class Companion {

        private Companion() {
        }

        public final SubstanceAddonFragment newInstance(int pageId) {
            SubstanceAddonFragment fragment = new SubstanceAddonFragment();
            Bundle args = new Bundle();
            // Uses the same key as the other variant, so both are read by the shared
            // onViewCreated.
            args.putInt(BaseAddonFragment.Companion.getPageIdExtraKey(), pageId);
            fragment.setArguments(args);
            return fragment;
        }

    }

    // Property reference passed to the substance toolbar delegate.
    static final KProperty<Object>[] delegates2 = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceAddonFragment.class),
                    "substanceToolbar", "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;"))
    };
    public static final SubstanceAddonFragment.Companion Companion = new SubstanceAddonFragment.Companion();

}
