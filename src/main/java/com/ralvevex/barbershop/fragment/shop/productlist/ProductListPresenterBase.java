/*
 * Contract for a product-list presenter. Extending ResourceScope gives implementations the
 * getCoroutineContext that their repository calls run in.
 */
package com.ralvevex.barbershop.fragment.shop.productlist;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

public abstract class ProductListPresenterBase extends ResourceScope {

  /**
   * page may be null; append chooses between extending and replacing the shown list.
   */
  public abstract void loadProducts(int itemsPerPage, Integer page, boolean append);

  public abstract void showProductInfo(Product product);

  public abstract void showProductDetails(Product product);
}
