/*
 * Gson-mapped reply to a purchase request, carrying a redirect URL, a parameters string and the
 * payment provider type. Gson leaves any field absent from the JSON as null.
 */
package com.ralvevex.barbershop.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResponse {

    @SerializedName("redirectUrl")
    private String redirectUrl;

    @SerializedName("parameters")
    private String parameters;

    @SerializedName("paymentProvider")
    private PaymentProviderType paymentProvider;

    public final String getParameters() {
        return this.parameters;
    }

    public final PaymentProviderType getPaymentProvider() {
        return this.paymentProvider;
    }

    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    /**
     * Equal when all three fields match, with a null counting as equal to another null.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PurchaseResponse) {
                PurchaseResponse purchaseResponse = (PurchaseResponse) other;
                if (Intrinsics.areEqual((Object) this.redirectUrl, (Object) purchaseResponse.redirectUrl) && Intrinsics.areEqual((Object) this.parameters, (Object) purchaseResponse.parameters) && Intrinsics.areEqual((Object) this.paymentProvider, (Object) purchaseResponse.paymentProvider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the three fields in declaration order with factor 31, counting a null as 0.
     */
    public int hashCode() {
        String str = this.redirectUrl;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.parameters;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        PaymentProviderType providerType = this.paymentProvider;
        return hashCode2 + (providerType != null ? providerType.hashCode() : 0);
    }

    public String toString() {
        // The provider is labelled paymentProviderType here, which is neither its field name nor
        // its JSON key.
        return "PurchaseResponse(redirectUrl=" + this.redirectUrl + ", parameters=" + this.parameters + ", paymentProviderType=" + this.paymentProvider + ")";
    }
}
