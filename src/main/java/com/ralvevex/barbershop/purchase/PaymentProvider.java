/*
 * Gson-mapped payment provider entry that pairs a provider type, read from the JSON key
 * "provider", with a name. Equality, hash and text form all use both fields.
 */
package com.ralvevex.barbershop.purchase;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentProvider {

    @SerializedName("provider")
    private PaymentProviderType provider;

    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }

    public final PaymentProviderType getProvider() {
        return this.provider;
    }

    /**
     * Two providers are equal when both type and name match, with a null counting as equal to
     * another null.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PaymentProvider) {
                PaymentProvider paymentProvider = (PaymentProvider) other;
                if (Intrinsics.areEqual((Object) this.provider, (Object) paymentProvider.provider) && Intrinsics.areEqual((Object) this.name, (Object) paymentProvider.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        PaymentProviderType providerType = this.provider;
        // A null field hashes as 0, which agrees with equals treating two nulls as equal.
        int hashCode = (providerType != null ? providerType.hashCode() : 0) * 31;
        String str = this.name;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "PaymentProvider(type=" + this.provider + ", name=" + this.name + ")";
    }
}
