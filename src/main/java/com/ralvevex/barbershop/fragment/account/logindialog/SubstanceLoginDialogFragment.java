/*
 * Login dialog variant using the substance layout with plain Buttons, each given a bordered
 * background in the brand colour. Its getters return null, so the base class skips every progress
 * step and only validates and submits.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

public class SubstanceLoginDialogFragment extends BaseLoginDialogFragment {

    /**
     * Makes a new drawable for each button, so the buttons do not share one background instance.
     */
    private void styleButtons(Button... buttons) {
        for (Button button: buttons) {
            Drawable bg = ButtonDrawables.borderedButtonDrawable(getResources(),
                    host.getBrandColor());
            button.setBackground(bg);
        }
    }

    public static SubstanceLoginDialogFragment newInstance() {
        return new SubstanceLoginDialogFragment();
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_substance_fragment_login;
    }

    @Override
    CircularProgressButton getForgotPasswordButton() {
        // Null here means the base class never starts, completes or reverts progress on the
        // forgot-password button.
        return null;
    }

    @Override
    CircularProgressButton getLoginButton() {
        return null;
    }

    @Override
    CircularProgressButton getSignUpButton() {
        return null;
    }

    @Override
    void setupButtons(View rootView) {
        Button loginButton = (Button)rootView.findViewById(R.id.login_button);
        Button signUpButton = (Button)rootView.findViewById(R.id.sign_up_button);
        Button forgotPasswordButton = (Button)rootView.findViewById(R.id.forgot_password_button);

        // Only login and sign-up are forced visible; the forgot-password button keeps whatever
        // visibility the layout gives it.
        loginButton.setVisibility(View.VISIBLE);
        signUpButton.setVisibility(View.VISIBLE);
        styleButtons(loginButton, signUpButton, forgotPasswordButton);
        // Clicks go to the base handlers, which do all the validation and submission.
        signUpButton.setOnClickListener(v -> {
            onSignUpClicked();
        });
        loginButton.setOnClickListener(v -> {
            onLoginClicked();
        });
        forgotPasswordButton.setOnClickListener(v -> {
            onForgotPasswordClicked();
        });
    }
}
