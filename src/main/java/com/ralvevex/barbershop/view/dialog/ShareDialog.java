/*
 * Share prompt built on ActionDialog. Accepting marks sharing as done in RatingPrefs and passes
 * the text given at construction to IntentHelper.shareText. Declining or cancelling raises the
 * share threshold.
 */
package com.ralvevex.barbershop.view.dialog;

import android.content.Context;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.data.prefs.RatingPrefs;
import com.ralvevex.barbershop.util.IntentHelper;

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

    /**
     * The text is read only when the positive button is tapped, so assigning it after super() is
     * enough.
     */
    public ShareDialog(Context context, RatingPrefs prefs, int color, String text) {
        super(context, prefs, color, TAG, R.string.SHARE_DIALOG_MESSAGE, R.string.SHARE_DIALOG_OK, R.string.SHARE_DIALOG_CANCEL);
        mText = text;
    }

    private static final String TAG = "ShareDialog";

    private String mText;
}
