/*
 * Base RecyclerView holder for additional-service rows. It keeps the row's root view and the
 * MenuController, and gives subclasses two shared helpers: one turns a duration into text using
 * the root view's Context, and the other turns a price list into text in the currency read from
 * the controller. Each subclass finds its own widgets and fills them in bind.
 */
package com.ralvevex.barbershop.additionalservices.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;
import com.ralvevex.barbershop.booking.model.AdditionalService;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.util.DurationFormatter;
import com.ralvevex.barbershop.util.PriceFormatter;

import java.util.List;

public abstract class BaseAdditionalServiceHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    private final MenuController menuController;

    public BaseAdditionalServiceHolder(View root, MenuController menuController) {
        super(root);
        this.rootView = root;
        this.menuController = menuController;
    }

    /**
     * Receives the service for this row and whether it is checked; the subclasses shown use the
     * flag only for visual state.
     */
    public abstract void bind(AdditionalService additionalService, boolean checked);

    /**
     * Despite its name, this returns the duration formatted by DurationFormatter rather than a
     * loaded string resource; the Context comes from the bound row view.
     */
    protected final String loadString(int duration) {
        Context context = rootView.getContext();
        return DurationFormatter.formatDuration(context, duration);
    }

    /**
     * The currency is read from the controller on each call rather than cached, so the next bind
     * picks up a changed currency.
     */
    protected final String formatPrices(List<Price> prices) {
        return PriceFormatter.formatPriceForCurrency(CurrencyExtensionsKt.currentCurrency(menuController), prices);
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final View getRootView() {
        return rootView;
    }
}
