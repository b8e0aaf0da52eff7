/*
 * Grid product list that adds spacing between cells, a no-results message naming the category, and
 * an item-count label. onViewCreated adds a GridSpacingDecoration for two columns, sized from
 * three dimension resources. It then fills the message text and starts in the progress state.
 * setUiState shows the count label only while a filtered list is displayed. findViewById caches
 * views by id, and onDestroyView clears that cache so a recreated view is not served old
 * references.
 */
package com.ralvevex.barbershop.fragment.shop.productlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.recycler.decoration.GridSpacingDecoration;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class VioletProductListFragment extends BaseEssentialStyleProductListFragment {

  static final KProperty[] DELEGATED_PROPERTIES;

  public static final Companion Companion;

  /**
   * Maps a view id to the view found under the current root. It is created on the first lookup and
   * emptied when the view is destroyed.
   */
  private HashMap<Integer, View> viewCache;

  /**
   * Reads the message TextView by id from the fragment's view on each access.
   */
  private final ReadOnlyProperty noResultsMessageDelegate = FragmentExtensionsKt.view(this,
      R.id.no_results_found_message_view);

  static {
    PropertyReference1Impl noResultsMessageProperty = new PropertyReference1Impl(
        Reflection.getOrCreateKotlinClass(VioletProductListFragment.class), "noResultsMessageView",
        "getNoResultsMessageView()Landroid/widget/TextView;");
    Reflection.property1(noResultsMessageProperty);
    DELEGATED_PROPERTIES = new KProperty[]{noResultsMessageProperty};
    Companion = new Companion();
  }

  private TextView getNoResultsMessageView() {
    return (TextView) noResultsMessageDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
  }

  public static final class Companion {
    private Companion() {}

    public final VioletProductListFragment newInstance(ShopCategoryModel category) {
      VioletProductListFragment fragment = new VioletProductListFragment();
      fragment.setArguments(fragment.createArguments(category));
      return fragment;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getDimension returns pixels as a float, and the int cast truncates, so 7.5 becomes 7.
    int productPadding = (int) getResources().getDimension(R.dimen.violet_product_padding);
    int productPaddingTopBottom = (int) getResources().getDimension(R.dimen.violet_product_padding_top_bottom);
    int productPaddingLeftRight = (int) getResources().getDimension(R.dimen.violet_product_padding_rigth_left);
    // The 2 must match the base grid's span count, or the spacing would fall between the wrong
    // cells.
    getRecyclerView().addItemDecoration(new GridSpacingDecoration(productPadding, productPaddingTopBottom,
      productPaddingLeftRight, 2));

    String categoryName = getShopCategory().title();
    // The pattern takes the category title as its only argument, so the message names the category
    // that was searched.
    getNoResultsMessageView().setText(getString(R.string.SHOP_SEARCH_FAILED_PATTERN, new Object[]{categoryName}));
    // Runs after the decoration and message are in place, so the screen starts in the progress
    // state.
    showProgress();
  }

  @Override
  public void clearViewCache() {
    HashMap<Integer, View> viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_product_list_violet;
  }

  @Override
  protected void setUiState(BaseProductListFragment.UiState uiState) {
    // The base state is applied first, and the label is then adjusted on top of it.
    super.setUiState(uiState);

    TextView itemsFoundLabel = (TextView) findViewById(ViewIds.itemsFoundLabel);
    // The label is visible only for SHOW_FILTERED_LIST and hidden in every other state.
    ViewKt.visibleIf$default(itemsFoundLabel, uiState == BaseProductListFragment.UiState.SHOW_FILTERED_LIST, 0,
      null, null, 14, null);
    // The count picks the plural form and also fills the number. For example, 1 selects the
    // singular form and 5 the plural one.
    itemsFoundLabel.setText(itemsFoundLabel.getResources()
      .getQuantityString(R.plurals.ITEM_FOUND, getItemCount(), Integer.valueOf(getItemCount())));
  }

  // Looks a view up once and keeps it cached until the cache is cleared.
  public View findViewById(int id) {
    // Created lazily, which is why clearViewCache checks for null.
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      // With no root view the lookup returns null and stores nothing, so a later call after the
      // view exists will search again.
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      // A missing id is stored as null, and because get then returns null, the next call searches
      // the root again.
      viewCache.put(id, view);
    }
    return view;
  }
}
