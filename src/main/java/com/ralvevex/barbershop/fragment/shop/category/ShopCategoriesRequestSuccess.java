/*
 * Wraps ShopCategoriesView.showCategories as a one-argument Kotlin function, so the repository can
 * deliver the loaded category list to the view. The name, owner and signature methods describe
 * this bound reference.
 */
package com.ralvevex.barbershop.fragment.shop.category;

import com.ralvevex.barbershop.product.option.ShopCategoryModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ShopCategoriesRequestSuccess extends FunctionReference implements Function1 {
    ShopCategoriesRequestSuccess(ShopCategoriesView shopCategoriesView) {
        // Arity 1; the view becomes the receiver that each invoke is forwarded to.
        super(1, shopCategoriesView);
    }

    public final void onShopCategoriesRequestSuccess(List<ShopCategoryModel> categories) {
        ((ShopCategoriesView) this.receiver).showCategories(categories);
    }

    @Override
    public final String getName() {
        return "onShopCategoriesRequestSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ShopCategoriesView.class);
    }

    @Override
    public final String getSignature() {
        return "onShopCategoriesRequestSuccess(Ljava/util/List;)V";
    }

    @Override
    public Object invoke(Object categories) {
        // This is a raw cast to List, so element types are not checked here.
        onShopCategoriesRequestSuccess((List) categories);
        return Unit.INSTANCE;
    }
}
