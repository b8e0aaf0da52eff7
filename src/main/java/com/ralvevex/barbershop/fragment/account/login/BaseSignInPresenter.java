/*
 * Abstract sign-in presenter contract, scoped by ResourceScope, for requesting a sign-in with
 * credentials and for running closeCloseables.
 */
package com.ralvevex.barbershop.fragment.account.login;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class BaseSignInPresenter extends ResourceScope {
    public abstract void requestSignIn(String email, String password);

    public abstract void closeCloseables();
}
