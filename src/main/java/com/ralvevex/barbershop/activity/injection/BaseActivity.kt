package com.ralvevex.barbershop.activity.injection

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.AppIdStorage
import com.ralvevex.barbershop.MainApplication
import com.ralvevex.barbershop.cache.store.item.ItemRepository
import com.ralvevex.barbershop.data.AccountManager
import com.ralvevex.barbershop.data.AppConfigStorage
import com.ralvevex.barbershop.data.MenuConfigStorage
import com.ralvevex.barbershop.data.local.LikeStorage
import com.ralvevex.barbershop.data.prefs.LoginPopupConfig
import com.ralvevex.barbershop.data.prefs.MarketingPopupConfig
import com.ralvevex.barbershop.data.prefs.UnreadMessagesConfig
import com.ralvevex.barbershop.data.push.NotificationHandler
import com.ralvevex.barbershop.image.loader.ImageLoader
import com.ralvevex.barbershop.data.remote.repository.AddonRepository
import com.ralvevex.barbershop.data.remote.repository.AppConfigRepository
import com.ralvevex.barbershop.data.remote.repository.BookingRepository
import com.ralvevex.barbershop.data.remote.repository.ChatRepository
import com.ralvevex.barbershop.data.remote.repository.EventRepository
import com.ralvevex.barbershop.data.repository.FeedRepository
import com.ralvevex.barbershop.data.repository.FeedbackRepository
import com.ralvevex.barbershop.data.repository.FileRepository
import com.ralvevex.barbershop.data.repository.GalleryRepository
import com.ralvevex.barbershop.data.repository.MyAccountRepository
import com.ralvevex.barbershop.data.repository.ShopRepository
import com.ralvevex.barbershop.profile.AccountSettings
import com.ralvevex.barbershop.model.manager.CurrenciesManager
import com.ralvevex.barbershop.model.manager.ProductCartManager
import com.ralvevex.barbershop.model.app.Currency
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient
import com.ralvevex.barbershop.product.picker.TemplateFactory
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractBookingTemplate
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractFeedTemplate
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractGalleryTemplate
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractLoginTemplate
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractMainTemplate
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractMenuTemplate
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractPrivateLoginTemplate
import com.ralvevex.barbershop.model.template.abstracttemplate.AbstractShopTemplate
import com.ralvevex.barbershop.util.ResettableLazyFactory
import com.ralvevex.barbershop.util.ResettableRegistry
import javax.inject.Inject
import v.a.a

/**
 * Base for activities that get their dependencies by field injection and serve them through
 * ActivityComponent, with config-derived templates and brand values cached per activity.
 */
abstract class BaseActivity : AppCompatActivity(), ActivityComponent {

    @Inject
    override lateinit var imageDownloader: ImageLoader
    @Inject
    override lateinit var accountManager: AccountManager
    @Inject
    override lateinit var appIdStorage: AppIdStorage
    @Inject
    override lateinit var marketingPopupConfig: MarketingPopupConfig
    @Inject
    override lateinit var productCartManager: ProductCartManager
    @Inject
    override lateinit var appConfigStorage: AppConfigStorage
    @Inject
    lateinit var menuConfigStorage: MenuConfigStorage
    @Inject
    lateinit var myAccountRepository: MyAccountRepository
    @Inject
    lateinit var appConfigRepository: AppConfigRepository
    @Inject
    override lateinit var eventRepository: EventRepository
    @Inject
    override lateinit var feedbackRepository: FeedbackRepository
    @Inject
    override lateinit var chatRepository: ChatRepository
    @Inject
    override lateinit var addonRepository: AddonRepository
    @Inject
    override lateinit var shopRepository: ShopRepository
    @Inject
    override lateinit var bookingRepository: BookingRepository
    @Inject
    override lateinit var currenciesManager: CurrenciesManager
    @Inject
    override lateinit var likeStorage: LikeStorage
    @Inject
    override lateinit var galleryRepository: GalleryRepository
    @Inject
    override lateinit var fileRepository: FileRepository
    @Inject
    lateinit var unreadMessagesConfig: UnreadMessagesConfig
    @Inject
    override lateinit var feedRepository: FeedRepository
    @Inject
    override lateinit var sharedPreferences: SharedPreferences
    @Inject
    override lateinit var notificationHandler: NotificationHandler
    @Inject
    lateinit var loginPopupConfig: LoginPopupConfig

    /**
     * Millisecond timestamp set in onResume. Android calls onResume before onPause, so the initial
     * 0 is never used for a duration.
     */
    private var sessionStartTime: Long = 0
    private var sessionComponentHolder: ItemRepository? = null
    /**
     * Every lazy value below registers here, so one resetAll makes them all recompute on their
     * next read.
     */
    private val templateCache = ResettableRegistry()

