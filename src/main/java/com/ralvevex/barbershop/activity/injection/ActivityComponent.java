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
 * Exposes the activity-scoped objects. Many getter names do not match their return types, so
 * choose a getter by its type, not its name.
 */
public interface ActivityComponent {

    void release();

    PageController getAppContext();
    int getRetryCount();
    int getBrandColor();
    LikesStorage getUserSession();
    SharedPreferences getPreferences();
    PreferencesStorage getHostConfig();
    PageDataStore getStorage();
    SettingsStore getMenuConfig();
    ImageLoader getImageLoader();
    FileRepository getLocaleSource();
    FeedRepository getPresenterFactory();
    /**
     * getLoadingState and getErrorMapper have the same return type, so picking the wrong one still
     * compiles.
     */
    FeedScreenFactory getLoadingState();
    FeedScreenFactory getErrorMapper();
    GalleryRepository getDispatcher();
    ShopScreenFactory getStatusIndicator();
    GalleryScreenFactory getStateMapper();
    BookingRequests getPriceMapper();
    EventRequests getRouter();
    SignInScreenFactory getNotificationFlow();
    ShopRepository getPreferenceSource();
    /**
     * Despite its name, this returns a Currency.
     */
    Currency getBookingService();
    MainScreenFactory getFormatter();
    MyAccountRepository getAuthSession();
    ChatRequests getChatRequests();
    AddonRequests getFilterSet();
    FeedbackRepository getSettingsStore();
    /**
     * The boxed Integer allows null, and unboxing it into an int without a check throws
     * NullPointerException.
     */
    Integer getCurrentUserId();
    PushNotifier getMediaStore();
    RatingPrefs getConfigRepository();
    UnreadChatsPrefs getCacheStore();
    CurrencyRepository getPaymentMethod();
    AppConfigRequests getCouponStore();
    ViewStyleConfig getOrderFlow();
    CartBadgeManager getMetaStore();

    BookingScreenFactory getProfileWrapper();
    BrandGradient getSlotPicker();

    // Callers' names for the getters above, each handing on to the getter of its type.
    default int getPrimaryColor() { return getBrandColor(); }
    default int getAccentColor() { return getBrandColor(); }
    default int getThemeColor() { return getBrandColor(); }
    default int getButtonColor() { return getBrandColor(); }
    default int getMainAppColor() { return getBrandColor(); }
    default int getToolbarColor() { return getBrandColor(); }
    default int getBackgroundColor() { return getBrandColor(); }
    default BrandGradient getBrandGradient() { return getSlotPicker(); }
    default Currency getCurrency() { return getBookingService(); }
    default MainScreenFactory getMainScreenFactory() { return getFormatter(); }
    default ShopScreenFactory getShopScreenFactory() { return getStatusIndicator(); }
    default FeedScreenFactory getFeedScreenFactory() { return getLoadingState(); }
    default CartBadgeManager getCartManager() { return getMetaStore(); }
    default PushNotifier getPushNotifier() { return getMediaStore(); }
    default LikesStorage getLikesStorage() { return getUserSession(); }
    default SettingsStore getApiClient() { return getMenuConfig(); }
}
