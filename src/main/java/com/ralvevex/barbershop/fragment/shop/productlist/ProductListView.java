/*
 * Callbacks a presenter uses to drive the product list screen. Extending OnRefreshListener makes
 * onRefresh both the pull-to-refresh handler and the reload the presenter triggers after a save or
 * delete.
 */
package com.ralvevex.barbershop.fragment.shop.productlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

public interface ProductListView extends BackPressable, SwipeRefreshLayout.OnRefreshListener {

  void showProduct(Product product);

  void showProducts(PaginationResponse<? extends Product> paginationResponse);

  void appendProducts(PaginationResponse<? extends Product> paginationResponse);

  /**
   * errorCode is boxed and may be null. Only the save path guarantees a non-null message.
   */
  void showError(Integer errorCode, String errorMessage);
}
