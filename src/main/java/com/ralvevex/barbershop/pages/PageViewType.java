/*
 * Gson maps the JSON values "0" and "1" to ONE_PAGE and TABS.
 */
package com.ralvevex.barbershop.pages;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public enum PageViewType {

    @SerializedName("0")
    ONE_PAGE,

    @SerializedName("1")
    TABS
}
