/*
 * Rejects a country Spinner left on its placeholder row, given as emptyPosition, with an info
 * toast and focus on the spinner.
 */
package com.ralvevex.barbershop.util.validation;

import android.content.Context;
import android.widget.Spinner;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CountryValidator implements Validator {
    private final Spinner countrySpinner;
    private final int emptyPosition;

    public CountryValidator(Spinner countrySpinner, int emptyPosition) {
        Intrinsics.checkParameterIsNotNull(countrySpinner, "countrySpinner");
        this.countrySpinner = countrySpinner;
        this.emptyPosition = emptyPosition;
    }

    @Override
    public boolean isValid() {
        // Example: with emptyPosition 0 and the placeholder first, selection 0 fails and selection
        // 3 passes. A pass changes nothing on screen.
        if (this.countrySpinner.getSelectedItemPosition() == this.emptyPosition) {
            Context context = this.countrySpinner.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "countrySpinner.context");
            // Mask 8 sets the toast length to 0, a short toast.
            ToastUtil.showToastById$default(context, R.string.SELECT_YOUR_COUNTRY, ToastType.INFO, 0, 8, null);
            this.countrySpinner.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
