/*
 * Writes dependencies straight into BaseActivity fields, with one static overload of inject per
 * dependency type. Java picks the overload from the compile-time type of the second argument, so
 * each type may appear in only one overload, and the argument must match exactly one of them. Each
 * call is a single assignment with no null check and no order between calls; a later call for the
 * same type replaces the earlier value. Fields must be set before BaseActivity code reads them.
 */
package com.ralvevex.barbershop.activity.injection;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.cart.menu.CartBadgeManager;
import com.ralvevex.barbershop.cart.menu.CurrencyRepository;
import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.di2.LikesStorage;
import com.ralvevex.barbershop.data.prefs.PopupPrefs;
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
 * Holds only static methods; the fields it writes must be visible from this package.
 */
public final class ActivityMembersInjector {

    /**
     * A null literal as the second argument does not compile, because every overload accepts it
     * and none is more specific.
     */
    public static void inject(BaseActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * PageController lands in appIdStorage, the same type ActivityComponent returns from
     * getAppIdStorage.
     */
    public static void inject(BaseActivity instance, PageController appIdStorage) {
        instance.appIdStorage = appIdStorage;
    }

    /**
     * PreferencesStorage, which ActivityComponent exposes through getAccountStorage, is stored as
     * accountManager.
     */
    public static void inject(BaseActivity instance, PreferencesStorage accountManager) {
        instance.accountManager = accountManager;
    }

    public static void inject(BaseActivity instance, PageDataStore appConfigStorage) {
        instance.appConfigStorage = appConfigStorage;
    }

    public static void inject(BaseActivity instance, SettingsStore menuConfigStorage) {
        instance.menuConfigStorage = menuConfigStorage;
    }

    public static void inject(BaseActivity instance, LikesStorage likeStorage) {
        instance.likeStorage = likeStorage;
    }

    /**
     * Field names differ from type names here and below: ImageLoader goes to imageDownloader,
     * PushNotifier to notificationHandler, UnreadChatsPrefs to unreadMessagesConfig,
     * CurrencyRepository to currenciesManager and CartBadgeManager to productCartManager.
     */
    public static void inject(BaseActivity instance, ImageLoader imageDownloader) {
        instance.imageDownloader = imageDownloader;
    }

    /**
     * Types named Requests are stored in fields named Repository; for example, AddonRequests goes
     * into addonRepository.
     */
    public static void inject(BaseActivity instance, AddonRequests addonRepository) {
        instance.addonRepository = addonRepository;
    }

    public static void inject(BaseActivity instance, AppConfigRequests appConfigRepository) {
        instance.appConfigRepository = appConfigRepository;
    }

    public static void inject(BaseActivity instance, BookingRequests bookingRepository) {
        instance.bookingRepository = bookingRepository;
    }

    public static void inject(BaseActivity instance, ChatRequests chatRepository) {
        instance.chatRepository = chatRepository;
    }

    public static void inject(BaseActivity instance, EventRequests eventRepository) {
        instance.eventRepository = eventRepository;
    }

    public static void inject(BaseActivity instance, FeedRepository feedRepository) {
        instance.feedRepository = feedRepository;
    }

    public static void inject(BaseActivity instance, FeedbackRepository feedbackRepository) {
        instance.feedbackRepository = feedbackRepository;
    }

    public static void inject(BaseActivity instance, FileRepository fileRepository) {
        instance.fileRepository = fileRepository;
    }

    public static void inject(BaseActivity instance, GalleryRepository galleryRepository) {
        instance.galleryRepository = galleryRepository;
    }

    public static void inject(BaseActivity instance, MyAccountRepository myAccountRepository) {
        instance.myAccountRepository = myAccountRepository;
    }

    public static void inject(BaseActivity instance, ShopRepository shopRepository) {
        instance.shopRepository = shopRepository;
    }

    public static void inject(BaseActivity instance, PushNotifier notificationHandler) {
        instance.notificationHandler = notificationHandler;
    }

    /**
     * PopupPrefs has no getter in ActivityComponent and is stored as loginPopupConfig.
     */
    public static void inject(BaseActivity instance, PopupPrefs loginPopupConfig) {
        instance.loginPopupConfig = loginPopupConfig;
    }

    /**
     * RatingPrefs is stored as marketingPopupConfig.
     */
    public static void inject(BaseActivity instance, RatingPrefs marketingPopupConfig) {
        instance.marketingPopupConfig = marketingPopupConfig;
    }

    public static void inject(BaseActivity instance, UnreadChatsPrefs unreadMessagesConfig) {
        instance.unreadMessagesConfig = unreadMessagesConfig;
    }

    public static void inject(BaseActivity instance, CurrencyRepository currenciesManager) {
        instance.currenciesManager = currenciesManager;
    }

    public static void inject(BaseActivity instance, CartBadgeManager productCartManager) {
        instance.productCartManager = productCartManager;
    }
}
