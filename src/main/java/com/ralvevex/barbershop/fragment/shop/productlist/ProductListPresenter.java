/*
 * Presenter that forwards the view's list and product actions to the shop repository taken from
 * the menu controller. Each repository call runs in the presenter's coroutine context. Results
 * come back to ProductListView through a success lambda and an error lambda. A page load either
 * replaces or extends the list. Saving or deleting a product id refreshes the view on success. On
 * failure it shows the error and re-shows that product.
 */
package com.ralvevex.barbershop.fragment.shop.productlist;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.ShopRepository;
import com.ralvevex.barbershop.product.option.ProductIdModel;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

import kotlin.Unit;
import timber.log.Timber;

public final class ProductListPresenter extends ProductListPresenterBase {

  private final ProductListView view;

  private final ShopRepository productsInteractor;

  public ProductListPresenter(ProductListView view, MenuController menuController) {
    this.view = view;
    productsInteractor = menuController.getShopRepository();
  }

  @Override
  public void loadProducts(int itemsPerPage, Integer page, boolean append) {
    Timber.d("requestProductsListByCategory " + itemsPerPage, new Object[0]);

    // The page may be null and is passed through unchanged. Both lambdas return Unit because the
    // repository takes Kotlin function types.
    productsInteractor.getProductsList(itemsPerPage, page, getCoroutineContext(),
      response -> {
        // True adds the page after the items already shown. False replaces the list, as on a first
        // load or a refresh.
        if (append) {
          view.appendProducts(response);
        } else {
          view.showProducts(response);
        }
        return Unit.INSTANCE;
      },
      (errorCode, errorMessage) -> {
        view.showError(errorCode, errorMessage);
        return Unit.INSTANCE;
      });
  }

  @Override
  public void showProductDetails(Product product) {
    ProductIdModel productId = new ProductIdModel(product.getId());
    // Stores only the product's id, wrapped in a ProductIdModel. Success triggers the same reload
    // as pull-to-refresh.
    productsInteractor.saveModel(productId, getCoroutineContext(),
      () -> {
        view.onRefresh();
        return Unit.INSTANCE;
      },
      (errorCode, errorMessage) -> {
        // A null message throws here, so neither showError nor showProduct runs. The delete path
        // below has no such check.
        if (errorMessage == null) {
          throw new NullPointerException();
        }
        view.showError(errorCode, errorMessage);
        view.showProduct(product);
        return Unit.INSTANCE;
      });
  }

  @Override
  public void showProductInfo(Product product) {
    // Removes the model by the product's raw id. Its callbacks mirror the save path in
    // showProductDetails.
    productsInteractor.deleteModel(product.getId(), getCoroutineContext(),
      () -> {
        view.onRefresh();
        return Unit.INSTANCE;
      },
      (errorCode, errorMessage) -> {
        view.showError(errorCode, errorMessage);
        view.showProduct(product);
        return Unit.INSTANCE;
      });
  }
}
