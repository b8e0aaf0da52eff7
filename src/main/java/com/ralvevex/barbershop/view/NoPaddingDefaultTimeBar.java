package com.ralvevex.barbershop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.lang.reflect.Field;

/**
 * DefaultTimeBar without its own padding, whose scrubber drawable can also be set in code.
 */
public class NoPaddingDefaultTimeBar extends DefaultTimeBar {

    public NoPaddingDefaultTimeBar(Context context) {
        this(context, null);
    }

    public NoPaddingDefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
    }

    /** DefaultTimeBar takes its scrubber drawable only from XML, so this sets its field. */
    public void setScrubberDrawable(Drawable scrubber) {
        try {
            Field field = DefaultTimeBar.class.getDeclaredField("scrubberDrawable");
            field.setAccessible(true);
            field.set(this, scrubber);
            invalidate();
        } catch (ReflectiveOperationException e) {
            // Another ExoPlayer version: the default scrubber stays.
        }
    }
}
