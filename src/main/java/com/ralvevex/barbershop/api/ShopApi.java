/*
 * Declares Retrofit endpoints for the store. They page through products by category, fetch one
 * product by id, and read the category tree by parent id. They also add and remove wishes, create
 * and delete purchases, and check a shop coupon against products.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.ralvevex.barbershop.purchase.PurchaseResponse;
import com.ralvevex.barbershop.purchase.model2.PurchaseRequestModel;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.product.option.ProductIdModel;
import com.ralvevex.barbershop.product.option.ShopCategoryModel;
import com.ralvevex.barbershop.coupon.CouponModel;

public interface ShopApi {

    /**
     * The purchase to delete is named in the query string, not in the path as deleteWish does.
     */
    @DELETE("Purchase")
    Deferred<ResponseBody> deletePurchase(@Query("purchaseId") int purchaseId);

    @POST("Wish")
    Deferred<ResponseBody> addWish(@Body ProductIdModel productIdModel);

    @POST("v2/Purchase/Create")
    Deferred<PurchaseResponse> createPurchase(@Body PurchaseRequestModel purchaseRequestModel);

    @GET("v2/Product/App/ByCategory")
    Deferred<PaginationResponse<Product>> getProductsByCategory(@Query("categoryId") Integer categoryId, @Query("id") Integer lastItemId);

    /**
     * parentId is a String path segment that Retrofit URL-encodes before substitution.
     */
    @GET("CategoryProduct/app/{parentId}")
    Deferred<List<ShopCategoryModel>> getShopCategories(@Path("parentId") String parentId);

    /**
     * Follows the same shape as createCouponBooking: the code goes in the query and the product
     * ids go in a JSON array body.
     */
    @POST("Coupon/shop")
    Deferred<CouponModel> createShopCoupon(@Query("couponCode") String couponCode, @Body List<Integer> products);

    @GET("v2/Product/App/{id}")
    Deferred<Product> getProduct(@Path("id") int id);

    @DELETE("Wish/{id}")
    Deferred<ResponseBody> deleteWish(@Path("id") int id);
}
