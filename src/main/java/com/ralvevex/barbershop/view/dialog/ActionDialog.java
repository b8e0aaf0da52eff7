/*
 * Shows a yes/no prompt built from string resource ids and passes the user's answer to subclass
 * hooks. show() wraps a MessageDialogView, tinted with the given color, in an AlertDialog. The
 * positive button calls onPositive, while the negative button and cancelling the dialog both call
 * onNegative. Each hook receives the stored context and RatingPrefs, and the tag is the first
 * argument of every Timber.d call.
 */
package com.ralvevex.barbershop.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.data.prefs.RatingPrefs;
import timber.log.Timber;

public abstract class ActionDialog {

    /**
     * message, positive and negative are string resource ids for the body text and the two button
     * labels; color fills the positive button.
     */
    public ActionDialog(Context context, RatingPrefs prefs, int color, String tag, int message, int positive, int negative) {
        mContext = context;
        mPrefs = prefs;
        mColor = color;
        mTag = tag;
        mMessage = message;
        mPositive = positive;
        mNegative = negative;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        MessageDialogView view = new MessageDialogView(mContext, mColor);
        view.setMessage(mMessage);
        builder.setView(view);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Timber.d(mTag, "onCancel");
                onNegative(mContext, mPrefs);
            }
        });
        final AlertDialog dialog = builder.create();
        // The window animation is set after create() and before show(), so it applies when the
        // dialog first appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
        // These listeners are attached after create() because they capture the dialog in order to
        // dismiss it. dismiss() does not fire the cancel listener, so onNegative runs only once
        // for a negative tap.
        view.setPositiveButton(mPositive, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d(mTag, "onClick, positive");
                onPositive(mContext, mPrefs);
                dialog.dismiss();
            }
        });
        view.setNegativeButton(mNegative, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d(mTag, "onClick, negative");
                onNegative(mContext, mPrefs);
                dialog.dismiss();
            }
        });
    }

    protected abstract void onPositive(Context context, RatingPrefs prefs);
    protected abstract void onNegative(Context context, RatingPrefs prefs);

    private final Context mContext;
    private final RatingPrefs mPrefs;
    private final int mColor;
    private final String mTag;
    private final int mMessage;
    private final int mPositive;
    private final int mNegative;
}
