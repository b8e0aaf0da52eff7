/*
 * Wraps one phone number string read by Gson from the phoneNumber key, with equality and hashing
 * going by that string.
 */
package com.ralvevex.barbershop.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumber {

    @SerializedName("phoneNumber")
    private String phoneNumber;

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PhoneNumber) && Intrinsics.areEqual((Object) this.phoneNumber, (Object) ((PhoneNumber) obj).phoneNumber);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Two instances with null numbers are equal and both hash to 0, which keeps hashCode
        // consistent with equals.
        String str = this.phoneNumber;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "PhoneNumber(phoneNumber=" + this.phoneNumber + ")";
    }
}
