/*
 * Maps the JSON login codes 1001 and 1002 to two constants through Gson.
 */
package com.ralvevex.barbershop.appconfig.style;

import com.google.gson.annotations.SerializedName;

public enum LoginTemplate {
    @SerializedName("1001")
    LOGIN_ONE,
    @SerializedName("1002")
    LOGIN_TWO
}
