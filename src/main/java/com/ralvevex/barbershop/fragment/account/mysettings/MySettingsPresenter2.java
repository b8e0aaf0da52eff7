/*
 * Drives the settings screen through two paths. loadAccount takes the settings from the stored
 * account when the user is logged in, and otherwise fetches them by device id; either way it hands
 * them to the view with two currency flags. saveSettings sends the settings through
 * registerDevice, and its success action caches them, writes them into the stored account and
 * tells the view. Currency lookups all go through the CurrencyRepository, and both requests run on
 * the base class's getCoroutineContext. Failures reach the view's onGetAccountError through the
 * two function-reference callbacks.
 */
package com.ralvevex.barbershop.fragment.account.mysettings;

import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cache.store.item.ItemRepository;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.cart.menu.CurrencyRepository;
import com.ralvevex.barbershop.profile.AccountSettings;
import com.ralvevex.barbershop.account.Account;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MySettingsPresenter2 extends MySettingsPresenter {
    private final MySettingsView view;
    private final MyAccountRepository accountApi;
    private final PreferencesStorage accountStorage;
    private final CurrencyRepository settingsProvider;
    /**
     * Stays null until the first successful save, then is created once and registered with
     * addCloseable.
     */
    private ItemRepository settingsCache;
    private final PageController userSession;
    /**
     * Read once in the constructor from the menu configuration's MY_SETTINGS label.
     */
    private final String title;

    public MySettingsPresenter2(MySettingsView view, MenuController menuController) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.view = view;
        accountApi = menuController.getMyAccountRepository();
        accountStorage = menuController.getAccountStorage();
        settingsProvider = menuController.getCurrencyRepository();
        userSession = menuController.getAppIdStorage();
        title = menuController.getMenuConfigStorage().getLabel(NavigationItem.NavigationType.MY_SETTINGS);
    }

    @Override
    public String getScreenTitle() {
        return title;
    }

    @Override
    public int getSpinnerPosition(int currencyId) {
        // Returns whatever index the repository reports for the id, which the view uses as the
        // spinner's selection.
        return settingsProvider.indexOfCurrencyId(currencyId);
    }

    @Override
    public boolean isLanguageChangeEnabled() {
        // Language change is offered only when the app-id storage is not empty.
        return !userSession.isEmpty();
    }

    @Override
    public int resolveCurrency(int currencyId, int position) {
        // With no currencies loaded the spinner position has nothing to index, so the incoming id
        // is kept. For example, resolveCurrency(5, 2) returns 5 on an empty repository, and
        // otherwise returns the id stored at position 2.
        return settingsProvider.isEmpty() ? currencyId : settingsProvider.getCurrencyIdAt(position);
    }

    @Override
    public void saveSettings(final AccountSettings accountSettings, String deviceId) {
        Intrinsics.checkNotNullParameter(accountSettings, "accountSettings");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // The anonymous action is the success callback given to registerDevice. When it runs, it
        // caches the settings before storing them and notifying the view. AccountErrorCallbackAlt
        // routes errors to onGetAccountError.
        accountApi.registerDevice(accountSettings,
                deviceId,
                getCoroutineContext(),
                new AccountSettingsAction() {
                    @Override
                    void runAction() {
                        storeSettingsInCache(accountSettings);
                        saveAccountSettings(accountSettings);
                    }
                },
                new AccountErrorCallbackAlt(view));
    }

    private void saveAccountSettings(AccountSettings accountSettings) {
        // Only a logged-in user with a stored Account is updated. onSaveAccountSuccess is called
        // in every case, even when getAccount returns null.
        if (accountStorage.isLoggedIn()) {
            Account account = accountStorage.getAccount();
            if (account != null) {
                account.setAccountSettings(accountSettings);
                accountStorage.setAccount(account);
            }
        }

        view.onSaveAccountSuccess();
    }

    @Override
    public void loadAccount(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Timber.d("requestGetAccountSettings", new Object[0]);

        // A logged-in user's settings come from the stored account with no request. They are null
        // when no Account is stored.
        if (accountStorage.isLoggedIn()) {
            Account account = accountStorage.getAccount();
            AccountSettings settings = account != null ? account.getAccountSettings() : null;

            // The second argument says whether the currency list is empty, and the third says
            // whether it holds at most one currency.
            view.onGetAccountSuccess(settings, settingsProvider.isEmpty(), isSingleDevice());
        }
        else {
            // Without a login the settings are fetched by device id. The loader passes them to the
            // view with the same two flags, and AccountErrorCallback routes failures.
            accountApi.getDevice(deviceId,
                    getCoroutineContext(),
                    new AccountSettingsLoader() {
                        @Override
                        void handleLoadedSettings(AccountSettings settings) {
                            view.onGetAccountSuccess(settings, settingsProvider.isEmpty(), isSingleDevice());
                        }
                    },
                    new AccountErrorCallback(view));
        }
    }

    private void storeSettingsInCache(AccountSettings accountSettings) {
        if (settingsCache == null) {
            settingsCache = new ItemRepository();
            addCloseable(settingsCache);
        }

        if (settingsCache != null) {
            settingsCache.saveItem(accountSettings);
        }
        else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public List<String> getCurrencies() {
        return settingsProvider.getCurrencyNames();
    }

    /**
     * Adapts a no-argument callback to runAction, and invoke always returns Unit.INSTANCE.
     */
    abstract class AccountSettingsAction extends Lambda implements kotlin.jvm.functions.Function0 {
        AccountSettingsAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            runAction();
            return Unit.INSTANCE;
        }

        abstract void runAction();
    }

    /**
     * Adapts a one-argument callback to handleLoadedSettings. The argument is cast to
     * AccountSettings, so any other type throws ClassCastException, and invoke always returns
     * Unit.INSTANCE.
     */
    abstract class AccountSettingsLoader extends Lambda implements Function1 {
        AccountSettingsLoader() {
            super(1);
        }

        @Override
        public Unit invoke(Object settings) {
            handleLoadedSettings((AccountSettings) settings);
            return Unit.INSTANCE;
        }

        abstract void handleLoadedSettings(AccountSettings settings);
    }

    private boolean isSingleDevice() {
        List<String> currencyNames = getCurrencies();
        // True for zero or one currency name. A list of one name gives true, and a list of two
        // gives false.
        return currencyNames.size() <= 1;
    }
}
