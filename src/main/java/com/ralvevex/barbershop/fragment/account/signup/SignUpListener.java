package com.ralvevex.barbershop.fragment.account.signup;

/**
 * What a sign-up screen hears from its presenter.
 */
public interface SignUpListener {
    void onRegisterSuccess();

    /**
     * code is a string resource id or null, message the server's text or null.
     */
    void onRegisterError(Integer code, String message);
}
