/*
 * Derives menu state from the storages a MenuScreen hands to the constructor: the language code,
 * whether the app id store has entries, and a saved copy of the cart. The language code is
 * computed on the first cancelJob call and cached after that. Two repositories are created on
 * first use and registered with addCloseable. trackPurchase loads the saved cart into cartStorage,
 * and saveNewPurchase writes cartStorage's products back, so the two methods read and write the
 * same saved record.
 */
package com.ralvevex.barbershop.activity.menu;

import android.content.Context;

import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.cache.store.item.ItemRepository;
import com.ralvevex.barbershop.cache.store.settings.SettingsRepository;
import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.profile.AccountSettings;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.model.app.Language;
import com.ralvevex.barbershop.cart.menu.CartBadgeManager;
import com.ralvevex.barbershop.device.UnregisterDeviceModel;
import com.ralvevex.barbershop.cart.ProductCartStorageModel;
import com.ralvevex.barbershop.util.DeviceIdUtils;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MenuPresenter extends MenuFragment {

    private final CartBadgeManager cartStorage;
    /**
     * Null until getBooking first runs.
     */
    private ItemRepository bookingProvider;
    /**
     * Computed once, on the first getLangCode call; later calls return the cached string.
     */
    private final Lazy<String> langCodeLazy;
    private final AppConfigRequests settings;
    private final PreferencesStorage accountManager;
    private final PageDataStore preferences;
    private final PageController appConfig;
    /**
     * Null until trackPurchase or saveNewPurchase runs, whichever comes first.
     */
    private SettingsRepository purchaseProvider;

    private final String getLangCode() {
        return this.langCodeLazy.getValue();
    }

    public MenuPresenter(MenuScreen menuScreen) {
        super();

        // Logged-in users take the account's language; others the cached settings or the device locale.
        final class LangCodeInitializer implements Function0<String> {
            @Override
            public final String invoke() {
                // getBooking runs on both branches, so the item repository is created even for
                // logged-in users, whose result ignores it.
                AccountSettings accountSettings = getBooking();
                if (MenuPresenter.this.accountManager.isLoggedIn()) {
                    Account account = MenuPresenter.this.accountManager.getAccount();
                    // Any missing link in the chain account, settings, language, code falls back
                    // to "en".
                    if (account == null) {
                        return "en";
                    }
                    AccountSettings accountManagerSettings = account.getAccountSettings();
                    if (accountManagerSettings == null) {
                        return "en";
                    }
                    Language accountManagerLanguage = accountManagerSettings.getLanguage();
                    if (accountManagerLanguage == null) {
                        return "en";
                    }
                    String account_code = accountManagerLanguage.getCode();
                    if (account_code == null) {
                        return "en";
                    }
                    String string = account_code;
                    return string;
                } else {
                    // With no cached settings, the preferences flag picks English; otherwise the
                    // device locale's language is used, so a device with a German default locale
                    // gives "de".
                    if (accountSettings == null) {
                        if (MenuPresenter.this.preferences.isSelected()) {
                            Locale locale = Locale.ENGLISH;
                            return locale.getLanguage();
                        } else {
                            Locale locale = Locale.getDefault();
                            return locale.getLanguage();
                        }
                    }
                    Language booking_language = accountSettings.getLanguage();
                    if (booking_language == null) {
                        return "en";
                    }
                    String string = booking_language.getCode();
                    if (string == null) {
                        return "en";
                    }
                    return string;
                }
            }
        }

        // The initializer reads accountManager and preferences only when it is first evaluated;
        // they are assigned below, so getLangCode must not run before the constructor finishes.
        this.langCodeLazy = LazyKt.lazy(new LangCodeInitializer());
        this.settings = menuScreen.getAppConfigRequests();
        this.accountManager = menuScreen.getAccountStorage();
        this.cartStorage = menuScreen.getCartManager();
        this.appConfig = menuScreen.getAppIdStorage();
        this.preferences = menuScreen.getAppConfigStorage();
    }

    /**
     * Creates the item repository on the first call and registers it with addCloseable, then
     * returns its stored AccountSettings, which may be null.
     */
    private final AccountSettings getBooking() {
        if (this.bookingProvider == null) {
            ItemRepository repository = new ItemRepository();
            addCloseable(repository);
            this.bookingProvider = repository;
        }
        ItemRepository itemRepository = this.bookingProvider;
        return itemRepository != null ? itemRepository.getItem() : null;
    }

    /**
     * Unregisters this device by its id through saveAppConfig on the presenter's coroutine
     * context, then logs out locally.
     */
    public void showAccountDialog(Context context) {
        String deviceId = DeviceIdUtils.getDeviceId(context);
        UnregisterDeviceModel unregisterDevice = new UnregisterDeviceModel(deviceId);

        // The local logout runs whether or not the device unregistration succeeds.
        settings.saveAppConfig(unregisterDevice, getCoroutineContext(), new Function0<Unit>() {
            public final void logOut() {
                SessionBroadcaster.INSTANCE.logOut(context, accountManager);
            }

            @Override
            public Unit invoke() {
                logOut();
                return Unit.INSTANCE;
            }
        }, new Function2<Integer, String, Unit>() {
            // The error code and message are ignored; the failure path logs out exactly as the
            // success path does.
            public final void logOut(Integer num, String string) {
                SessionBroadcaster.INSTANCE.logOut(context, accountManager);
            }

            @Override
            public Unit invoke(Integer obj, String obj2) {
                logOut(obj, obj2);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns only whether appConfig is non-empty; no closeable is touched here.
     */
    public boolean closeCloseables() {
        return !this.appConfig.isEmpty();
    }

    /**
     * Returns the cached language code; the first call runs LangCodeInitializer.
     */
    public String cancelJob() {
        return this.getLangCode();
    }

    /**
     * Creates the settings repository on first use, then replaces cartStorage's products with the
     * stored cart; when nothing is stored the cart is left unchanged.
     */
    public void trackPurchase() {
        ProductCartStorageModel buy;
        if (this.purchaseProvider == null) {
            SettingsRepository repository = new SettingsRepository();
            addCloseable(repository);
            this.purchaseProvider = repository;
        }
        SettingsRepository purchase = purchaseProvider;
        if (purchase != null) {
            buy = purchase.getItem();
            if (buy == null) return;
            cartStorage.setProducts(buy.getProductModels());
        }
    }

    /**
     * Creates the settings repository on first use, then saves the cart's current products as a
     * new record that trackPurchase can later read back.
     */
    public void saveNewPurchase() {
        if (purchaseProvider == null) {
            SettingsRepository repository = new SettingsRepository();
            addCloseable(repository);
            purchaseProvider = repository;
        }

        // Only the product list comes from the cart; the other constructor arguments are fixed at
        // null, 1 and null.
        ProductCartStorageModel product = new ProductCartStorageModel(null, 1, null);
        product.setProductModels(cartStorage.getProducts());

        SettingsRepository purchase = purchaseProvider;
        if (purchase != null)
            purchase.saveItem(product);
    }
}
