/*
 * Fails when the spinner's current selection is position 0, reporting through
 * ToastUtil.showErrorToast and moving focus to the spinner. Any other position passes without
 * touching the UI.
 */
package com.ralvevex.barbershop.util.validation;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ralvevex.barbershop.util.toast.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerValidator implements Validator {
    private final AppCompatSpinner spinner;
    private final int emptyPosition;

    public SpinnerValidator(AppCompatSpinner spinner, int emptyPosition) {
        Intrinsics.checkParameterIsNotNull(spinner, "spinner");
        this.spinner = spinner;
        this.emptyPosition = emptyPosition;
    }

    @Override
    public boolean isValid() {
        // getSelectedItemPosition returns AdapterView.INVALID_POSITION (-1) when nothing is
        // selected, and that value passes this test.
        if (this.spinner.getSelectedItemPosition() == 0) {
            Context context = this.spinner.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "spinner.context");
            Integer messageId = this.emptyPosition;
            ToastUtil.showErrorToast$default(context, messageId, null, 4, null);
            this.spinner.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
