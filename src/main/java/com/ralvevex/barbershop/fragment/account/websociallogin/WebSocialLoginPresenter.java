/*
 * Connects WebSocialLoginView to the account repository and runs each call in the coroutine
 * context taken from ResourceScope. login exchanges a provider token: success reaches the view as
 * tokens through LoginResultCallback, and errors reach onLoginError. closeCloseables requests the
 * current account and routes it to onLoginSuccess, or an error to onLoginError.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.auth.AccessTokenResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebSocialLoginPresenter extends WebSocialLoginBasePresenter {
    private final ActivityComponent baseContract;
    private final WebSocialLoginView view;

    public WebSocialLoginPresenter(WebSocialLoginView view, ActivityComponent baseContract) {
        this.view = view;
        this.baseContract = baseContract;
    }

    public void login(String accessToken, String loginProvider) {
        baseContract.getMyAccountRepository().loginWithProvider(accessToken, loginProvider, getCoroutineContext(),
                new LoginResultCallback(), new LoginErrorReference(this.view));
    }

    public void closeCloseables() {
        baseContract.getMyAccountRepository().getCurrentAccount(getCoroutineContext(),
                new LoginSuccessReference(this.view), new LoginErrorCallbackReference(this.view));
    }

    public final WebSocialLoginView getView() {
        return this.view;
    }

    /**
     * Success callback of login: takes the AccessTokenResponseModel and hands its access and
     * refresh tokens to onTokensReceived, which in turn starts closeCloseables.
     */
    final class LoginResultCallback extends Lambda implements Function1 {
        LoginResultCallback() {
            super(1);
        }

        public final void onLoginResult(AccessTokenResponseModel it) {
            getView().onTokensReceived(it.getAccessToken(), it.getRefreshToken());
        }

        @Override
        public Object invoke(Object p1) {
            onLoginResult((AccessTokenResponseModel) p1);
            return Unit.INSTANCE;
        }
    }
}
