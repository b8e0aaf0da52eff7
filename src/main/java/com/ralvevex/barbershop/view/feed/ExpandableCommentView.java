/*
 * A feed item view that shows an optional title and a collapsible comment text on top of what
 * BaseFeedView already does. init looks up the two child views, and bind fills them from the
 * model, so init must run before bind or both fields are still null.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.ExpandableTextView;

public abstract class ExpandableCommentView extends BaseFeedView {

    private ExpandableTextView commentView;
    private TextView titleView;

    public ExpandableCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        commentView = findViewById(R.id.comment);
        titleView = findViewById(R.id.title);
    }

    @Override
    public void bind(FeedModel model) {
        super.bind(model);
        String title = model.getTitle();
        // A null title hides the title row with gone, so it takes no space. An empty string is not
        // null, so it still shows an empty visible row.
        if (title != null) {
            titleView.setText(title);
            ViewKt.visible(titleView);
        } else {
            ViewKt.gone(titleView);
        }
        commentView.setText(model.getDescription());
        // Collapsing on every bind stops an expanded state left from an earlier model from
        // carrying over to the new text.
        commentView.collapse();
    }

}
