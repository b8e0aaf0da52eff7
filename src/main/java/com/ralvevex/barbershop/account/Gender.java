/*
 * Account gender values, which Gson maps to and from JSON as "0" and "1".
 */
package com.ralvevex.barbershop.account;

import com.google.gson.annotations.SerializedName;

public enum Gender {
    @SerializedName("0") MALE,
    @SerializedName("1") FEMALE
}
