/*
 * Shared no-op callback that returns Unit; ProductDetailsPresenter passes it as the success action
 * when removing from the cart.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EmptyRemoveAction implements Function0<Unit> {
    static final EmptyRemoveAction INSTANCE = new EmptyRemoveAction();

    private EmptyRemoveAction() {}

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
