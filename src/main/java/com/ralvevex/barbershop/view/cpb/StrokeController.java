/*
 * Holds one GradientDrawable along with the stroke width and color last set on it. Each setter
 * stores its own value and then re-sends the full stroke to the drawable, pairing it with the
 * other stored value.
 */
package com.ralvevex.barbershop.view.cpb;

import android.graphics.drawable.GradientDrawable;

/**
 * Keeps a GradientDrawable's stroke width and color and applies them together.
 */
public class StrokeController {

    private GradientDrawable drawable;

    private int strokeWidth;

    private int strokeColor;

    public StrokeController(GradientDrawable drawable) {
        this.drawable = drawable;
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Both fields start at 0, so a color set before any width is applied with a zero-width
        // stroke.
        this.drawable.setStroke(getStrokeWidth(), strokeColor);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // If no color has been set yet, the width is applied with color 0, which as an ARGB int is
        // fully transparent.
        this.drawable.setStroke(strokeWidth, getStrokeColor());
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
