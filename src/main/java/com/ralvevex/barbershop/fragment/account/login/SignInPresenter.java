/*
 * Presenter that runs sign-in as a chain of repository calls. signInWithUserName returns tokens,
 * which are saved to the account storage; getCurrentAccount then loads the account, which
 * SessionBroadcaster logs in. After that a device token update is started, and the view gets
 * onLoginSuccess without waiting for that update's callbacks. A failure in the sign-in or account
 * step goes to the view's onLoginError, while the token update ignores both outcomes. Each call
 * runs in this scope's coroutine context, and closeCloseables separately fetches the login types
 * for the view.
 */
package com.ralvevex.barbershop.fragment.account.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.activity.menu.SessionBroadcaster;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.auth.AccessTokenResponseModel;
import com.ralvevex.barbershop.device.RegisterGcmDeviceModel;
import com.ralvevex.barbershop.util.DeviceIdUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import timber.log.Timber;

public final class SignInPresenter extends BaseSignInPresenter {
    private final SignInView view;
    private final Context context;
    private final MyAccountRepository api;
    private final int accountId;
    private final PreferencesStorage userSession;
    private final AppConfigRequests tokenApi;
    private final SharedPreferences preferences;

    /**
     * All dependencies are read once from the ActivityComponent at construction.
     */
    public SignInPresenter(SignInView view, Context context, ActivityComponent baseContract) {
        super();
        this.view = view;
        this.context = context;
        api = baseContract.getMyAccountRepository();
        accountId = baseContract.getAppId();
        userSession = baseContract.getAccountStorage();
        tokenApi = baseContract.getAppConfigRequests();
        preferences = baseContract.getPreferences();
    }

    /**
     * Static accessor that lets the nested success callback read the private userSession.
     */
    public static final PreferencesStorage access$getUserSession$p(SignInPresenter presenter) {
        return presenter.userSession;
    }

    public static final void access$onAccountSaved(SignInPresenter presenter, Account account) {
        presenter.onAccountSaved(account);
    }

    private final void onAccountSaved(Account account) {
        // The session is logged in before saveFirebaseToken and onLoginSuccess run.
        SessionBroadcaster.INSTANCE.logIn(context, userSession, account);
        saveFirebaseToken();
        view.onLoginSuccess();
    }

    public static final void access$saveAccount(SignInPresenter presenter) {
        presenter.saveAccount();
    }

    private final void saveAccount() {
        Timber.d("saveAccount", new Object[0]);
        // Local function reference with this presenter as receiver, so the repository's account
        // result reaches the private onAccountSaved.
        final class AccountSavedCallback extends FunctionReference implements Function1 {
            AccountSavedCallback(SignInPresenter presenter) {
                super(1, presenter);
            }

            public final void invoke(Account account) {
                SignInPresenter.access$onAccountSaved((SignInPresenter) receiver, account);
            }

            @Override
            public final String getName() {
                return "onAccountSaved";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SignInPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "onAccountSaved(Lcom/ralvevex/barbershop/account/Account;)V";
            }

            @Override
            public Object invoke(Object account) {
                invoke((Account) account);
                return Unit.INSTANCE;
            }
        }
        // Reached only from the sign-in success path, after saveCredentials has stored the tokens.
        api.getCurrentAccount(getCoroutineContext(), new AccountSavedCallback(this), new SaveAccountErrorCallback(view));
    }

    private final void saveFirebaseToken() {
        String deviceId = DeviceIdUtils.getDeviceId(context);
        String storedToken = preferences.getString("fire_base_token", "");
        // If getString yields null despite the default, the token falls back to an empty string,
        // so the model never receives null.
        String firebaseToken = storedToken == null ? "" : storedToken;
        RegisterGcmDeviceModel model = new RegisterGcmDeviceModel(firebaseToken, deviceId);
        // Both callbacks are no-ops, so the outcome of the registration does not affect sign-in.
        tokenApi.updateAppConfig(model, getCoroutineContext(), EmptySuccessCallback.INSTANCE, EmptyErrorCallback.INSTANCE);
    }

    @Override
    public void requestSignIn(String email, String password) {
        final class SignInSuccessCallback extends Lambda implements Function1 {
            SignInSuccessCallback() {
                super(1);
            }

            public final void invoke(AccessTokenResponseModel it) {
                // The access and refresh tokens are stored before saveAccount starts the account
                // fetch.
                SignInPresenter.access$getUserSession$p(SignInPresenter.this).saveCredentials(it.getAccessToken(), it.getRefreshToken());
                SignInPresenter.access$saveAccount(SignInPresenter.this);
            }

            @Override
            public Object invoke(Object it) {
                invoke((AccessTokenResponseModel) it);
                return Unit.INSTANCE;
            }
        }
        // Password grant of POST Token (signInWithEmail with a device id is the registration).
        api.signInWithUserName(accountId, email, password, getCoroutineContext(), new SignInSuccessCallback(), new SignInErrorCallback(view));
    }

    @Override
    public void closeCloseables() {
        // Fetches the available login types; the list goes to onGetLoginTypesSuccess and any
        // failure goes to onLoginError.
        api.fetchServices(getCoroutineContext(), new LoginTypesSuccessCallback(view), new LoginTypesErrorCallback(view));
    }
}
