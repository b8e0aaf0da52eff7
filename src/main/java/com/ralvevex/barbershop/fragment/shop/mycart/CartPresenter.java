/*
 * Turns the cart's wish toggles into shop repository calls: addItem saves a ProductIdModel for the
 * product and removeItem deletes by product id, each passing the presenter's coroutine context.
 * The repository is taken from the menu controller once, at construction. The success callback
 * does nothing, and every failure goes through onFailed with the product id captured by the
 * lambda.
 */
package com.ralvevex.barbershop.fragment.shop.mycart;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.ShopRepository;
import com.ralvevex.barbershop.product.option.ProductIdModel;

import kotlin.Unit;

/**
 * Sends the cart's wish toggles to the wish endpoints. The view has already flipped the flag; a
 * failed request shows the error and flips it back.
 */
public final class CartPresenter extends CartPresenterContract {
    private final CartView view;
    private final ShopRepository shopRepository;

    public CartPresenter(CartView view, MenuController menuController) {
        this.view = view;
        this.shopRepository = menuController.getShopRepository();
    }

    @Override
    public void addItem(int productId) {
        // Kotlin function types expect a Unit result, so even the empty success callback returns
        // Unit.INSTANCE.
        shopRepository.saveModel(new ProductIdModel(productId), getCoroutineContext(), () -> Unit.INSTANCE,
                (errorCode, errorMessage) -> onFailed(productId, errorCode, errorMessage));
    }

    @Override
    public void removeItem(int productId) {
        shopRepository.deleteModel(productId, getCoroutineContext(), () -> Unit.INSTANCE,
                (errorCode, errorMessage) -> onFailed(productId, errorCode, errorMessage));
    }

    /**
     * Reports the error first, then calls onItemChanged so the view undoes its earlier flip for
     * this product.
     */
    private Unit onFailed(int productId, Integer errorCode, String errorMessage) {
        view.showError(errorCode, errorMessage);
        view.onItemChanged(productId);
        return Unit.INSTANCE;
    }
}
