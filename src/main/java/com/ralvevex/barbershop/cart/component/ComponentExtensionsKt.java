package com.ralvevex.barbershop.cart.component;

import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.shop.file.GeekFile;

/**
 * Helpers over Component: its picture, how many of it are picked, and marking its price free.
 */
public final class ComponentExtensionsKt {
    private ComponentExtensionsKt() {
    }

    /** The image name of the first file, or null without files. */
    public static String getProductPicture(Component component) {
        for (GeekFile file : component.getFiles()) {
            return file.getImageName();
        }
        return null;
    }

    /** Free and paid picks together. */
    public static int getTotalQuantity(Component component) {
        return component.getSelectedFreeCount() + component.getSelectedNotFreeCount();
    }

    public static int selectedCount(Component component) {
        return getTotalQuantity(component);
    }

    /** Marks the component's price in that currency free (or not). */
    public static void setIsFree(Component component, boolean free, int currencyId) {
        for (Price price : component.getPrices()) {
            if (price.getCurrencyId() == currencyId) {
                price.setFreeStatus(free);
            }
        }
    }
}
