/*
 * A feed item that shows a login button. Clicking it calls the menu controller's menu view
 * showEmptyState. On every bind, subclasses can restyle the button through the bindLoginButton
 * hook, which runs after the base bind.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.FeedModel;

public abstract class LoginPromptView extends BaseFeedView {

    private TextView loginButton;

    public LoginPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called with the button looked up in init, so init must have run first. The default does
     * nothing.
     */
    protected void bindLoginButton(TextView view) {
        // to override
    }

    @Override
    public void init() {
        super.init();
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(v -> getMenuController().getMenuView().showEmptyState());
    }

    @Override
    public void bind(FeedModel model) {
        super.bind(model);
        bindLoginButton(loginButton);
    }

}
