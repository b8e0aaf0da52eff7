/*
 * Lists the objects an activity can ask for: preferences, storages, request classes and
 * repositories, screen factories, styling values, and the current user and currency.
 * Implementations create or hold each one, and the getters take no arguments, so an object is
 * chosen only by which getter is called. The default methods at the end add no objects of their
 * own: seven of them return getBrandColor, and getApiClient returns getMenuConfigStorage.
 */
package com.ralvevex.barbershop.activity.injection;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.cart.menu.CartBadgeManager;
import com.ralvevex.barbershop.cart.menu.CurrencyRepository;
import com.ralvevex.barbershop.factory.base.BookingScreenFactory;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.factory.base.GalleryScreenFactory;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.factory.base.SignInScreenFactory;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.di2.LikesStorage;
import com.ralvevex.barbershop.data.prefs.RatingPrefs;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.ralvevex.barbershop.push.PushNotifier;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.data.repository.AddonRequests;
import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.data.repository.BookingRequests;
import com.ralvevex.barbershop.data.repository.ChatRequests;
import com.ralvevex.barbershop.data.repository.EventRequests;
import com.ralvevex.barbershop.data.repository.FeedRepository;
import com.ralvevex.barbershop.data.repository.FeedbackRepository;
import com.ralvevex.barbershop.data.repository.FileRepository;
import com.ralvevex.barbershop.data.repository.GalleryRepository;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.data.repository.ShopRepository;

/**
 * Exposes the activity-scoped objects.
 */
public interface ActivityComponent {

    void release();

    PageController getAppIdStorage();
    /**
     * A plain int, separate from getAppIdStorage, which returns a PageController.
     */
    int getAppId();
    int getBrandColor();
    LikesStorage getLikesStorage();
    SharedPreferences getPreferences();
    /**
     * PreferencesStorage is the type the injector stores in the accountManager field.
     */
    PreferencesStorage getAccountStorage();
    /**
     * PageDataStore and SettingsStore are stored by the injector as appConfigStorage and
     * menuConfigStorage.
     */
    PageDataStore getAppConfigStorage();
    SettingsStore getMenuConfigStorage();
    ImageLoader getImageLoader();
    FileRepository getFileRepository();
    FeedRepository getFeedRepository();
    /**
     * getFeedScreenFactory and getProfileFeedScreenFactory have the same return type, so picking
     * the wrong one still compiles.
     */
    FeedScreenFactory getFeedScreenFactory();
    FeedScreenFactory getProfileFeedScreenFactory();
    GalleryRepository getGalleryRepository();
    ShopScreenFactory getShopScreenFactory();
    GalleryScreenFactory getGalleryScreenFactory();
    BookingRequests getBookingRequests();
    EventRequests getEventRequests();
    SignInScreenFactory getSignInScreenFactory();
    ShopRepository getShopRepository();
    Currency getCurrency();
    MainScreenFactory getMainScreenFactory();
    MyAccountRepository getMyAccountRepository();
    ChatRequests getChatRequests();
    AddonRequests getAddonRequests();
    FeedbackRepository getFeedbackRepository();
    /**
     * Boxed, unlike getAppId; assigning a null result to an int throws NullPointerException.
     */
    Integer getCurrentUserId();
    PushNotifier getPushNotifier();
    /**
     * RatingPrefs is the type the injector stores as marketingPopupConfig.
     */
    RatingPrefs getRatingPrefs();
    UnreadChatsPrefs getUnreadChatsPrefs();
    CurrencyRepository getCurrencyRepository();
    AppConfigRequests getAppConfigRequests();
    ViewStyleConfig getViewStyleConfig();
    /**
     * Returns a CartBadgeManager, the type BaseActivity holds as productCartManager.
     */
    CartBadgeManager getCartManager();

    BookingScreenFactory getBookingScreenFactory();
    BrandGradient getBrandGradient();

    // Callers' names for the getters above, each handing on to the getter of its type.
    default int getPrimaryColor() { return getBrandColor(); }
    /**
     * Every colour getter here returns the same brand colour; giving one a different value means
     * overriding that method in the implementation.
     */
    default int getAccentColor() { return getBrandColor(); }
    default int getThemeColor() { return getBrandColor(); }
    default int getButtonColor() { return getBrandColor(); }
    default int getMainAppColor() { return getBrandColor(); }
    default int getToolbarColor() { return getBrandColor(); }
    default int getBackgroundColor() { return getBrandColor(); }
    /**
     * Hands back the SettingsStore from getMenuConfigStorage; no separate client type is involved.
     */
    default SettingsStore getApiClient() { return getMenuConfigStorage(); }
}
