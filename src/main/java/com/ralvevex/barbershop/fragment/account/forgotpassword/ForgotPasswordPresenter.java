/*
 * Presenter that sends a password-reset request through MyAccountRepository.confirmEmail for the
 * app id read from the MenuController, and wires the outcome back to the view through the two
 * function-reference callbacks.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import timber.log.Timber;

public final class ForgotPasswordPresenter extends BaseForgotPasswordPresenter {
    private final ForgotPasswordView view;
    private final MyAccountRepository api;
    private final int accountId;

    public ForgotPasswordPresenter(ForgotPasswordView view, MenuController menuController) {
        super();
        this.view = view;
        api = menuController.getMyAccountRepository();
        accountId = menuController.getAppId();
    }

    @Override
    public void requestPasswordReset(String email) {
        Timber.d("requestForgotPassword", new Object[0]);
        // The scope's coroutine context is passed along, so the request runs in this presenter's
        // ResourceScope context.
        api.confirmEmail(accountId, email, getCoroutineContext(), new ForgotSuccessCallback(view), new ForgotErrorCallback(view));
    }
}
