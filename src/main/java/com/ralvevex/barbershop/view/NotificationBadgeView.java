/*
 * Draws a count as centered text over one oval GradientDrawable that the view keeps, so a color
 * change repaints the same background.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round badge showing a notification count ("99+" above 99) on a colored background.
 */
public class NotificationBadgeView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public NotificationBadgeView(Context context) {
        this(context, null);
    }

    public NotificationBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    public void setNotificationCount(int count) {
        // Counts up to 99 are shown as they are, 0 as "0"; 100 and above collapse, so 99 stays
        // "99" while 100 becomes "99+".
        setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void setBadgeColor(int color) {
        background.setColor(color);
    }
}
