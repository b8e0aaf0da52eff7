/*
 * Carries the app-wide feature flags and the shop, booking, payment and sharing options that Gson
 * reads from one JSON object, filling each field from the key in its @SerializedName. Several Java
 * names differ from their JSON keys: sharedUrl comes from "shareUrl", and the two Ms fields come
 * from keys without that suffix. Renaming a field therefore leaves the wire format alone, but
 * changing an annotation changes it. Callers read values through getters, and equals, hashCode and
 * toString walk all twenty fields in the same order.
 */
package com.ralvevex.barbershop.model.app;

import java.util.List;
import java.util.Objects;

import com.ralvevex.barbershop.purchase.PaymentProvider;
import com.google.gson.annotations.SerializedName;

public final class AppSettings {
    @SerializedName("shareUrl")
    private String sharedUrl;
    /**
     * Any boolean flag missing from the JSON keeps Java's default false, so an absent key reads as
     * false through its getter.
     */
    @SerializedName("isPricesHidden")
    private boolean isPricesHidden;
    @SerializedName("isShopAvailable")
    private boolean isShopAvailable;
    @SerializedName("isShopAsCatalog")
    private boolean isShopAsCatalog;
    @SerializedName("isBookingAvailable")
    private boolean isBookingAvailable;
    @SerializedName("canUserPostFeed")
    private boolean canUserPostFeed;
    @SerializedName("isDeliveryPaymentAvailable")
    private boolean isDeliveryPaymentAvailable;
    @SerializedName("isPickFromStoreAvailable")
    private boolean isPickFromStoreAvailable;
    @SerializedName("isCreditCardPaymentAvailable")
    private boolean isCreditCardPaymentAvailable;
    @SerializedName("isCashPaymentAvailable")
    private boolean isCashPaymentAvailable;
    @SerializedName("isShopAvailableAllTime")
    private boolean isShopAvailableAllTime;
    @SerializedName("hasBookingFeedback")
    private boolean hasBookingFeedback;
    @SerializedName("hasPurchaseFeedback")
    private boolean hasPurchaseFeedback;
    /**
     * The JSON key carries no unit; the Ms suffix exists only in the Java names, and nothing here
     * converts the number that arrives.
     */
    @SerializedName("upfrontBookingPeriod")
    private long upfrontBookingPeriodMs;
    @SerializedName("bookingCancellationTime")
    private long bookingCancellationTimeMs;
    @SerializedName("isAlbumsOnlyShown")
    private boolean isAlbumsOnlyShown;
    @SerializedName("share")
    private ShareConfig shareConfig;
    /**
     * The list elements are PaymentProvider values from the purchase package. If the key is absent
     * the field stays null, and getAvailablePaymentProviders then returns null.
     */
    @SerializedName("availablePaymentProviders")
    private List<PaymentProvider> paymentProviders;
    @SerializedName("hideCommentsAndLikes")
    private boolean hideCommentsAndLikes;
    @SerializedName("stripePublishableKey")
    private String stripePublishableKey;

    public final long getBookingCancellationTimeMs() {
        return bookingCancellationTimeMs;
    }

    public final boolean canUserPostFeed() {
        return canUserPostFeed;
    }

    public final boolean hasPurchaseFeedback() {
        return hasPurchaseFeedback;
    }

