/*
 * Checks the password field against PasswordRules and reports the result through the first channel
 * available: the TextInputLayout error, else a separate error TextView with an optional background
 * stroke recolor, else an error toast. A valid result clears whatever that channel shows. An
 * invalid one also moves focus to the field so the user lands on it.
 */
package com.ralvevex.barbershop.util.validation;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordValidator implements Validator {

    private final EditText passwordEdit;
    private final TextInputLayout inputLayout;
    private final TextView errorView;
    private final int errorDrawableRes;
    private final int errorColorRes;

    /**
     * Leaves the error view null and both resource ids zero, so feedback goes through the input
     * layout, or through a toast when that is null too.
     */
    public PasswordValidator(EditText passwordEdit, TextInputLayout inputLayout) {
        this(passwordEdit, inputLayout, null, 0, 0);
    }

    public PasswordValidator(EditText passwordEdit, TextInputLayout inputLayout, TextView errorView,
                             int errorDrawableRes, int errorColorRes) {
        this.passwordEdit = passwordEdit;
        this.inputLayout = inputLayout;
        this.errorView = errorView;
        this.errorDrawableRes = errorDrawableRes;
        this.errorColorRes = errorColorRes;
    }

    @Override
    public boolean isValid() {
        // Validates the field's current text on each call, so the result follows later edits.
        if (PasswordRules.isValidPassword(passwordEdit.getText().toString())) {
            if (inputLayout != null) {
                inputLayout.setError(null);
            } else {
                if (errorView != null) {
                    ViewKt.gone(errorView);
                    // Zero resource ids mean none were supplied, so the stroke is only recolored
                    // when both are set and the field has a background to tint.
                    if ((passwordEdit.getBackground() != null) && (errorDrawableRes != 0) && (errorColorRes != 0)) {
                        ViewKt.colorizeBackgroundStroke(passwordEdit, errorDrawableRes);
                    }
                }
            }

            return true;
        } else {
            if (inputLayout != null) {
                inputLayout.setError(inputLayout.getResources().getString(R.string.WRONG_PASSWORD_VALIDATION));
            } else if (errorView != null) {
                ViewKt.visible(errorView);
                errorView.setText(errorView.getResources().getString(R.string.WRONG_PASSWORD_VALIDATION));

                if ((passwordEdit.getBackground() != null) && (errorDrawableRes != 0) && (errorColorRes != 0)) {
                    ViewKt.colorizeBackgroundStroke(passwordEdit, errorColorRes);
                }
            } else {
                Context context = passwordEdit.getContext();
                ToastUtil.showErrorToast$default(context, R.string.WRONG_PASSWORD_VALIDATION, null, 4, null);
            }

            passwordEdit.requestFocus();
            return false;
        }
    }

}
