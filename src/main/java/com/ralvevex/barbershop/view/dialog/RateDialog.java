/*
 * Rating prompt built on ActionDialog. Accepting first records the app as rated in RatingPrefs and
 * then calls IntentHelper.rateApp. Declining or cancelling resets the rate counter instead, so
 * neither outcome leaves the prefs untouched.
 */
package com.ralvevex.barbershop.view.dialog;

import android.content.Context;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.data.prefs.RatingPrefs;
import com.ralvevex.barbershop.util.IntentHelper;

public class RateDialog extends ActionDialog {

    public RateDialog(Context context, RatingPrefs prefs, int color) {
        super(context, prefs, color, TAG, R.string.RATE_DIALOG_MESSAGE, R.string.RATE_DIALOG_OK, R.string.RATE_DIALOG_CANCEL);
    }

    @Override
    protected void onPositive(Context context, RatingPrefs prefs) {
        prefs.markRated();
        IntentHelper.rateApp(context);
    }

    @Override
    protected void onNegative(Context context, RatingPrefs prefs) {
        prefs.resetRateCounter();
    }

    private static final String TAG = "c";
}
