/*
 * Grid product list that differs from its base only by its layout resource. Callers get an
 * instance from Companion.newInstance, which packs the shop category into the fragment's
 * arguments.
 */
package com.ralvevex.barbershop.fragment.shop.productlist;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;

import java.util.HashMap;

public final class BlueberryProductListFragment extends BaseEssentialStyleProductListFragment {

  public static final Companion Companion = new Companion();

  private HashMap viewCache;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The base onDestroyView also reaches this override, so the map is cleared twice; clearing an
    // empty map again changes nothing.
    clearViewCache();
  }

  @Override
  public void clearViewCache() {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_product_list_blueberry;
  }

  public static final class Companion {
    private Companion() {}

    public final BlueberryProductListFragment newInstance(ShopCategoryModel category) {
      BlueberryProductListFragment fragment = new BlueberryProductListFragment();
      // The arguments are built on the new instance and set before it is added anywhere, so the
      // category is present once the lifecycle starts.
      fragment.setArguments(fragment.createArguments(category));
      return fragment;
    }
  }
}
