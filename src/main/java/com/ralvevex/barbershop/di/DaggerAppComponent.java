/*
 * Builds and holds the object graph for the app. The Builder supplies module instances, the
 * constructor passes them to initialize(), and initialize() wraps every factory in a DoubleCheck
 * provider. The four inject methods then copy instances out of those providers into services and
 * activities. A DoubleCheck provider calls its factory once, on the first get(), and returns that
 * same object afterwards, so every target injected by one component shares one instance per
 * binding. Providers are handed to later factories by reference, so initialize() must assign each
 * field before any factory that takes it is created. Only the application module has to be set by
 * the caller; the Builder default-constructs every other module.
 */
package com.ralvevex.barbershop.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.UserLocationInjector;
import com.ralvevex.barbershop.UserLocationService;
import com.ralvevex.barbershop.activity.injection.ActivityMembersInjector;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.ralvevex.barbershop.api.AlbumApi;
import com.ralvevex.barbershop.api.AppEventApi;
import com.ralvevex.barbershop.api.AppPageApi;
import com.ralvevex.barbershop.api.AppointmentApi;
import com.ralvevex.barbershop.api.ChatApi;
import com.ralvevex.barbershop.api.ClientApi;
import com.ralvevex.barbershop.api.ConfigApi;
import com.ralvevex.barbershop.api.FeedApi;
import com.ralvevex.barbershop.api.FeedbackApi;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import com.ralvevex.barbershop.api.ShopApi;
import com.ralvevex.barbershop.api.UploadApi;
import com.ralvevex.barbershop.cart.menu.CartBadgeManager;
import com.ralvevex.barbershop.cart.menu.CurrencyRepository;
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
import com.ralvevex.barbershop.di2.AccountFactory;
import com.ralvevex.barbershop.di2.AccountManagerFactory;
import com.ralvevex.barbershop.di2.AccountModule;
import com.ralvevex.barbershop.di2.AccountRepositoryFactory;
import com.ralvevex.barbershop.di2.AddonApiFactory;
import com.ralvevex.barbershop.di2.EventRequestsFactory;
import com.ralvevex.barbershop.di2.FeedRepositoryFactory;
import com.ralvevex.barbershop.di2.FeedbackRepositoryFactory;
import com.ralvevex.barbershop.di2.FileRepositoryFactory;
import com.ralvevex.barbershop.di2.GalleryRepositoryFactory;
import com.ralvevex.barbershop.di2.MyAccountRepositoryFactory;
import com.ralvevex.barbershop.di2.ShopRepositoryFactory;
import com.ralvevex.barbershop.di2.DataModule;
import com.ralvevex.barbershop.di2.AppConfigApiFactory;
import com.ralvevex.barbershop.di2.AppManagerFactory;
import com.ralvevex.barbershop.di2.AppManagerModule;
import com.ralvevex.barbershop.di2.AppStoreFactory;
import com.ralvevex.barbershop.di2.AppStoreModule;
import com.ralvevex.barbershop.di2.ApplicationModule;
import com.ralvevex.barbershop.di2.ApplicationProvidesFactory;
import com.ralvevex.barbershop.di2.AppConfigRequestsFactory;
import com.ralvevex.barbershop.di2.BookingApiFactory;
import com.ralvevex.barbershop.di2.CacheFactory;
import com.ralvevex.barbershop.di2.ChatApiFactory;
import com.ralvevex.barbershop.di2.ChatRepositoryFactory;
import com.ralvevex.barbershop.di2.ContextProvidesFactory;
import com.ralvevex.barbershop.di2.ShopApiFactory;
import com.ralvevex.barbershop.di2.EventApiFactory;
import com.ralvevex.barbershop.di2.FeedbackApiFactory;
import com.ralvevex.barbershop.di2.GalleryApiFactory;
import com.ralvevex.barbershop.di2.GsonFactory;
import com.ralvevex.barbershop.di2.ImageLoaderFactory;
import com.ralvevex.barbershop.di2.LikesStorage;
import com.ralvevex.barbershop.di2.LikesStorageFactory;
import com.ralvevex.barbershop.di2.MenuConfigModule;
import com.ralvevex.barbershop.di2.MenuConfigStorageFactory;
import com.ralvevex.barbershop.di2.NetworkModule;
import com.ralvevex.barbershop.di2.OkHttpClientFactory;
import com.ralvevex.barbershop.di2.PicassoFactory;
import com.ralvevex.barbershop.di2.PreferencesModule;
import com.ralvevex.barbershop.di2.PreferencesModule2;
import com.ralvevex.barbershop.di2.PreferencesProvidesFactory;
import com.ralvevex.barbershop.di2.PreferencesStorageFactory;
import com.ralvevex.barbershop.di2.UploadApiFactory;
import com.ralvevex.barbershop.di2.ProfileRepositoryFactory;
import com.ralvevex.barbershop.di2.RepositoryFactory;
import com.ralvevex.barbershop.di2.RepositoryModule;
import com.ralvevex.barbershop.di2.RepositoryModule2;
import com.ralvevex.barbershop.di2.RetrofitFactory;
import com.ralvevex.barbershop.di2.SessionStorageFactory;
import com.ralvevex.barbershop.di2.SessionStorageModule;
import com.ralvevex.barbershop.di2.SessionStoreFactory;
import com.ralvevex.barbershop.di2.SessionStoreModule;
import com.ralvevex.barbershop.di2.AlbumApiFactory;
import com.ralvevex.barbershop.di2.SettingsDataSourceFactory;
import com.ralvevex.barbershop.di2.SettingsModule;
import com.ralvevex.barbershop.di2.SharedPrefsConfigFactory;
import com.ralvevex.barbershop.di2.StorageFactory;
import com.ralvevex.barbershop.di2.StorageModule;
import com.ralvevex.barbershop.di2.UserDataSourceFactory;
import com.ralvevex.barbershop.di2.UserPreferencesFactory;
import com.ralvevex.barbershop.data.prefs.PopupPrefs;
import com.ralvevex.barbershop.data.prefs.RatingPrefs;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.push.PushNotifier;
import com.ralvevex.barbershop.push.fcm.FirebaseNotificationService;
import com.ralvevex.barbershop.push.fcm.FirebaseNotificationServiceMembersInjector;
import com.ralvevex.barbershop.service.ChatService;
import com.ralvevex.barbershop.service.ChatServiceMembersInjector;
import com.squareup.picasso.Picasso;

