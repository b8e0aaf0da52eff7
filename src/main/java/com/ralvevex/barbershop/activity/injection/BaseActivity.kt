/*
 * Abstract base for the app's activities: it fills its fields from the application's injector in
 * onCreate, exposes them through ActivityComponent getters, and builds screen factories and brand
 * values lazily from app and menu configuration. The lazily built values are all registered in one
 * ResettableRegistry, so release() can drop them together and the next read rebuilds them from
 * reloaded configuration. onResume and onPause bracket a visible session: the pair times it into
 * RatingPrefs and sets or clears MainApplication.currentActivity. onCreate must finish injection
 * before any getter or lazy value is read, because every getter reads a lateinit field directly or
 * through a lazy.
 */
package com.ralvevex.barbershop.activity.injection

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.PageController
import com.ralvevex.barbershop.MainApplication
import com.ralvevex.barbershop.cache.store.item.ItemRepository
import com.ralvevex.barbershop.di.PreferencesStorage
import com.ralvevex.barbershop.di.PageDataStore
import com.ralvevex.barbershop.di.SettingsStore
import com.ralvevex.barbershop.di2.LikesStorage
import com.ralvevex.barbershop.data.prefs.PopupPrefs
import com.ralvevex.barbershop.data.prefs.RatingPrefs
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs
import com.ralvevex.barbershop.push.PushNotifier
import com.ralvevex.barbershop.image.loader.ImageLoader
import com.ralvevex.barbershop.data.repository.AddonRequests
import com.ralvevex.barbershop.data.repository.AppConfigRequests
import com.ralvevex.barbershop.data.repository.BookingRequests
import com.ralvevex.barbershop.data.repository.ChatRequests
import com.ralvevex.barbershop.data.repository.EventRequests
import com.ralvevex.barbershop.data.repository.FeedRepository
import com.ralvevex.barbershop.data.repository.FeedbackRepository
import com.ralvevex.barbershop.data.repository.FileRepository
import com.ralvevex.barbershop.data.repository.GalleryRepository
import com.ralvevex.barbershop.data.repository.MyAccountRepository
import com.ralvevex.barbershop.data.repository.ShopRepository
import com.ralvevex.barbershop.profile.AccountSettings
import com.ralvevex.barbershop.cart.menu.CurrencyRepository
import com.ralvevex.barbershop.cart.menu.CartBadgeManager
import com.ralvevex.barbershop.model.app.Currency
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient
import com.ralvevex.barbershop.product.picker.TemplateFactory
import com.ralvevex.barbershop.factory.base.BookingScreenFactory as AbstractBookingTemplate
import com.ralvevex.barbershop.factory.base.FeedScreenFactory as AbstractFeedTemplate
import com.ralvevex.barbershop.factory.base.GalleryScreenFactory as AbstractGalleryTemplate
import com.ralvevex.barbershop.factory.base.SignInScreenFactory as AbstractLoginTemplate
import com.ralvevex.barbershop.factory.base.MainScreenFactory as AbstractMainTemplate
import com.ralvevex.barbershop.factory.base.ViewStyleConfig as AbstractMenuTemplate
import com.ralvevex.barbershop.factory.base.ContextInitializer as AbstractPrivateLoginTemplate
import com.ralvevex.barbershop.factory.base.ShopScreenFactory as AbstractShopTemplate
import com.ralvevex.barbershop.util.ResettableLazyFactory.resettableLazy
import com.ralvevex.barbershop.util.ResettableRegistry
import javax.inject.Inject
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity(), ActivityComponent {

    // The properties served by an ActivityComponent getter of the same name (nine of the injected
    // fields below, and appId) are internal: Kotlin then gives them no public getter of their own
    // to clash with it, and the injected fields stay open to ActivityMembersInjector.
    @Inject
    lateinit var imageDownloader: ImageLoader
    @Inject
    lateinit var accountManager: PreferencesStorage
    @Inject
    internal lateinit var appIdStorage: PageController
    @Inject
    lateinit var marketingPopupConfig: RatingPrefs
    @Inject
    lateinit var productCartManager: CartBadgeManager
    @Inject
    internal lateinit var appConfigStorage: PageDataStore
    @Inject
    internal lateinit var menuConfigStorage: SettingsStore
    @Inject
    internal lateinit var myAccountRepository: MyAccountRepository
    @Inject
    lateinit var appConfigRepository: AppConfigRequests
    @Inject
    lateinit var eventRepository: EventRequests
    @Inject
    internal lateinit var feedbackRepository: FeedbackRepository
    @Inject
    lateinit var chatRepository: ChatRequests
    @Inject
    lateinit var addonRepository: AddonRequests
    @Inject
    internal lateinit var shopRepository: ShopRepository
    @Inject
    lateinit var bookingRepository: BookingRequests
    @Inject
    lateinit var currenciesManager: CurrencyRepository
    @Inject
    lateinit var likeStorage: LikesStorage
    @Inject
    internal lateinit var galleryRepository: GalleryRepository
    @Inject
    internal lateinit var fileRepository: FileRepository
    @Inject
    lateinit var unreadMessagesConfig: UnreadChatsPrefs
    @Inject
    internal lateinit var feedRepository: FeedRepository
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var notificationHandler: PushNotifier
    @Inject
    lateinit var loginPopupConfig: PopupPrefs

    /**
     * Set in onResume and read in onPause, in milliseconds; for example, resumed at 10000 and
     * paused at 13500 gives 3500 ms, logged as 3.5 sec.
     */
    private var sessionStartTime: Long = 0
    /**
     * Created on the first read of sessionComponent and closed in onDestroy; if it was never read
     * it stays null and the close call is skipped.
     */
    private var sessionComponentHolder: ItemRepository? = null
    /**
     * Every resettableLazy below registers here, so one resetAll() call clears the templates,
     * brand values and appId together.
     */
    private val templateCache = ResettableRegistry()

    /**
     * Each template is built on first access from the current appConfigStorage.price value, kept
     * until release(), then rebuilt from the reloaded configuration on the next read.
     */
    val feedTemplate: AbstractFeedTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createHeaderTemplate(appConfigStorage.price.feedTemplate) }

    /**
     * Built from price.mainTemplate rather than price.feedTemplate, so it follows the main
     * template setting, not the feed one.
     */
    val profileFeedTemplate: AbstractFeedTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createHeaderTemplate(appConfigStorage.price.mainTemplate) }

    val shopTemplate: AbstractShopTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createPageTemplate(appConfigStorage.price.shopTemplate) }

    val galleryTemplate: AbstractGalleryTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createFooterTemplate(appConfigStorage.price.galleryTemplate) }

    /**
     * Comes from menuConfigStorage rather than appConfigStorage; release() reloads both stores, so
     * both kinds of template pick up new configuration.
     */
    val menuTemplate: AbstractMenuTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createMenuTemplate(menuConfigStorage.menuConfig.menuType) }

    val bookingTemplate: AbstractBookingTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createThemeTemplate(appConfigStorage.price.bookingTemplate) }

    val mainTemplate: AbstractMainTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createMainTemplate(appConfigStorage.price.mainTemplate) }

    val loginTemplate: AbstractLoginTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createLoginTemplate(appConfigStorage.price.mainTemplate) }

    val privateLoginTemplate: AbstractPrivateLoginTemplate by resettableLazy(templateCache)
    { TemplateFactory.INSTANCE.createLoginFormTemplate(appConfigStorage.price.loginTemplate) }

    /**
     * The brand values are cached in the same registry, so after release() they are read again
     * from the reloaded menuConfig.
     */
    private val brandColorValue: Int by resettableLazy(templateCache)
    { menuConfigStorage.menuConfig.primaryColor }

    val brandColors: List<String> by resettableLazy(templateCache)
    { menuConfigStorage.menuConfig.appColors }

    private val brandGradientValue: BrandGradient by resettableLazy(templateCache)
    { menuConfigStorage.menuConfig.colorPair }

    /**
     * Cached from appIdStorage.count on first read; release() resets it along with the templates.
     */
    internal val appId: Int by resettableLazy(templateCache)
    { appIdStorage.count }

    /**
     * Assigned in onCreate; clearActivityReference reads it, so onPause and onDestroy depend on
     * onCreate having run first.
     */
    private lateinit var mainApplication: MainApplication

    override fun getAppIdStorage(): PageController = appIdStorage
    override fun getAppId(): Int = appId
    override fun getBrandColor(): Int = brandColorValue
    override fun getLikesStorage(): LikesStorage = likeStorage
    override fun getPreferences(): SharedPreferences = sharedPreferences
    override fun getAccountStorage(): PreferencesStorage = accountManager
    override fun getAppConfigStorage(): PageDataStore = appConfigStorage
    override fun getImageLoader(): ImageLoader = imageDownloader
    override fun getFileRepository(): FileRepository = fileRepository
    override fun getFeedRepository(): FeedRepository = feedRepository
    override fun getFeedScreenFactory(): AbstractFeedTemplate = feedTemplate
    override fun getProfileFeedScreenFactory(): AbstractFeedTemplate = profileFeedTemplate
    override fun getGalleryRepository(): GalleryRepository = galleryRepository
    override fun getShopScreenFactory(): AbstractShopTemplate = shopTemplate
    override fun getGalleryScreenFactory(): AbstractGalleryTemplate = galleryTemplate
    override fun getBookingRequests(): BookingRequests = bookingRepository
    override fun getEventRequests(): EventRequests = eventRepository
    override fun getSignInScreenFactory(): AbstractLoginTemplate = loginTemplate
    override fun getShopRepository(): ShopRepository = shopRepository
    override fun getMainScreenFactory(): AbstractMainTemplate = mainTemplate
    override fun getChatRequests(): ChatRequests = chatRepository
    override fun getAddonRequests(): AddonRequests = addonRepository
    override fun getFeedbackRepository(): FeedbackRepository = feedbackRepository
    override fun getPushNotifier(): PushNotifier = notificationHandler
    override fun getRatingPrefs(): RatingPrefs = marketingPopupConfig
    override fun getCurrencyRepository(): CurrencyRepository = currenciesManager
    override fun getViewStyleConfig(): AbstractMenuTemplate = menuTemplate
    override fun getCartManager(): CartBadgeManager = productCartManager
    override fun getBookingScreenFactory(): AbstractBookingTemplate = bookingTemplate
    override fun getBrandGradient(): BrandGradient = brandGradientValue

    override fun getMenuConfigStorage(): SettingsStore {
        return menuConfigStorage
    }

    /**
     * Returns null for guests; when isLoggedIn is true, the !! throws if no account is stored.
     */
    override fun getCurrentUserId(): Int? {
        return if (accountManager.isLoggedIn) accountManager.account!!.id else null
    }

    // Logged-in user's currency, otherwise the guest session's, otherwise the default one
    override fun getCurrency(): Currency {
        // Reading this property creates the session holder on first use, even when the logged-in
        // branch below ends up being taken.
        val currency = sessionComponent

        return if (accountManager.isLoggedIn) {
            // Requires both the account and its accountSettings to be non-null once logged in;
            // either !! throws otherwise.
            currenciesManager
                    .getCurrencyById(accountManager.account!!.accountSettings!!.currencyId)
        } else if (currency != null) {
            // Guest with session settings: for example, a stored currencyId of 3 is looked up as
            // getCurrencyById(3).
            currenciesManager.getCurrencyById(currency.currencyId)
        } else {
            currenciesManager.default
        }
    }

    override fun getMyAccountRepository(): MyAccountRepository {
        return myAccountRepository
    }

    override fun getAppConfigRequests(): AppConfigRequests {
        return appConfigRepository
    }

    /**
     * Drops the cached templates and brand values and reloads app and menu configuration.
     */
    override fun release() {
        // The cache is cleared before the stores reload; the cleared values are rebuilt only on
        // their next read, and by then they see the reloaded configuration.
        templateCache.resetAll()
        appConfigStorage.reload()
        menuConfigStorage.reload()
    }

    private val sessionComponent: AccountSettings?
        get() {
            // The holder is created once and reused, so later reads return the item of the same
            // ItemRepository instance.
            if (sessionComponentHolder == null) {
                sessionComponentHolder = ItemRepository()
            }
            return sessionComponentHolder!!.item
        }

    override fun getUnreadChatsPrefs(): UnreadChatsPrefs {
        return unreadMessagesConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application class is not MainApplication.
        mainApplication = applicationContext as MainApplication
        // If appComponent is null, injection is skipped and the lateinit fields stay unset, so any
        // later getter throws UninitializedPropertyAccessException.
        mainApplication.appComponent?.inject(this)
        ContextCompat.getColor(applicationContext, R.color.colorPrimary)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy as well as onPause, so the reference is cleared even if onPause left
        // it set.
        clearActivityReference()
        // Resets the login popup lock whenever an activity of this type is destroyed.
        loginPopupConfig.setLockTillNextVisit(false)
        // Closes the holder only if sessionComponent was read during this activity's life.
        sessionComponentHolder?.close()
    }

    override fun onPause() {
        super.onPause()
        clearActivityReference()
        // Measures from the most recent onResume to this pause, so each visible stretch is counted
        // once.
        val sessionDuration = System.currentTimeMillis() - sessionStartTime
        Timber.d("onPause, sessionDuration "
                + ((sessionDuration / 1000F)).toString() + " sec")
        // Adds this stretch to the running total kept in RatingPrefs; the next log line prints
        // that accumulated total.
        marketingPopupConfig.addSessionDuration(sessionDuration)
        Timber.d("onPause, tillShareSessionDuration "
                + ((marketingPopupConfig.sessionDuration / 1000F)).toString() + " sec")
    }

    /**
     * Example: activity A pauses and clears the reference, then B resumes and sets itself; when A
     * is later destroyed, B is not A, so B's reference is left in place.
     */
    private fun clearActivityReference() {
        // don't drop shared reference if newer activity is already prepared
        if (this != mainApplication.currentActivity) {
            return
        }

        mainApplication.currentActivity = null
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, so the activity most recently in the foreground is the one the
        // application holds.
        mainApplication.currentActivity = this
        sessionStartTime = System.currentTimeMillis()
    }
}
