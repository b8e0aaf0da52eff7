/*
 * News-feed fragment with a gradient-styled toolbar, a white list background and dividers drawn by
 * DrawableDividerDecoration2 from a violet divider drawable. The new-post action is an
 * options-menu item: its visibility follows the posting permission in the app settings on each
 * menu preparation, and selecting it opens the create-post screen.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class VioletNewsFeedFragment extends BaseNewsFeedFragment {
    public static final VioletNewsFeedFragment.Companion Companion = new VioletNewsFeedFragment.Companion(null);
    private HashMap _$_findViewCache;
    private final int layoutResId;
    private final int menuResId;

    static {
        Intrinsics.checkNotNullExpressionValue((Object) VioletNewsFeedFragment.class.getSimpleName(), "VioletNewsFeedFragment::class.java.simpleName");
    }

    /**
     * Both resource ids are fixed at construction and handed to the base class through
     * getLayoutResId and getMenuResId.
     */
    public VioletNewsFeedFragment() {
        layoutResId = com.ralvevex.app14412.R.layout.fragment_news_feed_violet;
        menuResId = com.ralvevex.app14412.R.menu.menu_feed_violet;
    }

    /**
     * Visibility is read fresh from config storage on each call, not from the presenter.
     */
    private final void updateMenuItemVisibility(MenuItem addMenuItem) {
        addMenuItem.setVisible(getMenuController().getAppConfigStorage().getSelection().canUserPostFeed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // super has already run, so the base-class toolbar and menu controller exist here.
        ToolbarStyler.setupGradientToolbar(getMenuController(), getToolbar());
        // As an ARGB int, -1 has every channel at 0xFF, which is opaque white.
        getRecycler().setBackgroundColor(-1);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(com.ralvevex.app14412.R.id.menu_item_add_feed);
        // Fails at once if the inflated menu lacks the add item.
        Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.menu_item_add_feed)");
        updateMenuItemVisibility(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the add item triggers create-post; every item, this one included, still goes to
        // super, and its result is returned.
        if (item.getItemId() == com.ralvevex.app14412.R.id.menu_item_add_feed) {
            Timber.i(SubstanceNewsFeedFragment.Companion.getTag(), "onNewPostClicked");
            getMenuController().getMenuView().showCreatePost();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clearViewCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    protected int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void setTitle(String title) {
        // The title goes to the base-class toolbar.
        Intrinsics.checkNotNullParameter(title, "title");
        getToolbar().setTitle(title);
    }

    @Override
    protected int getMenuResId() {
        return menuResId;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        Context context = getContext();
        // A fragment with no attached context fails here with a NullPointerException.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // ContextCompat loads the drawable in a way that works across API levels, and it is handed
        // to the decoration as is.
        Drawable drawable = ContextCompat.getDrawable(context, com.ralvevex.app14412.R.drawable.divider_feed_violet);
        return new DrawableDividerDecoration2(drawable);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments set.
         */
        public final VioletNewsFeedFragment newInstance() {
            return new VioletNewsFeedFragment();
        }
    }
}