import com.google.gson.Gson;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppInjector {
  /**
   * Source of the Application, used for SharedPreferences and the HTTP Cache; it is kept apart
   * from appContext, although the same module supplies both.
   */
  private Provider<Application> application;

  /**
   * Shared by most storage bindings below, by GalleryRepository and by two inject targets, so it
   * must be assigned right after application.
   */
  private Provider<SharedPreferences> sharedPreferences;

  private Provider<UnreadChatsPrefs> localSettings;

  /**
   * One Gson instance, passed to the session, menu, account, app-manager, Retrofit and likes
   * bindings.
   */
  private Provider<Gson> gson;

  /**
   * Holds the PreferencesStorage provider, which is built from SharedPreferences, UnreadChatsPrefs
   * and Gson. Its instance goes to the OkHttpClient, the request runner, BaseActivity and
   * ChatService.
   */
  private Provider<PreferencesStorage> apiService;

  private Provider<CurrencyRepository> userStorage;

  private Provider<RatingPrefs> tokenStorage;

  private Provider<Context> appContext;

  private Provider<SettingsStore> settingsRepository;

  private Provider<PageDataStore> httpClient;

  /**
   * Holds the PushNotifier provider, whose one instance is given to BaseActivity,
   * FirebaseNotificationService and ChatService.
   */
  private Provider<PushNotifier> analyticsTracker;

  private Provider<PageController> appFacade;

  private Provider<Cache> okHttpClient;

  /**
   * Holds the OkHttpClient provider, which Retrofit and Picasso both receive.
   */
  private Provider<OkHttpClient> retrofit;

  /**
   * Holds the Retrofit provider from which every API provider below is created.
   */
  private Provider<Retrofit> apiProvider;

  private Provider<FeedApi> userRepository;

  private Provider<RefreshTokenApi> userApi;

  /**
   * Holds the AuthorizedRequestRunner provider that every repository below receives.
   */
  private Provider<AuthorizedRequestRunner> sessionHelper;

  private Provider<FeedRepository> clientRepository;

  private Provider<AlbumApi> locationService;

  private Provider<GalleryRepository> locationRepository;

  private Provider<ShopApi> bookingStore;

  private Provider<ShopRepository> bookingRepository;

  private Provider<UploadApi> favoritesStore;

  private Provider<FileRepository> favoritesRepository;

  private Provider<AppointmentApi> serviceStore;

  private Provider<BookingRequests> salonRepository;

  private Provider<ConfigApi> appointmentStore;

  /**
   * Holds the AppConfigRequests provider, whose single instance goes to UserLocationService,
   * BaseActivity and FirebaseNotificationService.
   */
  private Provider<AppConfigRequests> locationTracker;

  private Provider<ClientApi> chatSocket;

  private Provider<MyAccountRepository> chatRepository;

  private Provider<AppEventApi> notificationStore;

  private Provider<EventRequests> notificationRepository;

  private Provider<FeedbackApi> pushClient;

  private Provider<FeedbackRepository> pushRepository;

  private Provider<ChatApi> reviewStore;

  private Provider<ChatRequests> reviewRepository;

  private Provider<AppPageApi> barberStore;

  private Provider<AddonRequests> barberRepository;

  private Provider<PopupPrefs> profileStorage;

  private Provider<Picasso> picasso;

  private Provider<ImageLoader> chatManager;

  private Provider<CartBadgeManager> clientCache;

  private Provider<LikesStorage> likesStorage;

  /**
   * Private, so a component comes only from Builder.build(). It passes the sixteen modules
   * straight to initialize() in the same order and does no other work.
   */
  private DaggerAppComponent(
      SessionStorageModule sessionStorageModuleParam,
      SettingsModule settingsModuleParam,
      ApplicationModule applicationModuleParam,
      AccountModule accountModuleParam,
      StorageModule storageModuleParam,
      PreferencesStorageFactory preferencesStorageFactoryParam,
      MenuConfigModule menuConfigModuleParam,
      RepositoryModule2 repositoryModule2Param,
      RepositoryModule repositoryModuleParam,
      NetworkModule networkModuleParam,
      DataModule apiServiceModuleParam,
      PreferencesModule preferencesModuleParam,
      SessionStoreModule sessionStoreModuleParam,
      PreferencesModule2 preferencesModule2Param,
      AppManagerModule appManagerModuleParam,
      AppStoreModule appStoreModuleParam) {

    initialize(
        sessionStorageModuleParam,
        settingsModuleParam,
        applicationModuleParam,
        accountModuleParam,
        storageModuleParam,
        preferencesStorageFactoryParam,
        menuConfigModuleParam,
        repositoryModule2Param,
        repositoryModuleParam,
        networkModuleParam,
        apiServiceModuleParam,
        preferencesModuleParam,
        sessionStoreModuleParam,
        preferencesModule2Param,
        appManagerModuleParam,
        appStoreModuleParam);
  }

  /**
   * The Builder's own constructor is private, so this is the only way to get one.
   */
  public static DaggerAppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  // Creates the cached providers in dependency order.
  private void initialize(
      SessionStorageModule sessionStorageModule,
      SettingsModule settingsModule,
      ApplicationModule applicationModule,
      AccountModule accountModule,
      StorageModule storageModule,
      PreferencesStorageFactory preferencesStorageFactory,
      MenuConfigModule menuConfigModule,
      RepositoryModule2 repositoryModule2,
      RepositoryModule repositoryModule,
      NetworkModule networkModule,
      DataModule apiServiceModule,
      PreferencesModule preferencesModule,
      SessionStoreModule sessionStoreModule2,
      PreferencesModule2 preferencesModule2,
      AppManagerModule appManagerModule,
      AppStoreModule appStoreModule) {
    // Comes first because sharedPreferences and the Cache provider are created from it. A field
    // read before it is assigned is still null, and the factory receiving it would hold null.
    this.application =
        DoubleCheck.provider(ApplicationProvidesFactory.create(applicationModule));

    // Every later binding that reads preferences gets this same provider, and therefore the same
    // SharedPreferences object.
    this.sharedPreferences =
        DoubleCheck.provider(PreferencesProvidesFactory.create(preferencesModule, application));

    this.localSettings =
        DoubleCheck.provider(StorageFactory.create(storageModule, sharedPreferences));

    this.gson = DoubleCheck.provider(GsonFactory.create(networkModule));

    // Takes three providers, and all of them are assigned above. Moving this line above the
    // localSettings or gson assignment would hand the factory a null provider.
    this.apiService =
        DoubleCheck.provider(
            SessionStorageFactory.create(
                    sessionStorageModule, sharedPreferences, localSettings, gson));

    this.userStorage =
        DoubleCheck.provider(UserPreferencesFactory.create(preferencesModule2, sharedPreferences));

    this.tokenStorage =
        DoubleCheck.provider(SharedPrefsConfigFactory.create(settingsModule, sharedPreferences));

    this.appContext = DoubleCheck.provider(ContextProvidesFactory.create(applicationModule));

    this.settingsRepository =
        DoubleCheck.provider(MenuConfigStorageFactory.create(menuConfigModule, sharedPreferences, gson));

    // Must precede analyticsTracker, which takes this provider. It also relies on userStorage,
    // assigned a few lines earlier.
    this.httpClient =
        DoubleCheck.provider(
            AccountManagerFactory.create(
                preferencesStorageFactory, sharedPreferences, gson, userStorage));

    // Takes six providers; httpClient, the last one assigned, is why this binding comes after it.
    this.analyticsTracker =
        DoubleCheck.provider(
            AppManagerFactory.create(
                appManagerModule,
                appContext,
                apiService,
                settingsRepository,
                httpClient,
                gson,
                localSettings));

    // Must come before the OkHttpClient binding, which takes this PageController provider.
    this.appFacade =
        DoubleCheck.provider(AppStoreFactory.create(appStoreModule, appContext, sharedPreferences));

    // The HTTP Cache is built from the Application provider, not from appContext.
    this.okHttpClient = DoubleCheck.provider(CacheFactory.create(networkModule, application));

    // Combines PreferencesStorage, PageController, the Cache and the Context, so all four are
    // assigned above. Everything network-related below depends on this provider.
    this.retrofit =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                networkModule, apiService, appFacade, okHttpClient, appContext));

    // Built from Gson and the OkHttpClient provider. Every API provider below takes this one
    // Retrofit provider, so all APIs share one Retrofit and one OkHttpClient instance per
    // component.
    this.apiProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, gson, retrofit));

    this.userRepository =
        DoubleCheck.provider(FeedbackApiFactory.create(apiServiceModule, apiProvider));

    this.userApi =
        DoubleCheck.provider(SettingsDataSourceFactory.create(apiServiceModule, apiProvider));

    // Built from the RefreshTokenApi and PreferencesStorage providers, so it must follow both.
    // Each repository below gets this provider, so they share one AuthorizedRequestRunner.
    this.sessionHelper =
        DoubleCheck.provider(RepositoryFactory.create(repositoryModule, userApi, apiService));

    // Each repository here is created from its API provider plus sessionHelper. For that reason
    // each API provider is assigned immediately before the repository that uses it.
    this.clientRepository =
        DoubleCheck.provider(FeedRepositoryFactory.create(repositoryModule2, userRepository, sessionHelper));

    this.locationService =
        DoubleCheck.provider(AlbumApiFactory.create(apiServiceModule, apiProvider));

    // GalleryRepository is the only repository in this group that also takes SharedPreferences.
    this.locationRepository =
        DoubleCheck.provider(
            GalleryRepositoryFactory.create(
                repositoryModule2, locationService, sessionHelper, sharedPreferences));

    this.bookingStore =
        DoubleCheck.provider(ShopApiFactory.create(apiServiceModule, apiProvider));

    this.bookingRepository =
        DoubleCheck.provider(ShopRepositoryFactory.create(repositoryModule2, bookingStore, sessionHelper));

    this.favoritesStore =
        DoubleCheck.provider(UploadApiFactory.create(apiServiceModule, apiProvider));

    this.favoritesRepository =
        DoubleCheck.provider(FileRepositoryFactory.create(repositoryModule2, favoritesStore, sessionHelper));

    this.serviceStore =
        DoubleCheck.provider(BookingApiFactory.create(apiServiceModule, apiProvider));

    this.salonRepository =
        DoubleCheck.provider(ProfileRepositoryFactory.create(repositoryModule2, serviceStore, sessionHelper));

    this.appointmentStore =
        DoubleCheck.provider(AppConfigApiFactory.create(apiServiceModule, apiProvider));

    // Because DoubleCheck caches the first result, the three inject targets that read this
    // provider all get the same AppConfigRequests object.
    this.locationTracker =
        DoubleCheck.provider(
            AppConfigRequestsFactory.create(repositoryModule2, appointmentStore, sessionHelper));

    this.chatSocket =
        DoubleCheck.provider(UserDataSourceFactory.create(apiServiceModule, apiProvider));

    this.chatRepository =
        DoubleCheck.provider(MyAccountRepositoryFactory.create(repositoryModule2, chatSocket, sessionHelper));

    this.notificationStore =
        DoubleCheck.provider(EventApiFactory.create(apiServiceModule, apiProvider));

    this.notificationRepository =
        DoubleCheck.provider(EventRequestsFactory.create(repositoryModule2, notificationStore, sessionHelper));

    this.pushClient =
        DoubleCheck.provider(GalleryApiFactory.create(apiServiceModule, apiProvider));

    this.pushRepository =
        DoubleCheck.provider(FeedbackRepositoryFactory.create(repositoryModule2, pushClient, sessionHelper));

    this.reviewStore =
        DoubleCheck.provider(ChatApiFactory.create(apiServiceModule, apiProvider));

    this.reviewRepository =
        DoubleCheck.provider(ChatRepositoryFactory.create(repositoryModule2, reviewStore, sessionHelper));

    this.barberStore =
        DoubleCheck.provider(AddonApiFactory.create(apiServiceModule, apiProvider));

    this.barberRepository =
        DoubleCheck.provider(
            AccountRepositoryFactory.create(repositoryModule2, barberStore, sessionHelper));

    // PopupPrefs depends only on SharedPreferences, so any position after it would work.
    this.profileStorage =
        DoubleCheck.provider(AccountFactory.create(accountModule, sharedPreferences));

    // Picasso receives the same OkHttpClient provider that Retrofit was built with.
    this.picasso =
        DoubleCheck.provider(PicassoFactory.create(networkModule, appContext, retrofit));

    // ImageLoader is built from the Picasso provider, so it must follow it.
    this.chatManager =
        DoubleCheck.provider(ImageLoaderFactory.create(networkModule, picasso));

    // CartBadgeManager takes no other provider, so its place in the order is free.
    this.clientCache =
        DoubleCheck.provider(SessionStoreFactory.create(sessionStoreModule2));

    // The only binding created without a module instance; it needs just SharedPreferences and
    // Gson.
    this.likesStorage =
        DoubleCheck.provider(LikesStorageFactory.create(sharedPreferences, gson));
  }

  /**
   * Sets the cached AppConfigRequests on the service. This is the same instance that BaseActivity
   * and FirebaseNotificationService receive.
   */
  private UserLocationService injectLocationService(UserLocationService instance) {
    UserLocationInjector.injectLocationRepository(instance, locationTracker.get());
    return instance;
  }

  /**
   * Sets 24 dependencies through one overloaded method. Java picks each overload from the declared
   * type of the get() result, which works only because all 24 types differ. The first call to a
   * get() runs that binding's factory, so the first activity injected may construct much of the
   * graph. Later activities reuse the cached objects.
   */
  private BaseActivity injectActivity(BaseActivity instance) {
    ActivityMembersInjector.inject(instance, apiService.get());
    ActivityMembersInjector.inject(instance, userStorage.get());
    ActivityMembersInjector.inject(instance, tokenStorage.get());
    ActivityMembersInjector.inject(instance, analyticsTracker.get());
    ActivityMembersInjector.inject(instance, clientRepository.get());
    ActivityMembersInjector.inject(instance, locationRepository.get());
    ActivityMembersInjector.inject(instance, bookingRepository.get());
    ActivityMembersInjector.inject(instance, favoritesRepository.get());
    ActivityMembersInjector.inject(instance, salonRepository.get());
    ActivityMembersInjector.inject(instance, locationTracker.get());
    ActivityMembersInjector.inject(instance, chatRepository.get());
    ActivityMembersInjector.inject(instance, notificationRepository.get());
    ActivityMembersInjector.inject(instance, pushRepository.get());
    ActivityMembersInjector.inject(instance, reviewRepository.get());
    ActivityMembersInjector.inject(instance, barberRepository.get());
    ActivityMembersInjector.inject(instance, profileStorage.get());
    ActivityMembersInjector.inject(instance, localSettings.get());
    ActivityMembersInjector.inject(instance, chatManager.get());
    ActivityMembersInjector.inject(instance, clientCache.get());
    ActivityMembersInjector.inject(instance, httpClient.get());
    ActivityMembersInjector.inject(instance, settingsRepository.get());
    ActivityMembersInjector.inject(instance, appFacade.get());
    ActivityMembersInjector.inject(instance, likesStorage.get());
    // The raw SharedPreferences instance that most stores above were built from.
    ActivityMembersInjector.inject(instance, sharedPreferences.get());
    return instance;
  }

  /**
   * Every value set here comes from a provider BaseActivity also reads, so this service and the
   * activities share those objects.
   */
  private FirebaseNotificationService injectFirebaseService(FirebaseNotificationService instance) {
    FirebaseNotificationServiceMembersInjector.injectNotificationHandler(instance, analyticsTracker.get());
    FirebaseNotificationServiceMembersInjector.injectPreferences(instance, sharedPreferences.get());
    FirebaseNotificationServiceMembersInjector.injectLocationTracker(instance, locationTracker.get());
    return instance;
  }

  /**
   * Gets the same PreferencesStorage and PushNotifier instances as BaseActivity.
   */
  private ChatService injectChatService(ChatService instance) {
    ChatServiceMembersInjector.injectAccountManager(instance, apiService.get());
    ChatServiceMembersInjector.injectNotificationHandler(instance, analyticsTracker.get());
    return instance;
  }

  /**
   * Each public inject delegates to its helper and drops the returned instance. Injecting one
   * object twice sets the same cached instances again.
   */
  @Override
  public void inject(UserLocationService userLocationService) {
    injectLocationService(userLocationService);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectActivity(baseActivity);
  }

  @Override
  public void inject(FirebaseNotificationService instance) {
    injectFirebaseService(instance);
  }

  @Override
  public void inject(ChatService chatService) {
    injectChatService(chatService);
  }

  /**
   * Collects module instances for build(). Only applicationModule has a setter; every other field
   * stays null until build() fills it.
   */
  public static final class Builder {
    private SessionStorageModule sessionStorageModule;

    private SettingsModule settingsModule;

    private ApplicationModule applicationModule;

    private AccountModule accountModule;

    private StorageModule storageModule;

    private PreferencesStorageFactory preferencesStorageFactory;

    private MenuConfigModule menuConfigModule;

    private RepositoryModule2 repositoryModule2;

    private RepositoryModule repositoryModule;

    private NetworkModule networkModule;

    private DataModule apiServiceModule;

    private PreferencesModule preferencesModule;

    private SessionStoreModule sessionStoreModule;

    private PreferencesModule2 preferencesModule2;

    private AppManagerModule appManagerModule;

    private AppStoreModule appStoreModule;

    private Builder() {
    }

    /**
     * A null module is rejected here with NullPointerException rather than later in build().
     * Calling this twice keeps the last module.
     */
    public DaggerAppComponent.Builder setAppModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Every call makes a new component with its own providers. After the first call, the defaulted
     * modules stay in the builder's fields. A second build() therefore reuses those module objects
     * but creates fresh cached instances, so the two components share no injected objects.
     */
    public AppInjector build() {
      // Nothing outside build() sets this field or the other defaulted modules, so on the first
      // build() each of these branches creates its module with the no-argument constructor.
      if (sessionStorageModule == null) {
        this.sessionStorageModule = new SessionStorageModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      // The application module has no default and must have been set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (preferencesStorageFactory == null) {
        this.preferencesStorageFactory = new PreferencesStorageFactory();
      }
      if (menuConfigModule == null) {
        this.menuConfigModule = new MenuConfigModule();
      }
      if (repositoryModule2 == null) {
        this.repositoryModule2 = new RepositoryModule2();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new DataModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (sessionStoreModule == null) {
        this.sessionStoreModule = new SessionStoreModule();
      }
      if (preferencesModule2 == null) {
        this.preferencesModule2 = new PreferencesModule2();
      }
      if (appManagerModule == null) {
        this.appManagerModule = new AppManagerModule();
      }
      if (appStoreModule == null) {
        this.appStoreModule = new AppStoreModule();
      }
      // Arguments must follow the constructor's parameter order. All sixteen types differ, so
      // swapping any two arguments would not compile.
      return new DaggerAppComponent(
          sessionStorageModule,
          settingsModule,
          applicationModule,
          accountModule,
          storageModule,
          preferencesStorageFactory,
          menuConfigModule,
          repositoryModule2,
          repositoryModule,
          networkModule,
          apiServiceModule,
          preferencesModule,
          sessionStoreModule,
          preferencesModule2,
          appManagerModule,
          appStoreModule);
    }
  }
}
