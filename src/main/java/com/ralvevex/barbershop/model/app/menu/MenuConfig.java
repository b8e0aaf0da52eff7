/*
 * Holds the navigation menu setup read by Gson: the menu items, the menu style and a list of color
 * strings. getColorPair and getPrimaryColor turn the leading color entries into a BrandGradient or
 * a parsed color int. hasMyAccountItem and hasShopItem scan the items for one navigation type.
 * None of these four methods guards against a null or short list, so they rely on Gson having
 * filled every field.
 */
package com.ralvevex.barbershop.model.app.menu;

import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.util.ColorParser;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuConfig {

    @SerializedName("navigationMenuItems")
    private List<NavigationItem> navigationMenuItems;

    @SerializedName("menuType")
    private MenuType menuType;

    @SerializedName("appColors")
    private List<String> appColors;

    public final BrandGradient getColorPair() {
        // Needs at least two color entries, the first and second strings; fewer entries throw
        // IndexOutOfBoundsException.
        return new BrandGradient((String) this.appColors.get(0), (String) this.appColors.get(1));
    }

    public final int getPrimaryColor() {
        String color = (String) this.appColors.get(0);
        // An empty first color becomes null here, so the check below throws NullPointerException
        // rather than passing an empty string to the parser.
        boolean isEmpty = color.length() == 0;
        color = (isEmpty ^ true) ? color : null;
        if (color == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return ColorParser.parseColorOrDefault(color);
    }

    public final List<String> getAppColors() {
        return this.appColors;
    }

    public final MenuType getMenuType() {
        return this.menuType;
    }

    public final List<NavigationItem> getNavigationMenuItems() {
        return this.navigationMenuItems;
    }

    public final boolean hasMyAccountItem() {
        List<NavigationItem> items = this.navigationMenuItems;
        Iterator<NavigationItem> iterator = items.iterator();

        // Returns at the first item whose type is MY_ACCOUNT; an empty list gives false.
        while (iterator.hasNext()) {
            NavigationItem it = iterator.next();
            if (it.getTypeValue() == NavigationItem.NavigationType.MY_ACCOUNT) {
                return true;
            }
        }

        return false;
    }

    public final boolean hasShopItem() {
        List<NavigationItem> items = this.navigationMenuItems;
        Iterator<NavigationItem> iterator = items.iterator();

        // Same scan as hasMyAccountItem, but it matches SHOP.
        while (iterator.hasNext()) {
            NavigationItem it = iterator.next();
            if (it.getTypeValue() == NavigationItem.NavigationType.SHOP) {
                return true;
            }
        }

        return false;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MenuConfig) {
                MenuConfig config = (MenuConfig) other;
                if (Intrinsics.areEqual(this.navigationMenuItems, config.navigationMenuItems) &&
                    Intrinsics.areEqual(this.menuType, config.menuType) &&
                    Intrinsics.areEqual(this.appColors, config.appColors)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List items = this.navigationMenuItems;
        // Folds the three fields with multiplier 31, with a null field counting as 0. These are
        // the same fields that equals compares.
        int result = (items != null ? items.hashCode() : 0) * 31;
        MenuType type = this.menuType;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        items = this.appColors;
        result = result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "MenuConfig(navigationItems=" + this.navigationMenuItems +
               ", menuType=" + this.menuType + ", appColors=" + this.appColors + ")";
    }
}
