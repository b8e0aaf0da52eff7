/*
 * Provides a LinearLayout whose constructors mirror the standard view constructors, one of them
 * filling in omitted arguments from a bitmask, and whose setTextSize sizes an optional title view.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile.blueberry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeaderView extends LinearLayout {
    private TextView titleView;

    public final void setTextSize(float textSize) {
        TextView textView = this.titleView;
        if (textView != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken in raw pixels; if no
            // title view is set, the call does nothing.
            textView.setTextSize(0, textSize);
        }
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
    public HeaderView(Context context, AttributeSet attrs, int attr , int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0, so mask 4 keeps
        // attrs while mask 6 drops both.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : attr);
    }

    public  HeaderView(Context context) {
        this(context, null, 0, 6, null);
    }
}
