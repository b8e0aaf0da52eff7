/*
 * Addon screen that uses the blueberry layout with a plain branded toolbar, setting titles
 * directly on the base class toolbar. Create it through Companion.newInstance(pageId), which puts
 * the id in the arguments under the key that BaseAddonFragment.onViewCreated reads; a fragment
 * built any other way has no arguments there.
 */
package com.ralvevex.barbershop.fragment.addon;

import android.os.Bundle;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;

public final class BlueberryAddonFragment extends BaseAddonFragment {

    private HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addon_blueberry;
    }

    @Override
    public void setToolbarTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public void setupToolbar() {
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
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

    public static final class Companion {

        private Companion() {
        }

        /**
         * Stores the id under the base class key so onViewCreated can find it after the fragment
         * is recreated.
         */
        public final BlueberryAddonFragment newInstance(int pageId) {
            BlueberryAddonFragment fragment = new BlueberryAddonFragment();
            Bundle args = new Bundle();
            args.putInt(BaseAddonFragment.Companion.getPageIdExtraKey(), pageId);
            fragment.setArguments(args);
            return fragment;
        }

    }

    public static final Companion Companion = new Companion();

}
