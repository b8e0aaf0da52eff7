/*
 * Checks a phone field with PasswordRules.isValidPhone. A failure is reported in the optional
 * TextInputLayout or as an error toast, and the field is then focused.
 */
package com.ralvevex.barbershop.util.validation;

import android.content.Context;
import android.widget.EditText;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.EditTextKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneValidator implements Validator {
    private final TextInputLayout inputLayout;
    private final EditText phoneEdit;
    /**
     * Resolved once in the constructor from the field's resources, so the layout path does no
     * lookup per check; the toast path resolves the same id again.
     */
    private final String errorMessage;

    public PhoneValidator(TextInputLayout inputLayout, EditText phoneEdit) {
        Intrinsics.checkParameterIsNotNull(phoneEdit, "phoneEdit");
        this.inputLayout = inputLayout;
        this.phoneEdit = phoneEdit;
        String message = this.phoneEdit.getResources().getString(R.string.WRONG_PHONE_NUMBER_VALIDATION);
        Intrinsics.checkExpressionValueIsNotNull(message, "phoneEdit.resources.getS\u2026_PHONE_NUMBER_VALIDATION)");
        this.errorMessage = message;
    }

    @Override
    public boolean isValid() {
        // The check runs on EditTextKt.trimmedText(phoneEdit), not on the raw text.
        if (!PasswordRules.isValidPhone(EditTextKt.trimmedText(this.phoneEdit))) {
            TextInputLayout layout = this.inputLayout;
            if (layout != null) {
                layout.setError(this.errorMessage);
            } else {
                Context context = this.phoneEdit.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "phoneEdit.context");
                Integer messageId = R.string.WRONG_PHONE_NUMBER_VALIDATION;
                // Mask 4 leaves messageText null, so showErrorToast uses this id.
                ToastUtil.showErrorToast$default(context, messageId, null, 4, null);
            }

            this.phoneEdit.requestFocus();
            return false;
        } else {
            // A pass resets the layout error to null; with no layout it changes nothing on screen.
            TextInputLayout layout = this.inputLayout;
            if (layout != null) {
                layout.setError(null);
            }

            return true;
        }
    }
}