    /**
     * Uses a get prefix, unlike the is/has/can getters for the other boolean flags.
     */
    public final boolean getHideCommentsAndLikes() {
        return hideCommentsAndLikes;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * object's equals and hashCode results.
     */
    public final List<PaymentProvider> getAvailablePaymentProviders() {
        return paymentProviders;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppSettings) {
                AppSettings other = (AppSettings) o;
                // Booleans and longs compare with ==, and reference fields with Objects.equals so
                // that two nulls match. paymentProviders compares element by element, in order,
                // through List.equals.
                if (Objects.equals(sharedUrl, other.sharedUrl) && isPricesHidden == other.isPricesHidden
                        && isShopAvailable == other.isShopAvailable && isShopAsCatalog == other.isShopAsCatalog
                        && isBookingAvailable == other.isBookingAvailable
                        && canUserPostFeed == other.canUserPostFeed
                        && isDeliveryPaymentAvailable == other.isDeliveryPaymentAvailable
                        && isPickFromStoreAvailable == other.isPickFromStoreAvailable
                        && isCreditCardPaymentAvailable == other.isCreditCardPaymentAvailable
                        && isCashPaymentAvailable == other.isCashPaymentAvailable
                        && isShopAvailableAllTime == other.isShopAvailableAllTime
                        && hasBookingFeedback == other.hasBookingFeedback
                        && hasPurchaseFeedback == other.hasPurchaseFeedback
                        && upfrontBookingPeriodMs == other.upfrontBookingPeriodMs
                        && bookingCancellationTimeMs == other.bookingCancellationTimeMs
                        && isAlbumsOnlyShown == other.isAlbumsOnlyShown
                        && Objects.equals(shareConfig, other.shareConfig)
                        && Objects.equals(paymentProviders, other.paymentProviders)
                        && hideCommentsAndLikes == other.hideCommentsAndLikes
                        && Objects.equals(stripePublishableKey, other.stripePublishableKey)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Null when the "share" key is missing from the JSON.
     */
    public final ShareConfig getShareConfig() {
        return shareConfig;
    }

    /**
     * Returns sharedUrl, which Gson fills from the JSON key "shareUrl".
     */
    public final String getShareUrl() {
        return sharedUrl;
    }

    /**
     * Returns the publishable key string exactly as received, or null when its key is absent.
     */
    public final String getStripePublishableKey() {
        return stripePublishableKey;
    }

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0, and each long goes through Long.hashCode, which folds its high
        // 32 bits into the low ones. For example, with sharedUrl null and isPricesHidden true, the
        // first two steps give 0 and then 0*31+1 = 1. Every later step multiplies by 31 and wraps
        // on overflow.
        int result = sharedUrl != null ? sharedUrl.hashCode() : 0;
        result = result * 31 + (isPricesHidden ? 1 : 0);
        result = result * 31 + (isShopAvailable ? 1 : 0);
        result = result * 31 + (isShopAsCatalog ? 1 : 0);
        result = result * 31 + (isBookingAvailable ? 1 : 0);
        result = result * 31 + (canUserPostFeed ? 1 : 0);
        result = result * 31 + (isDeliveryPaymentAvailable ? 1 : 0);
        result = result * 31 + (isPickFromStoreAvailable ? 1 : 0);
        result = result * 31 + (isCreditCardPaymentAvailable ? 1 : 0);
        result = result * 31 + (isCashPaymentAvailable ? 1 : 0);
        result = result * 31 + (isShopAvailableAllTime ? 1 : 0);
        result = result * 31 + (hasBookingFeedback ? 1 : 0);
        result = result * 31 + (hasPurchaseFeedback ? 1 : 0);
        result = result * 31 + Long.hashCode(upfrontBookingPeriodMs);
        result = result * 31 + Long.hashCode(bookingCancellationTimeMs);
        result = result * 31 + (isAlbumsOnlyShown ? 1 : 0);
        result = result * 31 + (shareConfig != null ? shareConfig.hashCode() : 0);
        result = result * 31 + (paymentProviders != null ? paymentProviders.hashCode() : 0);
        result = result * 31 + (hideCommentsAndLikes ? 1 : 0);
        result = result * 31 + (stripePublishableKey != null ? stripePublishableKey.hashCode() : 0);
        return result;
    }

    public final boolean isAlbumsOnlyShown() {
        return isAlbumsOnlyShown;
    }

    public final boolean isBookingAvailable() {
        return isBookingAvailable;
    }

    public final boolean isCashPaymentAvailable() {
        return isCashPaymentAvailable;
    }

    public final boolean isCreditCardPaymentAvailable() {
        return isCreditCardPaymentAvailable;
    }

    public final boolean isDeliveryPaymentAvailable() {
        return isDeliveryPaymentAvailable;
    }

    public final boolean isPickFromStoreAvailable() {
        return isPickFromStoreAvailable;
    }

    public final boolean isPricesHidden() {
        return isPricesHidden;
    }

    public final boolean isShopAsCatalog() {
        return isShopAsCatalog;
    }

    /**
     * Reads only isShopAvailable; isShopAvailableAllTime is a separate flag, and nothing here
     * combines the two.
     */
    public final boolean isShopAvailable() {
        return isShopAvailable;
    }

    public final boolean isShopAvailableAllTime() {
        return isShopAvailableAllTime;
    }

    @Override
    public String toString() {
        return "AppSettings(sharedUrl=" + sharedUrl + ", isPricesHidden=" + isPricesHidden + ", isShopAvailable="
                + isShopAvailable + ", isShopAsCatalog=" + isShopAsCatalog + ", isBookingAvailable="
                + isBookingAvailable + ", canUserPostFeed=" + canUserPostFeed + ", isDeliveryPaymentAvailable="
                + isDeliveryPaymentAvailable + ", isPickFromStoreAvailable=" + isPickFromStoreAvailable
                + ", isCreditCardPaymentAvailable=" + isCreditCardPaymentAvailable
                + ", isCashPaymentAvailable=" + isCashPaymentAvailable + ", isShopAvailableAllTime="
                + isShopAvailableAllTime + ", hasBookingFeedback=" + hasBookingFeedback
                + ", hasPurchaseFeedback=" + hasPurchaseFeedback + ", upfrontBookingPeriodMs="
                + upfrontBookingPeriodMs + ", bookingCancellationTimeMs=" + bookingCancellationTimeMs
                + ", isAlbumsOnlyShown=" + isAlbumsOnlyShown + ", shareConfig=" + shareConfig
                + ", paymentProviders=" + paymentProviders + ", hideCommentsAndLikes=" + hideCommentsAndLikes
                + ", stripePublishableKey=" + stripePublishableKey + ")";
    }
}
