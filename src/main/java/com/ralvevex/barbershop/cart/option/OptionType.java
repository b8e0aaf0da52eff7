/*
 * Gson reads and writes each constant as the digit string in its annotation rather than the
 * constant name, while Option's Parcel form uses the constant name.
 */
package com.ralvevex.barbershop.cart.option;

import com.google.gson.annotations.SerializedName;

public enum OptionType {
    @SerializedName("0") COLOR,
    @SerializedName("1") SIZE,
    @SerializedName("2") WEIGHT,
    @SerializedName("3") VOLUME,
    @SerializedName("4") DIAGONAL,
    @SerializedName("5") LENGTH,
    @SerializedName("6") WIDTH,
    @SerializedName("7") HEIGHT,
    @SerializedName("8") CUSTOM
}
