/*
 * Substance-style LoginPromptView that sets its layout and implements the login-button hook. The
 * hook paints the button background with the menu controller's primary color, using the same
 * arguments as the other Substance buttons. The one-argument constructor passes null attributes
 * and style 0.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.LoginPromptView;

public final class SubstanceUnavailableView extends LoginPromptView {

    public SubstanceUnavailableView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public SubstanceUnavailableView(Context context) {
        this(context, null, 0);
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public SubstanceUnavailableView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override protected void bindLoginButton(TextView loginButton) {
        // The background is built from the button's own Resources and is replaced each time the
        // base class calls this hook.
        Resources resources = loginButton.getResources();
        loginButton.setBackground(ButtonDrawables.createButtonBackground(resources,
                getMenuController().getPrimaryColor(), 0, null, 12, null));
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_unavailable_substance_layout;
    }
}
