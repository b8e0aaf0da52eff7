/*
 * Forwards a password change to the account repository and routes the outcome back to the view
 * through two bound callbacks.
 */
package com.ralvevex.barbershop.fragment.changepassword;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;

public final class ChangePasswordPresenterImpl extends ChangePasswordPresenter {

    private final ChangePasswordView view;

    private final MyAccountRepository interactor;

    public ChangePasswordPresenterImpl(ChangePasswordView view, MenuController menuController) {
        this.view = view;
        // The password change goes through the repository taken from getMyAccountRepository.
        interactor = menuController.getMyAccountRepository();
    }

    @Override
    public void changePassword(String currentPassword, String newPassword) {
        // The repository runs under this presenter's inherited coroutine context. On success it
        // reaches view.onPasswordChanged, and on failure it reaches view.onRequestError with a
        // code and a message. No checks happen here; the fragment validates the fields before
        // calling.
        interactor.changePassword(currentPassword, newPassword, getCoroutineContext(),
                new PasswordChangedFunction(view), new RequestErrorFunction(view));
    }
}
