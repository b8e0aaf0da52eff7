/*
 * Callbacks a LoginDialogPresenter uses to report to the dialog: login success, available login
 * types, a sent password reset and errors, plus access to a Context.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import android.content.Context;

import com.ralvevex.barbershop.fragment.account.OnLoginCompletedListener;
import com.ralvevex.barbershop.auth.LoginTypeModel;

import java.util.List;

public interface LoginDialogView extends OnLoginCompletedListener {

    void onLoginSuccess();

    Context getContext();
    void showLoginTypes(List<LoginTypeModel> loginTypes);
    void onPasswordResetSent();
    void showError(Integer errorCode, String errorMessage);
}
