/*
 * Login dialog variant using the blueberry layout and real CircularProgressButtons, so the base
 * class can show, complete and revert progress on login, sign-up and forgot-password requests.
 * setupButtons finds the three buttons, makes them visible, colours them with the brand colour and
 * routes their clicks to the base handlers.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ButtonStyles;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

public class BlueberryLoginDialogFragment extends BaseLoginDialogFragment {

    /**
     * These fields belong to this subclass; the base class reaches them only through the getters
     * below, which return null until setupButtons has run.
     */
    private CircularProgressButton mLoginButton, mSignUpButton, mForgotPasswordButton;

    public static BlueberryLoginDialogFragment newInstance() {
        return new BlueberryLoginDialogFragment();
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_blueberry_fragment_login;
    }

    @Override
    CircularProgressButton getForgotPasswordButton() {
        return mForgotPasswordButton;
    }

    @Override
    CircularProgressButton getLoginButton() {
        return mLoginButton;
    }

    @Override
    CircularProgressButton getSignUpButton() {
        return mSignUpButton;
    }

    @Override
    void setupButtons(View rootView) {
        mLoginButton = (CircularProgressButton) rootView.findViewById(R.id.login_button);
        mSignUpButton = (CircularProgressButton) rootView.findViewById(R.id.sign_up_button);
        mForgotPasswordButton = (CircularProgressButton) rootView.findViewById(R.id.forgot_password_button);

        // All three are forced visible whatever the layout's initial state, then styled with
        // host.getBrandColor().
        mSignUpButton.setVisibility(View.VISIBLE);
        mLoginButton.setVisibility(View.VISIBLE);
        mForgotPasswordButton.setVisibility(View.VISIBLE);

        // Colours all three buttons with the host's brand colour in a single call.
        ButtonStyles.styleProgressButtons(host.getBrandColor(), mForgotPasswordButton,
                mLoginButton, mSignUpButton);
        // Each click goes to the base handler, which validates the input before starting progress.
        mSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignUpClicked();
            }
        });
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClicked();
            }
        });
        mForgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPasswordClicked();
            }
        });
    }
}
