/*
 * Callbacks for the purchase-finalizing screen: separate error paths for the purchase, coupon and
 * other requests, plus results for the purchase, coupon products, selected coupon and feedback.
 */
package com.ralvevex.barbershop.fragment.shop.finalize;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.feedback.model.FeedbackModel;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.coupon.DiscountedProductModel;
import com.ralvevex.barbershop.purchase.PurchaseResponse;
import com.ralvevex.barbershop.view.coupon.BaseCouponView;

import java.util.List;

public interface FinalizePurchaseView extends BackPressable, BaseCouponView.CouponApplyListener {
    /**
     * Each error callback takes its code as a boxed Integer and its message as a String, so either
     * one may be null.
     */
    void onRequestMakePurchaseError(Integer num, String str);

    void onCouponRequestError(Integer num, String str);

    void onRequestError(Integer num, String str);

    void onPurchaseResponse(PurchaseResponse purchaseResponse);

    /**
     * Coupon results arrive as discounted products together with the discount.
     */
    void onProductsLoaded(List<DiscountedProductModel> list, double discount);

    void onCouponSelected(CouponModel couponModel);

    void onFeedbackLoaded(List<FeedbackModel> list);
}
