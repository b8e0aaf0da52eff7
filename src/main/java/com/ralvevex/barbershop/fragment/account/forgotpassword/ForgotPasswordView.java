/*
 * Callbacks that a forgot-password screen receives when the reset request finishes.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

public interface ForgotPasswordView {
    void onForgotRequestError(Integer code, String errorMsg);

    void onForgotRequestSuccess();
}
