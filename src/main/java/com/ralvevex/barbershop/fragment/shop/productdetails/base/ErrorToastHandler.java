package com.ralvevex.barbershop.fragment.shop.productdetails.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error callback that forwards the code and message to the view's error toast. Unlike the cart
 * error lambdas, it does not hide loading.
 */
final class ErrorToastHandler implements Function2<Integer, String, Unit> {
    private final ProductDetailsView view;

    ErrorToastHandler(ProductDetailsView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(Integer p1, String p2) {
        view.showErrorToast(p1, p2);
        return Unit.INSTANCE;
    }
}
