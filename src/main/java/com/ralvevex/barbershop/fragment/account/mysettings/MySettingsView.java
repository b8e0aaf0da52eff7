/*
 * Callbacks a settings presenter uses to report three outcomes: load success, with the settings
 * and two flags that hide the currency row; load failure, with a code and text; and save success.
 */
package com.ralvevex.barbershop.fragment.account.mysettings;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.profile.AccountSettings;

public interface MySettingsView extends BackPressable {
    void onSaveAccountSuccess();
    void onGetAccountSuccess(@NonNull AccountSettings account, boolean isCurrencyBlocked, boolean defaultCurrency);
    void onGetAccountError(Integer errorCode, String errorText);
}
