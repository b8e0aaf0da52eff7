/*
 * Shared no-op callback that returns Unit; ProductDetailsPresenter passes it as the success action
 * when adding to the cart.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EmptyAction implements Function0<Unit> {
    static final EmptyAction INSTANCE = new EmptyAction();

    private EmptyAction() {}

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
