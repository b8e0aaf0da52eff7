package com.ralvevex.barbershop.util;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.ralvevex.app14412.R;

import kotlin.jvm.functions.Function1;

/**
 * Shows a load error as a snackbar on the given view, with a "Try again" action that runs onRetry.
 * A message id wins over the text; with neither, the internal-server-error string is shown (as in
 * ToastUtil.showErrorToast).
 */
public final class ErrorSnackbarKt {

    public static final void showErrorSnackbar(View view, Integer errorCode, String errorMessage, final Function1 onRetry) {
        Context context = view.getContext();
        String message;
        if (errorCode != null) {
            message = context.getString(errorCode.intValue());
        } else if (errorMessage != null) {
            message = errorMessage;
        } else {
            message = context.getString(R.string.ERROR_AN_INTERNAL_SERVER_ERROR);
        }
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.splash_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry.invoke(v);
                    }
                })
                .show();
    }
}
