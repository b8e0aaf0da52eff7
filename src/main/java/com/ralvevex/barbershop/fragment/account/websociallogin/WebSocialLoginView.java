/*
 * Callbacks the presenter drives: tokens from a provider login, then the fetched account or an
 * error status and message.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import com.ralvevex.barbershop.account.Account;

public interface WebSocialLoginView {
    void onTokensReceived(String accessToken, String refreshToken);

    void onLoginSuccess(Account account);

    void onLoginError(Integer statusCode, String error);
}
