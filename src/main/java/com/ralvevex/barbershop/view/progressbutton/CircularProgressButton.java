/*
 * Keeps one progress number and maps it to the button's text and enabled state in setProgress;
 * every other state call ends in setProgress with IDLE, INDETERMINATE, COMPLETE or ERROR. The idle
 * text is taken from the text the button has when it is built and can be replaced with
 * setIdleText, so text set by other means is replaced on the next return to idle.
 */
package com.ralvevex.barbershop.view.progressbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with a progress state: 0 idle (its own text), 1..99 in progress (disabled, "..."), 100
 * complete ("✓"), -1 error ("!"). The calls under several names set these states.
 */
public class CircularProgressButton extends AppCompatButton {
    public static final int IDLE = 0;
    public static final int INDETERMINATE = 50;
    public static final int COMPLETE = 100;
    public static final int ERROR = -1;

    private int progress;
    private boolean indeterminateProgressMode;
    private CharSequence idleText;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        idleText = getText();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Disabled only between 1 and 99: 50 disables it, while -1, 0, 100 and above leave it
        // clickable.
        setEnabled(progress <= 0 || progress >= COMPLETE);
        if (progress == IDLE) {
            setText(idleText);
        } else if (progress == ERROR) {
            setText("!");
        } else if (progress >= COMPLETE) {
            setText("\u2713");
        } else {
            // Any value not caught above shows this, including negatives other than -1, such as
            // -5.
            setText("...");
        }
    }

    public boolean isIndeterminateProgressMode() {
        return indeterminateProgressMode;
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
    }

    public void setIdleText(CharSequence text) {
        idleText = text;
        if (progress == IDLE) {
            setText(text);
        }
    }

    /** Fills the button with the color, in rounded corners. */
    public void setFilledStyle(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // A 24 dp radius in pixels, so at density 2 it is 48 px.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 24);
        setBackground(background);
    }

    /**
     * The names from here down are aliases: each start-style call sets 50, each done-style call
     * 100 and each stop-style call 0.
     */
    public void startProgress() {
        setProgress(INDETERMINATE);
    }

    public void showProgress() {
        startProgress();
    }

    public void showLoading() {
        startProgress();
    }

    public void startAnimation() {
        startProgress();
    }

    public void completeProgress() {
        setProgress(COMPLETE);
    }

    public void showComplete() {
        completeProgress();
    }

    public void showDone() {
        completeProgress();
    }

    public void showSuccess() {
        completeProgress();
    }

    public void doneLoadingAnimation() {
        completeProgress();
    }

    public void revertProgress() {
        setProgress(IDLE);
    }

    public void stopProgress() {
        revertProgress();
    }

    public void hideLoading() {
        revertProgress();
    }

    public void revertAnimation() {
        revertProgress();
    }

    public void showError() {
        setProgress(ERROR);
    }
}
