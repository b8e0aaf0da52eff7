/*
 * Requires the field's text, as returned by EditTextKt.trimmedText, to be non-empty. It shows
 * errorMessageRes in the TextInputLayout when one is given, and as an error toast when the layout
 * is null.
 */
package com.ralvevex.barbershop.util.validation;

import android.content.Context;
import android.widget.EditText;

import com.ralvevex.barbershop.util.android.EditTextKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class NotEmptyValidator implements Validator {
    private final TextInputLayout inputLayout;
    private final EditText editText;
    private final int errorMessageRes;

    public NotEmptyValidator(TextInputLayout inputLayout, EditText editText, int errorMessageRes) {
        Intrinsics.checkParameterIsNotNull(editText, "editText");
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.errorMessageRes = errorMessageRes;
    }

    @Override
    public boolean isValid() {
        // Both failure paths end by focusing the field. A pass resets the layout error to null;
        // without a layout there is nothing to reset.
        if (EditTextKt.trimmedText(this.editText).length() == 0) {
            TextInputLayout layout = this.inputLayout;
            if (layout != null) {
                layout.setError(layout.getResources().getString(this.errorMessageRes));
            } else {
                Context context = this.editText.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "editText.context");
                // Boxed because showErrorToast takes a nullable Integer; mask 4 leaves the text
                // null, so this id is what appears.
                Integer messageId = this.errorMessageRes;
                ToastUtil.showErrorToast$default(context, messageId, null, 4, null);
            }

            this.editText.requestFocus();
            return false;
        } else {
            TextInputLayout layout = this.inputLayout;
            if (layout != null) {
                layout.setError(null);
            }

            return true;
        }
    }
}
