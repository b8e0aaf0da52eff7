/*
 * Holds a loyalty discount's description and value as two strings that Gson reads from JSON. Both
 * fields are final, so an instance cannot change after construction. The no-argument constructor
 * leaves both null, and equals, hashCode and toString cover the two fields.
 */
package com.ralvevex.barbershop.profile;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyLoyaltyModel {

    @SerializedName(value = "discountDescription")
    private final String discountDescription;

    /**
     * The value is stored as a String exactly as received, and nothing here parses it.
     */
    @SerializedName("discountValue")
    private final String discountValue;

    public MyLoyaltyModel() {
        // Mask 3 sets both bits, so both strings become null.
        this(null, null, 3, null);
    }

    public MyLoyaltyModel(String discountDescription, String discountValue) {
        this.discountDescription = discountDescription;
        this.discountValue = discountValue;
    }

    // Substitutes null for every argument whose bit is set in mask.
    public MyLoyaltyModel(String discountDescription, String discountValue, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : discountDescription, (mask & 2) != 0 ? null : discountValue);
    }

    public final String getDiscountDescription() {
        return this.discountDescription;
    }

    public final String getDiscountValue() {
        return this.discountValue;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MyLoyaltyModel) {
                MyLoyaltyModel that = (MyLoyaltyModel)other;
                if (Intrinsics.areEqual((Object) this.discountDescription, (Object) that.discountDescription) && Intrinsics.areEqual((Object) this.discountValue, (Object) that.discountValue)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String text = this.discountDescription;
        int valueHash = 0;
        int descriptionHash;
        if (text != null) {
            descriptionHash = text.hashCode();
        } else {
            descriptionHash = 0;
        }

        text = this.discountValue;
        if (text != null) {
            valueHash = text.hashCode();
        }

        // Example: description null and value x give 0 * 31 + 120 = 120, since the string x hashes
        // to 120.
        return descriptionHash * 31 + valueHash;
    }

    public String toString() {
        return "MyLoyaltyModel(discountDescription=" + this.discountDescription + ", discountValue=" + this.discountValue + ")";
    }
}
