/*
 * Scroll container that switches between a no-items message and a content panel and hides the
 * progress indicator in both cases. Every constructor inflates the same layout through initView,
 * and showContent or showNoItems then choose which child is visible.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import timber.log.Timber;

public class PlaceholderView extends ScrollView {

    private TextView noItemsHolder;
    private CircularProgressView progressBar;
    private LinearLayout contentNoResults;

    public PlaceholderView(Context context) {
        super(context);
        initView();
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Timber.d("init");
        View view = ScrollView.inflate(getContext(), R.layout.placeholder_layout, this);
        progressBar = view.findViewById(R.id.progressBar);
        noItemsHolder = view.findViewById(R.id.no_items_holder);
        contentNoResults = view.findViewById(R.id.content_no_results);
        // fillViewport stretches the inflated child to the scroll view's height, so short
        // placeholder content still fills the viewport.
        setFillViewport(true);
    }

    /**
     * Both show methods set the progress bar to GONE, so after either call only one of the other
     * two children is visible.
     */
    public void showContent() {
        noItemsHolder.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        contentNoResults.setVisibility(View.VISIBLE);
    }

    public void showNoItems() {
        noItemsHolder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentNoResults.setVisibility(View.GONE);
    }

    /**
     * Only the progress indicator is recoloured; the message and content panel keep their layout
     * colours.
     */
    public void setColor(int color) {
        progressBar.setColor(color);
    }
}
