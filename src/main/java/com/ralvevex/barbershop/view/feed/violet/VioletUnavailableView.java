/*
 * Login-prompt card variant with the violet unavailable layout. Its one constructor takes only a
 * context, passes null attrs and zero style to the parent, and then sets its own layout params.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.widget.LinearLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.LoginPromptView;

public final class VioletUnavailableView extends LoginPromptView {

    @Override
    protected int getLayoutId() {
        return R.layout.feed_unavailable_violet_layout;
    }

    public VioletUnavailableView(Context context) {
        super(context, null, 0);
        // -1 is `MATCH_PARENT` width and -2 is `WRAP_CONTENT` height, given as `LinearLayout`
        // params.
        this.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    }
}
