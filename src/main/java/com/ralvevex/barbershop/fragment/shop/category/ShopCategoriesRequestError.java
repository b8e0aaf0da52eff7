/*
 * Wraps ShopCategoriesView.showError as a two-argument Kotlin function, so the repository can
 * report a failure's code and message. getName, getOwner and getSignature describe this bound
 * reference.
 */
package com.ralvevex.barbershop.fragment.shop.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ShopCategoriesRequestError extends FunctionReference implements Function2 {
    ShopCategoriesRequestError(ShopCategoriesView shopCategoriesView) {
        // Arity 2, with the view as the bound receiver that each call is forwarded to.
        super(2, shopCategoriesView);
    }

    public final void onShopCategoriesRequestError(Integer num, String str) {
        ((ShopCategoriesView) this.receiver).showError(num, str);
    }

    @Override
    public final String getName() {
        return "onShopCategoriesRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ShopCategoriesView.class);
    }

    @Override
    public final String getSignature() {
        return "onShopCategoriesRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object num, Object str) {
        // The arguments are cast, so a value that is not an Integer or not a String throws
        // ClassCastException; nulls pass through.
        onShopCategoriesRequestError((Integer) num, (String) str);
        return Unit.INSTANCE;
    }
}
