/*
 * Shows the shop category list in the Substance layout, supplying its layout and cart menu to
 * BaseShopCategoriesFragment. onViewCreated writes the title into a SubstanceToolbarLayout once,
 * then setupSubstanceToolbar styles that layout together with the inner Toolbar. Views are found
 * through an id cache that onDestroyView empties, and onCreate turns on the options menu.
 * COMPANION builds instances that carry an optional category.
 */
package com.ralvevex.barbershop.fragment.shop.category;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SubstanceShopCategoriesFragment extends BaseShopCategoriesFragment {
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
        return R.menu.menu_substance_cart;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_categories_substance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The title is set once for each created view, not on every resume.
        setToolbarTitle(getTitle());
        MenuController menuController = getMenuController();
        SubstanceToolbarLayout substanceToolbarLayout = (SubstanceToolbarLayout) findCachedViewById(ViewIds.substanceToolbar);
        Toolbar toolbar = (Toolbar) findCachedViewById(ViewIds.toolbar);
        ToolbarStyler.setupSubstanceToolbar(menuController, substanceToolbarLayout, toolbar);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this flag, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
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

    /**
     * Only usable while the view exists: before onViewCreated or after onDestroyView the lookup
     * returns null, and the chained call throws NullPointerException.
     */
    public final void setToolbarTitle(String title) {
        ((SubstanceToolbarLayout) findCachedViewById(ViewIds.substanceToolbar)).setTitle(title);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SubstanceShopCategoriesFragment create(ShopCategoryModel shopCategoryModel) {
            SubstanceShopCategoriesFragment substanceShopCategoriesFragment = new SubstanceShopCategoriesFragment();
            substanceShopCategoriesFragment.setArguments(substanceShopCategoriesFragment.createArguments(shopCategoryModel));
            return substanceShopCategoriesFragment;
        }

        public static SubstanceShopCategoriesFragment createDefault(Companion companion, ShopCategoryModel shopCategoryModel, int mask, Object marker) {
            // When bit 0 of mask is set, no category was given and null is used instead; marker is
            // never read.
            if ((mask & 1) != 0) {
                shopCategoryModel = null;
            }
            return companion.create(shopCategoryModel);
        }
    }
}
