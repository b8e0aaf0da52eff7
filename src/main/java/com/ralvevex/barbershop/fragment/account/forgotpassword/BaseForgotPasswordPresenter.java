/*
 * Abstract presenter contract for requesting a password reset by email, scoped by ResourceScope.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class BaseForgotPasswordPresenter extends ResourceScope {
    public abstract void requestPasswordReset(String email);
}
