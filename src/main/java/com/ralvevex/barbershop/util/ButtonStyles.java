/*
 * Applies one color to groups of buttons. Plain buttons get their background drawable tinted with
 * it. Progress buttons are switched to indeterminate mode and then given a filled style in that
 * color. If either method is called with no buttons, it does nothing.
 */
package com.ralvevex.barbershop.util;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

public final class ButtonStyles {
    public static void tintButtons(int colorOnPrimary, Button... buttons) {
        for (Button button : buttons) {
            Drawable background = button.getBackground();
            DrawableExtensionsKt.tintDrawable(background, colorOnPrimary);
        }
    }

    public static void styleProgressButtons(int colorOnPrimary, CircularProgressButton... progressButtons) {
        for (CircularProgressButton button : progressButtons) {
            button.setIndeterminateProgressMode(true);
            button.setFilledStyle(colorOnPrimary);
        }
    }
}
