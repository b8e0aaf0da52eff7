package com.ralvevex.barbershop.fragment.shop.mycart;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

/**
 * Contract for the cart presenter: wishes a cart product (addItem) or unwishes it (removeItem).
 */
public abstract class CartPresenterContract extends ResourceScope {

    public abstract void addItem(int productId);

    public abstract void removeItem(int productId);
}
