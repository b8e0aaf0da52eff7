/*
 * Builds a dialog body as a vertical layout: a message inflated from a layout, then a filled
 * positive button and a light-gray negative button. The constructor stores the fill color before
 * init() builds the children, because createPositiveButton reads it. Callers then set text and
 * click listeners through the three setters, which rely on init() having already looked up the
 * views.
 */
package com.ralvevex.barbershop.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import timber.log.Timber;

public class MessageDialogView extends LinearLayout {

    public MessageDialogView(Context context, int color) {
        super(context);
        mColor = color;
        init();
    }

    public void setNegativeButton(int resId, OnClickListener listener) {
        mNegativeButton.setText(resId);
        mNegativeButton.setOnClickListener(listener);
    }

    public void setPositiveButton(int resId, OnClickListener listener) {
        mPositiveButton.setText(resId);
        mPositiveButton.setOnClickListener(listener);
    }

    public void setMessage(int resId) {
        mMessage.setText(resId);
    }

    /**
     * Child order follows the addView calls: the inflated message layout first, then the positive
     * button, then the negative one, so the positive button sits above.
     */
    private void init() {
        Timber.d("init");
        setOrientation(VERTICAL);
        int padding = dpToPx(15);
        setPadding(padding, padding, padding, padding);
        LinearLayout.inflate(getContext(), R.layout.marketing_dialog_layout, this);
        mMessage = (TextView) findViewById(R.id.message);
        mPositiveButton = createPositiveButton(getContext(), this, mColor);
        addView(mPositiveButton);
        mNegativeButton = createNegativeButton(getContext(), this);
        addView(mNegativeButton);
    }

    /**
     * Rounds to the nearest pixel. For example, 15 dp at density 2.0 gives 30.0 + 0.5 = 30.5,
     * which the cast truncates to 30.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView createNegativeButton(Context context, ViewGroup parent) {
        return createButton(context, parent, Color.parseColor(NEGATIVE_FILL_COLOR), R.layout.content_marketing_dialog_negative_button);
    }

    private TextView createPositiveButton(Context context, ViewGroup parent, int color) {
        return createButton(context, parent, color, R.layout.content_marketing_dialog_positive_button);
    }

    /**
     * Inflates with attachToRoot false so the parent's layout params apply while the caller adds
     * the view itself. The button layout's background must be a GradientDrawable or the cast
     * throws. Its fill is replaced and a zero-width stroke removes any border.
     */
    private TextView createButton(Context context, ViewGroup parent, int fillColor, int buttonLayout) {
        TextView button = (TextView) LayoutInflater.from(context).inflate(buttonLayout, parent, false);
        GradientDrawable stateDrawable = (GradientDrawable)button.getBackground();
        stateDrawable.setColor(fillColor);
        stateDrawable.setStroke(0, 0);
        return button;
    }

    private final int mColor;

    /**
     * Parsed with Color.parseColor each time a negative button is created.
     */
    private static final String NEGATIVE_FILL_COLOR = "#f6f6f6";

    private TextView mMessage;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
}
