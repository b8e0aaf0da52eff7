/*
 * Shows the shop category list in the Violet layout, handing its layout and cart menu ids to
 * BaseShopCategoriesFragment. onViewCreated styles the toolbar with setupBrandedToolbar, and
 * onResume rewrites the toolbar title from getTitle each time the fragment resumes. Views are
 * found through an id cache that onDestroyView empties, so a recreated view is searched afresh.
 * COMPANION builds instances that carry an optional category.
 */
package com.ralvevex.barbershop.fragment.shop.category.violetshopcategories;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class VioletShopCategoriesFragment extends BaseShopCategoriesFragment {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Id-to-view map, created on the first lookup; it is cleared rather than dropped when the view
     * is destroyed.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_blueberry_cart;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_categories_violet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        // The toolbar cached in onViewCreated is reused here, so the view tree is not searched a
        // second time while the view lives.
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        toolbar.setTitle(getTitle());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Timber.d("onViewCreated", new Object[0]);
        MenuController menuController = getMenuController();
        // getView is already set here, so the lookup finds the toolbar and caches it.
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        ToolbarStyler.setupBrandedToolbar(menuController, toolbar);
    }

    // Looks each view up once and caches it by id; returns null while there is no view.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null entry counts as a miss, so an id that is absent from the layout is searched again
        // on each call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final VioletShopCategoriesFragment create(ShopCategoryModel shopCategoryModel) {
            VioletShopCategoriesFragment violetShopCategoriesFragment = new VioletShopCategoriesFragment();
            // The category, null included, travels in the arguments bundle, which the system
            // restores when it recreates the fragment.
            violetShopCategoriesFragment.setArguments(violetShopCategoriesFragment.createArguments(shopCategoryModel));
            return violetShopCategoriesFragment;
        }

        public static VioletShopCategoriesFragment createDefault(Companion companion, ShopCategoryModel shopCategoryModel, int mask, Object marker) {
            if ((mask & 1) != 0) {
                shopCategoryModel = null;
            }
            return companion.create(shopCategoryModel);
        }
    }
}
