/*
 * Abstract base for product lists shown as a two-column grid under the plain toolbar. It owns one
 * GridLayoutManager with two spans, built through a Kotlin lazy but read into a field in the
 * constructor. Because of that, createLayoutManager and getLastPosition work on the same instance.
 * The title goes to the toolbar and the menu resource is fixed here. Subclasses supply only the
 * layout resource and any extra views.
 */
package com.ralvevex.barbershop.fragment.shop.productlist;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseEssentialStyleProductListFragment extends BaseProductListFragment {

  /**
   * Holds the property reference for layoutManager, built once in the static block below.
   */
  static final KProperty[] DELEGATED_PROPERTIES;

  private HashMap viewCache;

  private final Lazy<GridLayoutManager> layoutManagerLazy;

  private final GridLayoutManager layoutManager;

  static {
    PropertyReference1Impl layoutManagerProperty = new PropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(BaseEssentialStyleProductListFragment.class), "layoutManager",
        "getLayoutManager()Landroidx/recyclerview/widget/GridLayoutManager;");
    Reflection.property1(layoutManagerProperty);
    DELEGATED_PROPERTIES = new KProperty[]{layoutManagerProperty};
  }

  public BaseEssentialStyleProductListFragment() {
    // The span count of 2 is what VioletProductListFragment's spacing decoration assumes for its
    // columns.
    layoutManagerLazy = LazyKt.lazy(() -> new GridLayoutManager(getContext(), 2));
    // The lazy layout manager is resolved right away, while the fragment is being constructed.
    layoutManager = getLayoutManager();
  }

  private GridLayoutManager getLayoutManager() {
    return layoutManagerLazy.getValue();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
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
  protected void setScreenTitle(String title) {
    getToolbar().setTitle(title);
  }

  @Override
  protected int getLastPosition() {
    // Counts a partly visible item as the last one, unlike the single-column variant, which counts
    // only fully visible items.
    return getLayoutManager().findLastVisibleItemPosition();
  }

  @Override
  protected GridLayoutManager createLayoutManager() {
    // Returns the instance stored in the constructor, so every call hands out the same manager.
    return layoutManager;
  }

  @Override
  protected int getMenuResId() {
    return R.menu.menu_blueberry_product_list;
  }

  @Override
  protected void initViews() {
    // Wires the plain toolbar to the menu controller. The essential-style lists have no second
    // toolbar.
    ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());
  }
}
