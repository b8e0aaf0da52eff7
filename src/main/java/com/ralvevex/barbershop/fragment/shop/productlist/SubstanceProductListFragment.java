/*
 * Single-column product list that uses a separate toolbar layout next to the plain toolbar. A
 * LinearLayoutManager, created on first use, backs both the RecyclerView and the last-position
 * query. The second toolbar is read through a view delegate bound to R.id.substance_toolbar, and
 * it receives the screen title. initViews sets the title from the shop category and then styles
 * both toolbars. onCreate enables the options menu so the menu resource takes effect.
 */
package com.ralvevex.barbershop.fragment.shop.productlist;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SubstanceProductListFragment extends BaseProductListFragment {

  /**
   * Order matters: getSubstanceToolbar reads index 0, so the toolbar reference must stay first.
   */
  static final KProperty[] DELEGATED_PROPERTIES;

  public static final Companion Companion;

  private HashMap viewCache;

  /**
   * Looks the toolbar up by id through the fragment's view each time the getter is read.
   */
  private final ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);

  /**
   * Unlike the grid base, nothing forces this in the constructor, so getContext() is read only on
   * first access.
   */
  private final Lazy<LinearLayoutManager> layoutManagerLazy = LazyKt.lazy(() -> new LinearLayoutManager(getContext()));

  static {
    PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(SubstanceProductListFragment.class), "substanceToolbar",
        "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
    Reflection.property1(substanceToolbarProperty);
    PropertyReference1Impl layoutManagerProperty = new PropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(SubstanceProductListFragment.class), "layoutManager",
        "getLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;");
    Reflection.property1(layoutManagerProperty);
    // Index 0 is the toolbar and index 1 is the layout manager, matching the order in which the
    // references are built above.
    DELEGATED_PROPERTIES = new KProperty[]{substanceToolbarProperty, layoutManagerProperty};
    // Assigned after the property array, so both are set before any instance is created through
    // the Companion.
    Companion = new Companion();
  }

  private LinearLayoutManager getLayoutManager() {
    return layoutManagerLazy.getValue();
  }

  private SubstanceToolbarLayout getSubstanceToolbar() {
    // The delegate receives the matching property reference along with the fragment.
    return (SubstanceToolbarLayout) substanceToolbarDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
  }

  public static final class Companion {
    private Companion() {}

    public final SubstanceProductListFragment newInstance(ShopCategoryModel category) {
      SubstanceProductListFragment fragment = new SubstanceProductListFragment();
      fragment.setArguments(fragment.createArguments(category));
      return fragment;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this flag the fragment takes no part in the options menu, and the menu from
    // getMenuResId would not be used.
    setHasOptionsMenu(true);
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
  protected int getLayoutResId() {
    return R.layout.fragment_product_list_substance;
  }

  @Override
  public void setScreenTitle(String title) {
    getSubstanceToolbar().setTitle(title);
  }

  @Override
  protected int getLastPosition() {
    // Only fully visible items count. If the last row is half shown, the position before it is
    // returned.
    return getLayoutManager().findLastCompletelyVisibleItemPosition();
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    // The lazy returns one cached instance, so the RecyclerView and getLastPosition share the same
    // manager.
    return getLayoutManager();
  }

  @Override
  protected int getMenuResId() {
    return R.menu.menu_substance_product_list;
  }

  @Override
  protected void initViews() {
    // The title comes from the category and is set before styling, on the second toolbar rather
    // than the plain one.
    setScreenTitle(getShopCategory().title());
    // Passes both toolbars so the styler can set up the separate layout alongside the plain one.
    ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
  }
}
