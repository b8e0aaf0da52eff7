/*
 * Signs a user up by email in three chained asynchronous steps. First, register signs in with the
 * email, password and device id, and stores the returned access and refresh tokens. Next, the
 * current account is fetched; it is broadcast as the logged-in session and the view is told of
 * success. Last, the push token and device id are sent to the app config service with callbacks
 * that ignore the outcome. A failure in either of the first two steps reaches the view's
 * onRegisterError; a failure in the last is dropped.
 */
package com.ralvevex.barbershop.fragment.account.signup;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.SessionBroadcaster;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.device.RegisterGcmDeviceModel;
import com.ralvevex.barbershop.util.DeviceIdUtils;

import kotlin.Unit;
import timber.log.Timber;

public final class RegistrationPresenter extends SignUpPresenter {

    private final SignUpListener view;
    private final int accountId;
    private final MyAccountRepository apiClient;
    private final PreferencesStorage accountStore;
    private final AppConfigRequests accountService;
    private final SharedPreferences preferences;
    private final Context context;

    public RegistrationPresenter(@NonNull SignUpListener view,
                                 @NonNull Context context,
                                 @NonNull MenuController menuController) {
        this.view = view;
        this.context = context;
        apiClient = menuController.getMyAccountRepository();
        // The controller's app id, passed as the first argument of signInWithEmail.
        accountId = menuController.getAppId();
        accountStore = menuController.getAccountStorage();
        accountService = menuController.getAppConfigRequests();
        preferences = menuController.getPreferences();
    }

    @Override
    public void register(@NonNull String email,
                         @NonNull String password,
                         @NonNull String deviceId){
        Timber.d("registerUser", new Object[0]);
        apiClient.signInWithEmail(accountId,
                email,
                password,
                deviceId,
                getScope(),
                it -> {
                    // The tokens are saved before triggerSaveAccount runs, so the store already
                    // holds them when the account request is issued.
                    accountStore.saveCredentials(it.getAccessToken(), it.getRefreshToken());
                    triggerSaveAccount();
                    return Unit.INSTANCE;
                },
                new SignupErrorHandler(view)
        );
    }

    private void triggerSaveAccount(){
        Timber.d("saveAccount", new Object[0]);
        apiClient.getCurrentAccount(getScope(), account -> {
                    onRegisterSuccess(account);
                    return Unit.INSTANCE;
                },
                new SignupErrorForwarder(view));
    }

    private void onRegisterSuccess(Account account){
        // The session is logged in before the view callback, so it is already set when the view
        // reacts.
        SessionBroadcaster.INSTANCE.logIn(context, accountStore, account);
        view.onRegisterSuccess();
        cancelJob();
    }

    private void cancelJob(){
        String deviceId = DeviceIdUtils.getDeviceId(context);
        String storedToken = preferences.getString("fire_base_token", "");
        // Falls back to an empty string if the stored value is null, so RegisterGcmDeviceModel
        // never receives a null token.
        String fireBaseToken = storedToken == null ? "" : storedToken;
        RegisterGcmDeviceModel registerDevice = new RegisterGcmDeviceModel(fireBaseToken, deviceId);
        // Neither the success nor the failure of this request changes the view or the stored
        // session, because both callbacks are no-ops.
        accountService.updateAppConfig(
                registerDevice,
                getScope(),
                NoOpCompletion.INSTANCE,
                NoOpErrorAction.INSTANCE
        );
    }

}
