/*
 * Declares the request for the categories under an id, within a ResourceScope.
 */
package com.ralvevex.barbershop.fragment.shop.category;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class ShopCategoriesPresenter extends ResourceScope {
    public abstract void requestShopCategories(Integer id);
}
