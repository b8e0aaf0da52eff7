/*
 * Runs the login dialog's network steps through MyAccountRepository, passing each call a coroutine
 * context plus a success and an error callback. Sign-in and registration both store the returned
 * access and refresh tokens, load the current account, save its details, and finally broadcast the
 * login and tell the view it succeeded. Each failure callback sends an error code and message to
 * the view's showError, and password reset reports straight to the view. The callbacks share the
 * view, the repository, the client id and the credential storage taken from the activity component
 * at construction.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.activity.menu.SessionBroadcaster;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.auth.AccessTokenResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import timber.log.Timber;

public final class LoginDialogPresenter2 extends LoginDialogPresenter {

    @NonNull
    private final LoginDialogView view;
    @NonNull
    private final MyAccountRepository loginRepository;
    /**
     * App id from the activity component, sent as the client id on sign-in, registration and
     * password-reset calls.
     */
    private final int clientId;
    @NonNull
    private final PreferencesStorage session;

    public LoginDialogPresenter2(@NonNull LoginDialogView view, @NonNull ActivityComponent baseContract) {
        this.view = view;
        loginRepository = baseContract.getMyAccountRepository();
        clientId = baseContract.getAppId();
        session = baseContract.getAccountStorage();
    }

    /**
     * Last step of the login chain. It hands the view's context, the account storage and the saved
     * account to SessionBroadcaster.logIn, and only then tells the view that login finished.
     */
    private void onAccountSaved(@NonNull Account account) {
        SessionBroadcaster.INSTANCE.logIn(view.getContext(), session, account);
        view.onLoginSuccess();
    }

    /**
     * Saves the fetched account. On success, SaveAccountSuccessHandler calls onAccountSaved; on
     * failure, SaveAccountErrorHandler shows the error in the view.
     */
    private void updateAccount(@NonNull Account it) {
        loginRepository.saveAccountDetails(it, getCoroutineContext(), new LoginDialogPresenter2.SaveAccountSuccessHandler(this), new SaveAccountErrorHandler(view));
    }

    /**
     * Called from both sign-in success handlers once the tokens are stored.
     * LoadAccountSuccessHandler passes the loaded account to updateAccount.
     */
    private void loadAccount() {
        loginRepository.getCurrentAccount(getCoroutineContext(), new LoginDialogPresenter2.LoadAccountSuccessHandler(), new LoadAccountErrorHandler(view));
    }

    @Override
    public void requestPasswordReset(@NonNull String email) {
        loginRepository.confirmEmail(clientId,
                email,
                getCoroutineContext(),
                new ForgotPasswordSuccessHandler(view),
                new ForgotPasswordErrorHandler(view));
    }

    /**
     * Signs in with email and password through signInWithUserName. Success enters the same token,
     * account load and save chain that register uses.
     */
    @Override
    public void login(@NonNull String email, @NonNull String password) {
        loginRepository.signInWithUserName(clientId,
                email,
                password,
                getCoroutineContext(),
                new LoginDialogPresenter2.LoginSuccessHandler(),
                new LoginErrorHandler(view));
    }

    /**
     * Differs from login only in calling signInWithEmail with the device id as well. Both paths
     * end in onAccountSaved when every step succeeds.
     */
    @Override
    public void register(@NonNull String email, @NonNull String password, @NonNull String deviceId) {
        loginRepository.signInWithEmail(clientId,
                email,
                password,
                deviceId,
                getCoroutineContext(),
                new LoginDialogPresenter2.LoginWithDeviceSuccessHandler(),
                new LoginWithDeviceErrorHandler(view));
    }

    @Override
    public void closeCloseables() {
        cancelJob();
    }

    public void cancelJob() {
        Timber.d("requestLoginTypes", new Object[0]);
        loginRepository.fetchServices(getCoroutineContext(), new LoginTypesSuccessHandler(view), new LoginTypesErrorHandler(view));
    }

    /**
     * Non-static inner class, so it can reach updateAccount on the enclosing presenter. invoke
     * casts the result to Account and returns Unit.
     */
    private final class LoadAccountSuccessHandler extends Lambda implements Function1 {

        LoadAccountSuccessHandler() {
            super(1);
        }

        public final void handleLoadedAccount(@NonNull Account it) {
            updateAccount(it);
        }

        public Object invoke(Object var1) {
            handleLoadedAccount((Account)var1);
            return Unit.INSTANCE;
        }

    }

    private final class LoginSuccessHandler extends Lambda implements Function1 {

        LoginSuccessHandler() {
            super(1);
        }

        /**
         * Stores the new tokens before starting the account load, so the credentials are already
         * saved when the rest of the chain runs.
         */
        public final void handleLoginResult(@NonNull AccessTokenResponseModel it) {
            session.saveCredentials(it.getAccessToken(), it.getRefreshToken());
            loadAccount();
        }

        public Object invoke(Object var1) {
            handleLoginResult((AccessTokenResponseModel)var1);
            return Unit.INSTANCE;
        }

    }

    private final class LoginWithDeviceSuccessHandler extends Lambda implements Function1 {

        LoginWithDeviceSuccessHandler() {
            super(1);
        }

        /**
         * Same two steps as LoginSuccessHandler, used for the registration path.
         */
        public final void handleLoginWithDeviceResult(@NonNull AccessTokenResponseModel it) {
            session.saveCredentials(it.getAccessToken(), it.getRefreshToken());
            loadAccount();
        }

        public Object invoke(Object var1) {
            handleLoginWithDeviceResult((AccessTokenResponseModel)var1);
            return Unit.INSTANCE;
        }

    }

    /**
     * Bound to the presenter rather than the view, so a saved account reaches onAccountSaved. The
     * name and signature describe that method for Kotlin reflection.
     */
    private final class SaveAccountSuccessHandler extends FunctionReference implements Function1 {

        SaveAccountSuccessHandler(LoginDialogPresenter2 var1) {
            super(1, var1);
        }

        public final void handleAccountSaved(@NonNull Account p1) {
            ((LoginDialogPresenter2)this.receiver).onAccountSaved(p1);
        }

        public Object invoke(Object var1) {
            handleAccountSaved((Account)var1);
            return Unit.INSTANCE;
        }

        public final String getName() {
            return "onAccountSaved";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(LoginDialogPresenter2.class);
        }

        public final String getSignature() {
            return "onAccountSaved(Lcom/ralvevex/barbershop/account/Account;)V";
        }

    }
}
