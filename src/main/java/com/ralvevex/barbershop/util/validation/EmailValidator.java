/*
 * Checks an email EditText with PasswordRules.isValidEmail and reports a failure through the first
 * available channel: the TextInputLayout error, then a separate hint TextView, then the field's
 * own hint and background tint, and last an error toast. The colour steps run only when the field
 * has a background and both colours are non-zero. A failed check always focuses the field and
 * returns false.
 */
package com.ralvevex.barbershop.util.validation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmailValidator implements Validator {

    private final EditText emailEdit;
    private final TextInputLayout inputLayout;
    private final TextView hintView;
    /**
     * Colour ints where 0 means unset; both must be non-zero for any tint to apply.
     */
    private final int errorColor;
    private final int normalColor;
    /**
     * Taken once from the field and used for the layout error text.
     */
    private final Resources resources;

    public EmailValidator(EditText emailEdit, TextInputLayout inputLayout) {
        // Mask 28 is 4 + 8 + 16, so hintView, errorColor and normalColor default to null, 0 and 0,
        // while inputLayout is kept as given.
        this(emailEdit, inputLayout, null, 0, 0, 28, null);
    }

    public EmailValidator(EditText emailEdit, TextInputLayout inputLayout,
                          TextView hintView, int errorColor, int normalColor) {
        Intrinsics.checkParameterIsNotNull(emailEdit, "emailEdit");
        this.emailEdit = emailEdit;
        this.inputLayout = inputLayout;
        this.hintView = hintView;
        this.errorColor = errorColor;
        this.normalColor = normalColor;
        Resources editResources = this.emailEdit.getResources();
        Intrinsics.checkExpressionValueIsNotNull(editResources, "emailEdit.resources");
        this.resources = editResources;
    }

    // Fills in defaults for the arguments whose bits are set in the mask.
    public EmailValidator(EditText emailEdit, TextInputLayout inputLayout, TextView hintView, int errorColor, int normalColor,
                          int mask, DefaultConstructorMarker marker) {
        // Each bit matches one argument: 2 for inputLayout, 4 for hintView, 8 for errorColor and
        // 16 for normalColor. emailEdit has no bit and is always passed through.
        this(emailEdit, (mask & 2) != 0 ? null : inputLayout, (mask & 4) != 0 ? null : hintView,
                (mask & 8) != 0 ? 0 : errorColor, (mask & 16) != 0 ? 0 : normalColor);
    }

    @Override
    public boolean isValid() {
        Integer emptyFieldMessageId = R.string.EMPTY_FIELD;
        // The text is checked as typed, without trimming, and every failure path uses the
        // EMPTY_FIELD string.
        if (!PasswordRules.isValidEmail(this.emailEdit.getText().toString())) {
            if (this.inputLayout != null) {
                this.inputLayout.setError(this.resources.getString(R.string.EMPTY_FIELD));
            } else if (this.hintView != null) {
                TextView hint = this.hintView;
                ViewKt.visible(hint);
                hint.setText(hint.getResources().getString(R.string.EMPTY_FIELD));
                if (this.emailEdit.getBackground() != null && this.errorColor != 0 && this.normalColor != 0) {
                    ViewKt.tintBackground(this.emailEdit, this.normalColor);
                }
            } else if (this.emailEdit.getBackground() != null && this.errorColor != 0 && this.normalColor != 0) {
                this.emailEdit.getBackground().mutate().setColorFilter(this.normalColor, PorterDuff.Mode.SRC_ATOP);
                this.emailEdit.setHint(this.emailEdit.getResources().getString(R.string.EMPTY_FIELD));
                this.emailEdit.setHintTextColor(this.normalColor);
            } else {
                Context context = this.emailEdit.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "emailEdit.context");
                // Mask 4 nulls the text, so the toast shows the EMPTY_FIELD message id.
                ToastUtil.showErrorToast$default(context, emptyFieldMessageId, null, 4, null);
            }

            this.emailEdit.requestFocus();
            return false;
        } else {
            // A pass resets only the channel the failure path would use: the layout error goes
            // back to null, or the hint view goes through ViewKt.gone.
            if (this.inputLayout != null) {
                this.inputLayout.setError(null);
            } else if (this.hintView != null) {
                ViewKt.gone(this.hintView);
                if (this.emailEdit.getBackground() != null && this.errorColor != 0 && this.normalColor != 0) {
                    ViewKt.tintBackground(this.emailEdit, this.errorColor);
                }
            } else if (this.emailEdit.getBackground() != null && this.errorColor != 0 && this.normalColor != 0) {
                this.emailEdit.getBackground().mutate().setColorFilter(this.errorColor, PorterDuff.Mode.SRC_ATOP);
            }

            return true;
        }
    }
}
