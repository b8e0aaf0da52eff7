/*
 * Declares the presenter contract for the product details screen: show option groups, load product
 * data, and add or remove a product in the cart by id. It extends ResourceScope, which supplies
 * the coroutine context for the work.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.base;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;

public abstract class BaseProductDetailsPresenter extends ResourceScope {
    public abstract void showProductOptions(Product productModel);

    public abstract void requestProductInfo(int productId);

    public abstract void addToCart(int productId);

    public abstract void removeFromCart(int productId);
}
