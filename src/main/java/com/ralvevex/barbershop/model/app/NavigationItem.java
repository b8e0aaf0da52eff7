/*
 * Models one navigation entry read by Gson, made of a NavigationType, a name and an item id. Each
 * field has two getters that return the same value: getType and getTypeValue, getName and
 * getNameValue, getItemId and getItemIdValue. equals, hashCode and toString cover all three
 * fields.
 */
package com.ralvevex.barbershop.model.app;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class NavigationItem {
    @SerializedName("type")
    private NavigationType typeValue;
    @SerializedName("name")
    private String nameValue;
    @SerializedName("itemId")
    private int itemIdValue;

    public final NavigationType getTypeValue() {
        return typeValue;
    }

    public final String getNameValue() {
        return nameValue;
    }

    public final int getItemIdValue() {
        return itemIdValue;
    }

    public final int getItemId() {
        return itemIdValue;
    }

    public final String getName() {
        return nameValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NavigationItem) {
                NavigationItem other = (NavigationItem) o;
                if (Objects.equals(typeValue, other.typeValue) && Objects.equals(nameValue, other.nameValue)
                        && itemIdValue == other.itemIdValue) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final NavigationType getType() {
        return typeValue;
    }

    @Override
    public int hashCode() {
        // A null type and a null name each add 0, so the hash reduces to Integer.hashCode(itemId);
        // for example, item 5 with both null hashes to 5.
        int result = typeValue != null ? typeValue.hashCode() : 0;
        result = result * 31 + (nameValue != null ? nameValue.hashCode() : 0);
        result = result * 31 + Integer.hashCode(itemIdValue);
        return result;
    }

    @Override
    public String toString() {
        return "NavigationItem(type=" + typeValue + ", name=" + nameValue + ", itemId=" + itemIdValue + ")";
    }

    public enum NavigationType {
        @SerializedName("0") FEED,
        @SerializedName("1") SHOP,
        @SerializedName("2") MY_ACCOUNT,
        @SerializedName("3") ABOUT,
        @SerializedName("4") GALLERY,
        @SerializedName("5") CHAT,
        @SerializedName("6") MY_SETTINGS,
        @SerializedName("7") BOOKING,
        @SerializedName("8") EVENTS,
        @SerializedName("9") TOURS,
        @SerializedName("10") ADDONS
    }
}
