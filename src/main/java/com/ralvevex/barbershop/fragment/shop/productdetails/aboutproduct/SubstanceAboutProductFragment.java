/*
 * Shows the about-product screen with the substance layout and cart menu, filling in
 * BaseAboutProductFragment's layout, menu and title hooks. Unlike the blueberry variant, it needs
 * two views for its header: a SubstanceToolbarLayout and the Toolbar inside it. Both are styled
 * together once the view exists. Views are found through a per-instance id cache that is emptied
 * in onDestroyView. The Companion factory builds instances and stores the descriptions in their
 * arguments.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.aboutproduct;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;
import java.util.List;

public final class SubstanceAboutProductFragment extends BaseAboutProductFragment {
    /**
     * Single shared factory; its private constructor keeps this the only instance.
     */
    public static final SubstanceAboutProductFragmentFactory Companion = new SubstanceAboutProductFragmentFactory();

    // Views looked up by id, kept until the view is destroyed.
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_substance_about_product;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears views from the destroyed hierarchy so a later onViewCreated looks them up afresh.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MenuController menuController = getMenuController();
        // Both the wrapping layout and the inner Toolbar go to setupSubstanceToolbar; each is
        // cached on this first lookup.
        SubstanceToolbarLayout substanceToolbar = (SubstanceToolbarLayout) findCachedViewById(ViewIds.substanceToolbar);
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        ToolbarStyler.setupSubstanceToolbar(menuController, substanceToolbar, toolbar);
    }

    public void clearViewCache() {
        HashMap<Integer, View> map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Lazily creates the cache, then returns the stored view or finds it under getView() and
     * stores it. Returns null, without caching, if the view is not created yet. A null lookup is
     * stored but retried on the next call, because get returns null for it.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void setToolbarTitle(String title) {
        // Must run while the view exists; otherwise the lookup gives null.
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        toolbar.setTitle(title);
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_substance_cart;
    }

    public static final class SubstanceAboutProductFragmentFactory {
        private SubstanceAboutProductFragmentFactory() {}

        public final SubstanceAboutProductFragment createFragment(List<Description> aboutProductModels) {
            SubstanceAboutProductFragment fragment = new SubstanceAboutProductFragment();
            // Passes the caller's list as given, without copying it first.
            fragment.setArguments(fragment.createArguments(aboutProductModels));
            return fragment;
        }
    }
}
