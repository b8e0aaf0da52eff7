/*
 * A horizontal menu entry made of an icon and a text label, inflated from substance_menu_view. The
 * setters pass a resource id or a string on to those two views.
 */
package com.ralvevex.barbershop.view.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;

public final class SubstanceMenuView extends LinearLayout {

    private final ImageView icon;
    private final TextView label;

    public SubstanceMenuView(Context context) {
        this(context, null, 0);
    }

    public SubstanceMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstanceMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.substance_menu_view, this);
        // Both views are looked up once here and kept in final fields, so the layout must contain
        // the icon and text ids.
        View findViewById = this.findViewById(R.id.icon);
        this.icon = (ImageView) findViewById;
        findViewById = this.findViewById(R.id.text);
        this.label = (TextView) findViewById;
    }

    public final void setIcon(int iconRes) {
        this.icon.setImageResource(iconRes);
    }

    public final void setText(int textRes) {
        this.label.setText(textRes);
    }

    /**
     * A null string is ignored, so the label keeps whatever text it showed before.
     */
    public final void setText(String text) {
        if (text != null) {
            this.label.setText(text);
        }
    }
}
