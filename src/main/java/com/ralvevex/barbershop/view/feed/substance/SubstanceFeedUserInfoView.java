/*
 * Substance-style post header that adds a popup menu to FeedPostView. Each click goes to the base
 * handler first. A click on the menu button then opens the menu_item_feed_substance menu with
 * three items, whose flags depend on whether the post belongs to the current user.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.PopupMenuHelper;
import com.ralvevex.barbershop.view.feed.FeedPostView;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class SubstanceFeedUserInfoView extends FeedPostView {

    private final int menuResId;

    public SubstanceFeedUserInfoView(Context context) {
        this(context, null);
    }

    public SubstanceFeedUserInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SubstanceFeedUserInfoView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        menuResId = R.menu.menu_item_feed_substance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_user_info_substance_layout;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.menu_button) {
            View menuBtn = getMenuBtn();
            // If the clicked view has the menu_button id but getMenuBtn returns null, a
            // NullPointerException is thrown and no menu is shown.
            if (menuBtn == null) {
                throw new NullPointerException();
            }
            PopupMenuHelper.showPopupMenu(menuResId, menuBtn, this, (List) buildMenuItems());
        }
    }

    // Report is shown for other users' posts, edit and delete for own posts
    private List<Triple> buildMenuItems() {
        // For an own post the flags are false, true, true; otherwise they are true, false, false.
        // Report is therefore never flagged together with edit or delete.
        boolean isOwnFeed = isOwnFeed();
        return CollectionsKt.listOf(new Triple[]{
                new Triple(Integer.valueOf(R.id.menu_item_report), !isOwnFeed, null),
                new Triple(Integer.valueOf(R.id.menu_item_edit), isOwnFeed, null),
                new Triple(Integer.valueOf(R.id.menu_item_delete), isOwnFeed, null)
        });
    }
}
