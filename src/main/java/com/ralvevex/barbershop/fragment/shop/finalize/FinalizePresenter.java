package com.ralvevex.barbershop.fragment.shop.finalize;

import android.app.Activity;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.coupon.CouponModel;
import com.ralvevex.barbershop.coupon.Discount;
import com.ralvevex.barbershop.coupon.DiscountedProductModel;
import com.ralvevex.barbershop.data.repository.ShopRepository;
import com.ralvevex.barbershop.feedback.model.FeedbackType;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.purchase.PaymentProviderType;
import com.ralvevex.barbershop.purchase.PurchaseResponse;
import com.ralvevex.barbershop.purchase.model2.PurchaseRequestModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Checkout requests: feedback questions, the coupon check and its discount, the purchase itself
 * and the payment step its answer asks for.
 */
public final class FinalizePresenter extends FinalizePurchasePresenter {
    private final FinalizePurchaseView view;
    private final MenuController menuController;
    private final ShopRepository shopRepository;

    public FinalizePresenter(FinalizePurchaseView view, MenuController menuController) {
        this.view = view;
        this.menuController = menuController;
        this.shopRepository = menuController.getShopRepository();
    }

    public void requestFeedbackQuestions(FeedbackType type) {
        menuController.getFeedbackRepository().loadFeedbackQuestions(type, getCoroutineContext(), questions -> {
            view.onFeedbackLoaded(questions);
            return Unit.INSTANCE;
        }, (errorCode, errorMessage) -> {
            view.onRequestError(errorCode, errorMessage);
            return Unit.INSTANCE;
        });
    }

    /** Checks the code for the cart's products; the coupon goes to the view. */
    public void requestCouponDiscount(String couponCode, List<? extends Product> cart) {
        List<Integer> productIds = new ArrayList<>();
        for (Product product : cart) {
            productIds.add(product.getId());
        }
        shopRepository.applyCoupon(couponCode, productIds, getCoroutineContext(), coupon -> {
            view.onCouponSelected(coupon);
            return Unit.INSTANCE;
        }, (errorCode, errorMessage) -> {
            view.onCouponRequestError(errorCode, errorMessage);
            return Unit.INSTANCE;
        });
    }

    /**
     * Prices the coupon's products of the cart in the current currency: a percentage off, else
     * the coupon's amount in that currency off (never below zero). Hands them on with the discount.
     */
    public void applyCoupon(List<? extends Product> cart, CouponModel coupon) {
        int currencyId = menuController.getCurrency().getId();
        List<DiscountedProductModel> discounted = new ArrayList<>();
        double saved = 0.0;
        for (Product product : cart) {
            double oldPrice = product.calculatePrice(currencyId);
            double newPrice = oldPrice;
            if (coupon.getApplicantIds() != null && coupon.getApplicantIds().contains(product.getId())) {
                if (coupon.getPercentDiscountAmount() != null) {
                    newPrice = oldPrice - oldPrice / 100 * coupon.getPercentDiscountAmount();
                } else if (coupon.getDiscounts() != null) {
                    for (Discount discount : coupon.getDiscounts()) {
                        if (discount.getCurrencyId() == currencyId) {
                            newPrice = Math.max(0.0, oldPrice - discount.getValue());
                        }
                    }
                }
                discounted.add(new DiscountedProductModel(product.getName(), newPrice, oldPrice));
            }
            saved += oldPrice - newPrice;
        }
        view.onProductsLoaded(discounted, saved);
    }

    public void requestMakePurchase(PurchaseRequestModel request) {
        shopRepository.createPurchase(request, getCoroutineContext(), response -> {
            view.onPurchaseResponse(response);
            return Unit.INSTANCE;
        }, (errorCode, errorMessage) -> {
            view.onRequestMakePurchaseError(errorCode, errorMessage);
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens the page of a redirect payment provider; the card sheet is opened by the fragment
     * itself when the purchase answer arrives.
     */
    public void handlePurchaseResponse(Activity activity, MenuController menuController, PurchaseResponse response) {
        if (response.getPaymentProvider() != PaymentProviderType.STRIPE && response.getRedirectUrl() != null) {
            menuController.getMenuView().setSwitchState(response.getRedirectUrl(), true);
        }
    }
}
