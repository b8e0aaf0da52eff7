package com.ralvevex.barbershop.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.api.ConfigApi;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import com.ralvevex.barbershop.appconfig.config.AppConfig;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.model.app.menu.MenuConfig;
import com.ralvevex.barbershop.auth.AccessTokenResponseModel;
import com.ralvevex.barbershop.util.network.RequestUtils;
import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import backend.Backend;
import dagger.internal.DoubleCheck;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevex.barbershop.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer as DaggerAppComponent wires it (same factories, same order), against the backend
 * stand-in: sign-in and the session tokens, the 401 refresh and replay, config and menu storage.
 * The API services are created as DataModule creates them (retrofit.create): DataModule and
 * ClientApi wait for model classes of other areas.
 */
@RunWith(AppTestRunner.class)
public class DataGraphTest {

    private static Backend backend;

    private Provider<SharedPreferences> preferences;
    private Provider<Gson> gson;
    private Provider<PreferencesStorage> session;
    private Provider<Retrofit> retrofit;
    private Provider<AuthorizedRequestRunner> runner;
    private SessionApi sessionApi;
    private AppConfigRequests configRequests;
    private int appId;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend.url");
    }

    @Before
    public void wireGraph() {
        ApplicationModule applicationModule = new ApplicationModule(RuntimeEnvironment.getApplication());
        NetworkModule networkModule = new NetworkModule();
        Provider<Application> application = DoubleCheck.provider(ApplicationProvidesFactory.create(applicationModule));
        preferences = DoubleCheck.provider(PreferencesProvidesFactory.create(new PreferencesModule(), application));
        Provider<UnreadChatsPrefs> unreadChats = DoubleCheck.provider(StorageFactory.create(new StorageModule(), preferences));
        gson = DoubleCheck.provider(GsonFactory.create(networkModule));
        session = DoubleCheck.provider(SessionStorageFactory.create(new SessionStorageModule(), preferences, unreadChats, gson));
        Provider<Context> context = DoubleCheck.provider(ContextProvidesFactory.create(applicationModule));
        Provider<PageController> appIdStorage = DoubleCheck.provider(AppStoreFactory.create(new AppStoreModule(), context, preferences));
        Provider<Cache> cache = DoubleCheck.provider(CacheFactory.create(networkModule, application));
        Provider<OkHttpClient> client = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, session, appIdStorage, cache, context));
        retrofit = DoubleCheck.provider(RetrofitFactory.create(networkModule, gson, client));
        Provider<RefreshTokenApi> refreshApi = () -> retrofit.get().create(RefreshTokenApi.class);
        runner = DoubleCheck.provider(RepositoryFactory.create(new RepositoryModule(), refreshApi, session));
        configRequests = new AppConfigRequests(retrofit.get().create(ConfigApi.class), runner.get());
        sessionApi = retrofit.get().create(SessionApi.class);
        appId = appIdStorage.get().getCount();
    }

    @Test
    public void signInStoresTheTokensThatAuthorizeLaterRequests() throws Exception {
        signIn("ann.murphy@example.com", "haircut1");
        assertTrue(session.get().isRemembered());
        assertTrue(profile() instanceof JsonObject);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        signIn("ben.okafor@example.com", "fade2024");
        String expired = session.get().getToken();
        backend.expireAccessTokens();

        assertTrue(profile() instanceof JsonObject);
        assertNotEquals(expired, session.get().getToken());
    }

    @Test
    public void aWrongPasswordReportsTheServerMessageAndStoresNothing() throws Exception {
        session.get().init(null);
        Object failure = signIn("ann.murphy@example.com", "wrong-password");
        assertEquals(R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID + " ERROR_USERNAME_OR_PASSWORD_IS_INVALID", failure);
        assertFalse(session.get().isRemembered());
    }

    @Test
    public void configAndMenuSurviveTheStorageRoundTrip() throws Exception {
        AppConfig config = await(configRequests.getAppConfigItem(appId));
        MenuConfig menu = await(configRequests.getAppConfig());
        appConfigStorage().setFilter(config);
        menuConfigStorage().setMenuConfig(menu);

        PageDataStore storedConfig = appConfigStorage();
        SettingsStore storedMenu = menuConfigStorage();
        assertTrue(storedConfig.hasItems());
        Gson json = gson.get();
        assertEquals(json.toJson(config.getBrand()), json.toJson(storedConfig.getStatus()));
        assertEquals(json.toJson(config.getStyle()), json.toJson(storedConfig.getPrice()));
        assertEquals(config.isPrivate(), storedConfig.isLoading());
        assertEquals(json.toJson(menu), json.toJson(storedMenu.getMenuConfig()));
        assertEquals(menu.getNavigationMenuItems().size(), storedMenu.getNavigationItems().size());
    }

    private PageDataStore appConfigStorage() {
        return AccountManagerFactory.create(new PreferencesStorageFactory(), preferences, gson,
                UserPreferencesFactory.create(new PreferencesModule2(), preferences)).get();
    }

    private SettingsStore menuConfigStorage() {
        return MenuConfigStorageFactory.create(new MenuConfigModule(), preferences, gson).get();
    }

    /** ClientApi's sign-in and profile calls. */
    interface SessionApi {
        @FormUrlEncoded
        @POST("Token")
        Deferred<AccessTokenResponseModel> login(@Field("username") String email, @Field("password") String password,
                @Field("grant_type") String grantType, @Field("role") int role, @Field("appId") int appId);

        @GET("Client/AppProfile")
        Deferred<JsonObject> profile();
    }

    /** Signs in the way the sign-in screens do (tokens saved on success); the failure as "resId message". */
    private Object signIn(String email, String password) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        RequestUtils.runAsync(sessionApi.login(email, password, "password", 1, appId), Dispatchers.getIO(), tokens -> {
            session.get().saveCredentials(tokens.getAccessToken(), tokens.getRefreshToken());
            result.complete(tokens);
            return Unit.INSTANCE;
        }, (messageResId, description) -> {
            result.complete(messageResId + " " + description);
            return Unit.INSTANCE;
        }, runner.get());
        return result.get(10, TimeUnit.SECONDS);
    }

    private Object profile() throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        RequestUtils.runAsync(sessionApi.profile(), Dispatchers.getIO(), profile -> {
            result.complete(profile);
            return Unit.INSTANCE;
        }, (messageResId, description) -> {
            result.complete(messageResId + " " + description);
            return Unit.INSTANCE;
        }, runner.get());
        return result.get(10, TimeUnit.SECONDS);
    }

    private static <T> T await(Deferred<T> deferred) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> deferred.await(continuation));
    }
}
