/*
 * Requires a CheckBox to be ticked and reports a failure in a separate TextView instead of a
 * toast.
 */
package com.ralvevex.barbershop.util.validation;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxValidator implements Validator {
    private final CheckBox checkBox;
    private final TextView errorView;
    private final int errorMessageRes;

    public CheckBoxValidator(CheckBox cb, TextView tvWithErrorMsg, int errorMessageRes) {
        Intrinsics.checkParameterIsNotNull(cb, "cb");
        Intrinsics.checkParameterIsNotNull(tvWithErrorMsg, "tvWithErrorMsg");
        this.checkBox = cb;
        this.errorView = tvWithErrorMsg;
        this.errorMessageRes = errorMessageRes;
    }

    @Override
    public boolean isValid() {
        // An unticked box calls ViewKt.visible on errorView, fills it from errorMessageRes and
        // focuses the box. A ticked box calls ViewKt.gone on errorView instead, so a later pass
        // clears an old error.
        if (!this.checkBox.isChecked()) {
            TextView view = this.errorView;
            ViewKt.visible(view);
            view.setText(view.getResources().getString(this.errorMessageRes));
            this.checkBox.requestFocus();
            return false;
        } else {
            ViewKt.gone(this.errorView);
            return true;
        }
    }
}
