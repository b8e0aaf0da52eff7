/*
 * Keeps the list of currencies stored as JSON under one shared-preferences key and answers lookups
 * against it. The list is parsed on first use and then held in memory. saveCurrencies writes the
 * new JSON and refills that same list, so later lookups see the saved values without parsing
 * again. getCurrencyNames, indexOfCurrencyId and getCurrencyIdAt all follow the list's order, so a
 * position from one matches the others.
 */
package com.ralvevex.barbershop.cart.menu;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.util.ListParameterizedType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

@SuppressWarnings("WeakerAccess")
public final class CurrencyRepository {

    private static final String CURRENCIES_PREF = "CURRENCIES_PREF";

    private final SharedPreferences preferences;

    private final Lazy currencies;

    private final Gson gson;
    private final Lazy isCurrenciesEmpty;

    private final Lazy defaultCurrency;

    public CurrencyRepository(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
        gson = new Gson();
        currencies = LazyKt.lazy(() -> {
            String json = preferences.getString(CURRENCIES_PREF, null);
            ListParameterizedType<Currency> type = new ListParameterizedType<>(Currency.class);
            Object parsed = gson.fromJson(json, type);
            // Copied into a mutable list because saveCurrencies clears and refills it in place.
            return CollectionsKt.toMutableList((Collection) parsed);
        });
        // Evaluated once, on first access
        isCurrenciesEmpty = LazyKt.lazy(() -> getCurrencies().isEmpty());
        defaultCurrency = LazyKt.lazy(() -> CollectionsKt.first(getCurrencies()));
    }

    @SuppressWarnings("unchecked")
    private List<Currency> getCurrencies() {
        return (List<Currency>) currencies.getValue();
    }

    public Currency getCurrencyById(int currencyId) {
        for (Currency currency : getCurrencies()) {
            if (currency.getId() == currencyId) {
                return currency;
            }
        }
        // Unknown ids get the first currency, so an id with no match returns the same as
        // getDefault.
        return getDefault();
    }

    // Falls back to index 0 when no currency has the given id
    public int indexOfCurrencyId(int currencyId) {
        List<Currency> list = getCurrencies();
        for (int index = 0; index < list.size(); index++) {
            if (getCurrencies().get(index).getId() == currencyId) {
                return index;
            }
        }
        return 0;
    }

    public void saveCurrencies(List<Currency> newCurrencies) {
        String json = gson.toJson(newCurrencies);
        preferences.edit().putString(CURRENCIES_PREF, json).apply();
        // If nothing was read yet, this call triggers the first parse, which reads the JSON just
        // applied, since apply updates the in-memory preferences at once.
        List<Currency> list = getCurrencies();
        list.clear();
        list.addAll(newCurrencies);
    }

    public boolean isEmpty() {
        return getCurrencies().isEmpty();
    }

    public List<String> getCurrencyNames() {
        List<Currency> list = getCurrencies();
        List<String> names = new ArrayList<>(list.size());
        for (Currency currency : list) {
            String code = currency.getCode();
            if (code == null) {
                // A currency without a code aborts the whole list rather than leaving a gap that
                // would shift positions against the other index-based methods.
                throw new NullPointerException();
            }
            names.add(code);
        }
        return names;
    }

    public int getCurrencyIdAt(int index) {
        // The index must lie within the list, such as one from indexOfCurrencyId or a position in
        // getCurrencyNames.
        return getCurrencies().get(index).getId();
    }

    public Currency getDefault() {
        // Kotlin's first throws NoSuchElementException on an empty list, so this and
        // getCurrencyById need at least one stored currency.
        return (Currency) CollectionsKt.first(getCurrencies());
    }
}
