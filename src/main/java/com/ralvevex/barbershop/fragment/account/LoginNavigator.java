package com.ralvevex.barbershop.fragment.account;

/**
 * Switches the shared login container between its four screens.
 */
public interface LoginNavigator {
    void goToLogin();

    void goToSignUp();

    void goToForgotPassword();

    void goToSocialLogin(String loginProvider);
}
