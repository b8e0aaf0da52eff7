/*
 * Chooses the currency to show for a menu controller. It keeps its current currency if the list
 * from getAppConfigStorage().getReviews() holds one with the same id, and otherwise takes the
 * first element of that list.
 */
package com.ralvevex.barbershop.util.coroutine;

import java.util.List;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.app.Currency;
import kotlin.jvm.internal.Intrinsics;


public final class CurrencyExtensionsKt {
    /**
     * Keeps the currency from getCurrency only if a stored currency has the same id.
     */
    public static final Currency currentCurrency(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "$this$currentCurrency");
        List<Currency> currencies = menuController.getAppConfigStorage().getReviews();
        Currency currentCurrency = menuController.getCurrency();
        boolean isCurrentCurrencyIsPresent = false;
        for (Currency c : currencies) {
            if (c.getId() == currentCurrency.getId()) {
                isCurrentCurrencyIsPresent = true;
                break;
            }
        }
        if (!isCurrentCurrencyIsPresent) {
            // With an empty list this get(0) throws IndexOutOfBoundsException.
            currentCurrency = currencies.get(0);
        }
        return currentCurrency;
    }
}
