/*
 * Maps the JSON template codes 0, 1 and 2 to three constants through Gson.
 */
package com.ralvevex.barbershop.appconfig.style;

import com.google.gson.annotations.SerializedName;

public enum TemplateType {
    @SerializedName("0")
    BLUEBERRY,
    @SerializedName("1")
    SUBSTANCE,
    @SerializedName("2")
    VIOLET_DREAMS
}
