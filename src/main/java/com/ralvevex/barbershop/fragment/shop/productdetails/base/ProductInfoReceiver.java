package com.ralvevex.barbershop.fragment.shop.productdetails.base;

import com.ralvevex.barbershop.model.store.cart.extensions.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success callback that hands the loaded product to the view's onProductInfoReceived and returns
 * Unit.
 */
final class ProductInfoReceiver implements Function1<Product, Unit> {
    private final ProductDetailsView view;

    ProductInfoReceiver(ProductDetailsView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(Product p1) {
        view.onProductInfoReceived(p1);
        return Unit.INSTANCE;
    }
}
