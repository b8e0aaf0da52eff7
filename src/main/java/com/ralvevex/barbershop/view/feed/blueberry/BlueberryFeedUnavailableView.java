/*
 * Placeholder card for the blueberry feed built on LoginPromptView. It supplies its own layout and
 * paints the login button with a bordered drawable and a text color state list from the menu's
 * primary color.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.LoginPromptView;

@SuppressLint("ViewConstructor")
public final class BlueberryFeedUnavailableView extends LoginPromptView {

    public BlueberryFeedUnavailableView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedUnavailableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindLoginButton(TextView loginButton) {
        int primaryColor = getMenuController().getPrimaryColor();
        Resources resources = loginButton.getResources();
        loginButton.setBackground(ButtonDrawables.borderedButtonDrawable(resources, primaryColor));
        loginButton.setTextColor(ButtonDrawables.colorStateList(primaryColor));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_unavailable_blueberry_layout;
    }
}
