package com.ralvevex.barbershop.view.dialog;

import android.content.Context;

import com.ralvevex.barbershop.data.prefs.RatingPrefs;
import com.ralvevex.barbershop.util.IntentHelper;

/**
 * Positive records the share before sending mText. Declining or cancelling raises the share
 * threshold.
 */
public class ShareDialog extends ActionDialog {

    @Override
    protected void onPositive(Context context, RatingPrefs prefs) {
        prefs.markShared();
        IntentHelper.shareText(context, mText);
    }

    @Override
    protected void onNegative(Context context, RatingPrefs prefs) {
        prefs.increaseShareThreshold();
    }

    protected ShareDialog() {
        super(null, null, 0, null, 0, 0, 0);
    }

    private String mText;
}
