package com.ralvevex.barbershop.fragment.account;

/**
 * Switches the shared login container between its four screens.
 */
public interface LoginNavigator {
    void goToLogin();

    void goToSignUp();

    void goToForgotPassword();

    void goToSocialLogin(String loginProvider);

    /**
     * The back arrow and the back key of a child screen both lead to sign in.
     */
    default void navigateBack() {
        goToLogin();
    }

    default void handleBackPress() {
        goToLogin();
    }
}
