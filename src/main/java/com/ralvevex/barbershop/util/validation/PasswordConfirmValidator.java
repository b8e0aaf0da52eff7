/*
 * Checks that the confirmation field repeats the password exactly. A mismatch is reported in the
 * optional TextInputLayout or, without one, as an error toast with the
 * WRONG_PASSWORD_CONFIRM_VALIDATION string.
 */
package com.ralvevex.barbershop.util.validation;

import android.content.Context;
import android.content.res.Resources;
import android.widget.EditText;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordConfirmValidator implements Validator {
    private final TextInputLayout inputLayout;
    private final EditText passwordEdit;
    private final EditText confirmPasswordEdit;
    /**
     * Taken from the password field at construction and used only for the layout error text.
     */
    private final Resources resources;

    public PasswordConfirmValidator(TextInputLayout inputLayout, EditText passwordEdit, EditText confirmPasswordEdit) {
        Intrinsics.checkParameterIsNotNull(passwordEdit, "passwordEdit");
        Intrinsics.checkParameterIsNotNull(confirmPasswordEdit, "confirmPasswordEdit");
        this.inputLayout = inputLayout;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        Resources passwordResources = this.passwordEdit.getResources();
        Intrinsics.checkExpressionValueIsNotNull(passwordResources, "passwordEdit.resources");
        this.resources = passwordResources;
    }

    @Override
    public boolean isValid() {
        // Plain string equality with no trimming: "abc" against "abc " fails, and two empty fields
        // pass, so emptiness is not checked here.
        if (!Intrinsics.areEqual(this.passwordEdit.getText().toString(), this.confirmPasswordEdit.getText().toString())) {
            TextInputLayout layout = this.inputLayout;
            if (layout != null) {
                layout.setError(this.resources.getString(R.string.WRONG_PASSWORD_CONFIRM_VALIDATION));
            } else {
                Context context = this.passwordEdit.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "passwordEdit.context");
                Integer messageId = R.string.WRONG_PASSWORD_CONFIRM_VALIDATION;
                // Mask 4 nulls the message text, so the toast shows this resource's string.
                ToastUtil.showErrorToast$default(context, messageId, null, 4, null);
            }

            // Focus moves to the confirmation field on both failure paths.
            this.confirmPasswordEdit.requestFocus();
            return false;
        } else {
            // A match clears a layout error left by an earlier failed check.
            TextInputLayout layout = this.inputLayout;
            if (layout != null) {
                layout.setError(null);
            }

            return true;
        }
    }
}
