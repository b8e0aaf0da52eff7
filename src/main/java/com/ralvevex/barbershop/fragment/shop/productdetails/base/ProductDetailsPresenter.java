/*
 * Connects the product details view to the ShopRepository taken from the MenuController. Each
 * repository call gets the coroutine context from ResourceScope plus a success and an error
 * callback that lead back to the view. Product data reaches onProductInfoReceived through
 * ProductInfoReceiver, and load errors reach showErrorToast through ErrorToastHandler. Cart
 * changes pass no-op success callbacks; their error lambdas show the toast and then hide loading.
 * Option groups are built synchronously from the given product.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.base;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.ShopRepository;
import com.ralvevex.barbershop.product.option.ProductIdModel;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.util.products.ProductOptionsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class ProductDetailsPresenter extends BaseProductDetailsPresenter {
    private final ProductDetailsView view;
    private final ShopRepository cartManager;

    public ProductDetailsPresenter(ProductDetailsView view, MenuController menuController) {
        super();
        this.view = view;
        // The repository is read once here; later cart or product changes go through this same
        // instance.
        this.cartManager = menuController.getShopRepository();
    }

    @Override
    public void showProductOptions(Product productModel) {
        // Builds option groups from the product with an empty list as the second argument and
        // hands them straight to the view.
        view.showOptions(ProductOptionsKt.buildOptionGroups(productModel, CollectionsKt.emptyList()));
    }

    @Override
    public void requestProductInfo(int productId) {
        Timber.d("requestProductInfo", new Object[0]);
        // Passes the product id and the coroutine context, then the success handler and finally
        // the error handler.
        cartManager.getProduct(
                productId,
                getCoroutineContext(),
                new ProductInfoReceiver(view),
                new ErrorToastHandler(view));
    }

    @Override
    public void addToCart(int productId) {
        ProductIdModel model = new ProductIdModel(productId);
        // On failure the toast is shown before loading is hidden; success does nothing here.
        cartManager.saveModel(model, getCoroutineContext(), EmptyAction.INSTANCE, (errorCode, errorMessage) -> {
            view.showErrorToast(errorCode, errorMessage);
            view.hideLoading();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void removeFromCart(int productId) {
        // Same error handling as addToCart: toast, then hide loading; success is a no-op.
        cartManager.deleteModel(productId, getCoroutineContext(), EmptyRemoveAction.INSTANCE, (errorCode, errorMessage) -> {
            view.showErrorToast(errorCode, errorMessage);
            view.hideLoading();
            return Unit.INSTANCE;
        });
    }
}
