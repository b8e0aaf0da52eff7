/*
 * Shows the about-product screen with the blueberry layout and cart menu, on top of
 * BaseAboutProductFragment. The base class calls the layout, menu and title hooks, and this class
 * supplies them. It also styles the toolbar once the view exists. Views are found through a
 * per-instance id cache that is emptied in onDestroyView, so lookups only give views between
 * onViewCreated and onDestroyView. New instances come from the Companion factory, which packs the
 * descriptions into the fragment arguments.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BlueberryAboutProductFragment extends BaseAboutProductFragment {
    /**
     * Single shared factory; its private constructor keeps this the only instance.
     */
    public static final BlueberryAboutProductFragmentFactory Companion = new BlueberryAboutProductFragmentFactory();

    // Views looked up by id, kept until the view is destroyed.
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_blueberry_about_product;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied once the view is torn down, so a recreated view never gets views from the old
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MenuController menuController = getMenuController();
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        ToolbarStyler.setupBasicToolbar(menuController, toolbar);
    }

    public void clearViewCache() {
        HashMap<Integer, View> map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the cached view for id, or finds it under getView() and stores it. For example, the
     * first call with ViewIds.toolbar walks the tree and later calls return the stored view.
     * Returns null, without caching, while no view exists. A null result is stored but looked up
     * again on the next call, because get returns null for it.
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
        // Needs a created view; before onViewCreated or after onDestroyView the lookup returns
        // null.
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        toolbar.setTitle(title);
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_blueberry_cart;
    }

    public static final class BlueberryAboutProductFragmentFactory {
        private BlueberryAboutProductFragmentFactory() {}

        public final BlueberryAboutProductFragment createFragment(List<Description> aboutProductModels) {
            BlueberryAboutProductFragment fragment = new BlueberryAboutProductFragment();
            // Hands over a fresh copy of the list, so later changes the caller makes to its own
            // list do not reach it.
            fragment.setArguments(fragment.createArguments(new ArrayList<>(aboutProductModels)));
            return fragment;
        }
    }
}
