/*
 * Callbacks that a sign-in screen receives: login success, the fetched login types, and errors as
 * a boxed code with a message.
 */
package com.ralvevex.barbershop.fragment.account.login;

import com.ralvevex.barbershop.auth.LoginTypeModel;

import java.util.List;

public interface SignInView {
    void onLoginSuccess();

    void onGetLoginTypesSuccess(List<LoginTypeModel> loginTypes);

    void onLoginError(Integer code, String errorMsg);
}