    /**
     * Built on first read from the stored config and kept until the registry is reset, so later
     * config changes are not seen until then.
     */
    override val feedTemplate: AbstractFeedTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createHeaderTemplate(appConfigStorage.templateSettings.feedConfig) }

    override val profileFeedTemplate: AbstractFeedTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createHeaderTemplate(appConfigStorage.templateSettings.mainConfig) }

    override val shopTemplate: AbstractShopTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createPageTemplate(appConfigStorage.templateSettings.shopConfig) }

    override val galleryTemplate: AbstractGalleryTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createFooterTemplate(appConfigStorage.templateSettings.galleryConfig) }

    override val menuTemplate: AbstractMenuTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createThemeTemplate(menuConfigStorage.displaySettings.menuSettings) }

    override val bookingTemplate: AbstractBookingTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createBookingTemplate(appConfigStorage.templateSettings.bookingConfig) }

    override val mainTemplate: AbstractMainTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createMainTemplate(appConfigStorage.templateSettings.mainConfig) }

    override val loginTemplate: AbstractLoginTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createLoginTemplate(appConfigStorage.templateSettings.mainConfig) }

    val privateLoginTemplate: AbstractPrivateLoginTemplate by ResettableLazyFactory.createResettableLazy(templateCache)
    { TemplateFactory.createLoginFormTemplate(appConfigStorage.templateSettings.privateConfig) }

    override val brandColor: Int by ResettableLazyFactory.createResettableLazy(templateCache)
    { menuConfigStorage.displaySettings.primaryColor }

    val brandColors: List<String> by ResettableLazyFactory.createResettableLazy(templateCache)
    { menuConfigStorage.displaySettings.brandColors }

    override val brandGradient: BrandGradient by ResettableLazyFactory.createResettableLazy(templateCache)
    { menuConfigStorage.displaySettings.brandGradient }

    /**
     * Cached with the templates, so it is also recomputed after a reset.
     */
    override val appId: Int by ResettableLazyFactory.createResettableLazy(templateCache)
    { appIdStorage.appId }

    private lateinit var mainApplication: MainApplication

    override fun getMenuConfig(): MenuConfigStorage {
        return menuConfigStorage
    }

    override fun getUserCartItemsCount(): Int? {
        return if (accountManager.isLoggedIn) accountManager.account!!.id else null
    }

    // Logged-in user's currency, otherwise the guest session's, otherwise the default one
    override fun getCurrency(): Currency {
        // Read before the login check, so the session item is created even for logged-in users.
        val currency = sessionComponent

        // A logged-in account must have settings, or the !! throws.
        return if (accountManager.isLoggedIn) {
            currenciesManager
                    .getCurrencyById(accountManager.account!!.settings!!.currencyId)
        } else if (currency != null) {
            currenciesManager.getCurrencyById(currency.currencyId)
        } else {
            currenciesManager.defaultCurrency
        }
    }

    override fun getAccountRepository(): MyAccountRepository {
        return myAccountRepository
    }

    override fun getAppConfig(): AppConfigRepository {
        return appConfigRepository
    }

    /**
     * Drops the cached templates and brand values and reloads app and menu configuration.
     */
    override fun releaseSessionComponent() {
        // Reset comes first so that values read after the reloads are rebuilt from the fresh
        // configuration.
        templateCache.resetAll()
        appConfigStorage.reload()
        menuConfigStorage.reload()
    }

    private val sessionComponent: AccountSettings?
        get() {
            // The holder is created on first use and reused; createItem still runs on every read.
            if (sessionComponentHolder == null) {
                sessionComponentHolder = ItemRepository()
            }
            return sessionComponentHolder!!.createItem()
        }

    override fun getCacheStorage(): UnreadMessagesConfig {
        return unreadMessagesConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application class must be MainApplication, or this cast throws.
        mainApplication = applicationContext as MainApplication
        // If appComponent is null nothing is injected, and the first read of an @Inject field
        // throws UninitializedPropertyAccessException.
        mainApplication.appComponent?.inject(this)
        ContextCompat.getColor(applicationContext, R.color.colorPrimary)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearActivityReference()
        // The login popup lock lasts only while this activity exists.
        loginPopupConfig.setLockTillNextVisit(false)
        // Null when sessionComponent was never read.
        sessionComponentHolder?.close()
    }

    override fun onPause() {
        super.onPause()
        clearActivityReference()
        // Example: resumed at 10000 ms and paused at 25500 ms gives 15500 ms, logged as 15.5 sec.
        val sessionDuration = System.currentTimeMillis() - sessionStartTime
        a.a("onPause, sessionDuration "
                + ((sessionDuration / 1000F)).toString() + " sec")
        // Durations add up across pauses and activities in marketingPopupConfig; the second log
        // shows the running total.
        marketingPopupConfig.addSessionDuration(sessionDuration)
        a.a("onPause, tillShareSessionDuration "
                + ((marketingPopupConfig.getSessionDuration() / 1000F)).toString() + " sec")
    }

    /**
     * Called on pause and destroy. When a new activity resumes before the old one is destroyed,
     * the check below keeps the new reference in place.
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

        // Set on every resume so the application always points at the activity most recently in
        // the foreground.
        mainApplication.currentActivity = this
        sessionStartTime = System.currentTimeMillis()
    }
}
