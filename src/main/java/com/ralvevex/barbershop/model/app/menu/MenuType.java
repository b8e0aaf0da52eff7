/*
 * Menu styles that Gson reads from the JSON strings "0", "1" and "2".
 */
package com.ralvevex.barbershop.model.app.menu;

import com.google.gson.annotations.SerializedName;

public enum MenuType {

    @SerializedName("0")
    ESSENTIAL(0),

    @SerializedName("1")
    SUBSTANCE(1),

    @SerializedName("2")
    VIOLET_DREAMS(2);

    MenuType(int value) {}
}
