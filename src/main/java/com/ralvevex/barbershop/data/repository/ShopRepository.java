/*
 * Forwards shop requests to ShopApi and runs each one through DeferredKt with the caller's context
 * and callbacks, plus the AuthorizedRequestRunner stored at construction. Fetches, purchase
 * creation and coupon application go through runAsync. Wish addition, wish deletion and purchase
 * deletion use runWithoutResultAsync with a no-argument onSuccess. No method returns the resulting
 * Job, so callers cannot hold on to a request from here.
 */
package com.ralvevex.barbershop.data.repository;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ShopApi;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.product.option.ProductIdModel;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.purchase.PurchaseResponse;
import com.ralvevex.barbershop.purchase.model2.PurchaseRequestModel;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShopRepository {

    private final ShopApi shopApi;
    private final AuthorizedRequestRunner tokenErrorHandler;

    public ShopRepository(ShopApi shopApi, AuthorizedRequestRunner tokenErrorHandler) {
        this.shopApi = shopApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * catId is primitive and always sent; page may be null and is forwarded unchanged to
     * getProductsByCategory.
     */
    public final void getProductsList(int catId, Integer page, CoroutineContext coroutineContext, Function1<? super PaginationResponse<? extends Product>, Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(shopApi.getProductsByCategory(catId, page), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Deletes a wish by id through deleteWish; saveModel is the matching add through addWish.
     */
    public final void deleteModel(int id, CoroutineContext coroutineContext, Function0<Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(shopApi.deleteWish(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public final void getProduct(int id, CoroutineContext coroutineContext, Function1<? super Product, Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(shopApi.getProduct(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public final void saveModel(ProductIdModel model, CoroutineContext coroutineContext, Function0<Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(shopApi.addWish(model), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Submits the whole PurchaseRequestModel and passes the PurchaseResponse to onSuccess;
     * removeModel deletes a purchase by its id.
     */
    public final void createPurchase(PurchaseRequestModel requestModel, CoroutineContext coroutineContext, Function1<? super PurchaseResponse, Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(shopApi.createPurchase(requestModel), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * For example, id 42 is sent as "42". String.valueOf on a null Integer would produce the text
     * "null", which the ternary avoids.
     */
    public final void getShopsByIdString(Integer id, CoroutineContext coroutineContext, Function1<? super List<ShopCategoryModel>, Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        // a missing id is sent as an empty string
        DeferredKt.runAsync(shopApi.getShopCategories(id == null ? "" : String.valueOf(id)), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the coupon code with the product id list unchanged to createShopCoupon and delivers
     * the CouponModel result.
     */
    public final void applyCoupon(String couponCode, List<Integer> productIds, CoroutineContext coroutineContext, Function1<? super CouponModel, Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(shopApi.createShopCoupon(couponCode, productIds), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public final void removeModel(int id, CoroutineContext coroutineContext, Function0<Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(shopApi.deletePurchase(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

}
