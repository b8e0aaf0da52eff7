/*
 * Contract the login dialog needs from its presenter: the three account requests, plus
 * closeCloseables, which is called while the dialog is being created.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class LoginDialogPresenter extends ResourceScope {

    abstract void login(String email, String password);
    abstract void register(String email, String password, String deviceId);
    abstract void requestPasswordReset(String email);

    abstract void closeCloseables();
}
