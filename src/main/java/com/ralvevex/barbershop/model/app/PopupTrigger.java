/*
 * Gson reads the trigger codes "0" through "6" into these seven constants via @SerializedName, so
 * "3" becomes BOOKING.
 */
package com.ralvevex.barbershop.model.app;

import com.google.gson.annotations.SerializedName;

public enum PopupTrigger {
    @SerializedName("0") ANY(0),
    @SerializedName("1") FEED(1),
    @SerializedName("2") SHOP(2),
    @SerializedName("3") BOOKING(3),
    @SerializedName("4") EVENTS(4),
    @SerializedName("5") ABOUT_US(5),
    @SerializedName("6") PROFILE(6);

    PopupTrigger(int value) {}
}
