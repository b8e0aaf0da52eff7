/*
 * Loads shop categories from the ShopRepository taken from the MenuController and routes the
 * outcome back to the view: results go to showCategories and failures go to showError.
 */
package com.ralvevex.barbershop.fragment.shop.category;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.ShopRepository;

import timber.log.Timber;

public final class ShopCategoriesPresenterImpl extends ShopCategoriesPresenter {
    private final ShopRepository shopRepository;
    private final ShopCategoriesView view;

    public ShopCategoriesPresenterImpl(ShopCategoriesView shopCategoriesView, MenuController menuController) {
        this.view = shopCategoriesView;
        this.shopRepository = menuController.getShopRepository();
    }

    @Override
    public void requestShopCategories(Integer id) {
        Timber.d("requestShopCategories", new Object[0]);
        // The id is passed through unchanged, null included, along with the scope's coroutine
        // context and both callbacks.
        this.shopRepository.getShopsByIdString(id, getCoroutineContext(), new ShopCategoriesRequestSuccess(this.view), new ShopCategoriesRequestError(this.view));
    }
}
