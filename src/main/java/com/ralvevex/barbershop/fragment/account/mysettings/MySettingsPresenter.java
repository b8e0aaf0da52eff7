/*
 * Declares what MySettingsFragment needs from its presenter: loading and saving settings by device
 * id, mapping between currency ids and spinner positions, the currency list, the language-change
 * switch and a screen title. The abstract methods are package-private, so implementations must be
 * in this package.
 */
package com.ralvevex.barbershop.fragment.account.mysettings;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.profile.AccountSettings;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public abstract class MySettingsPresenter extends ResourceScope {
    abstract void loadAccount(@NotNull String deviceId);
    abstract void saveSettings(@NotNull AccountSettings account, @NotNull String deviceId);
    abstract int resolveCurrency(int oldCurrencyId, int spinnerPosition);
    abstract int getSpinnerPosition(int currencyId);
    abstract List<String> getCurrencies();
    abstract boolean isLanguageChangeEnabled();
    abstract String getScreenTitle();
}
