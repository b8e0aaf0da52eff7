/*
 * News-feed fragment that shows its title in a SubstanceToolbarLayout and puts the new-post action
 * in the options menu instead of a button. The add item's visibility is set on each menu
 * preparation from the current app settings, and selecting it opens the create-post screen through
 * the menu view. The list gets a white background and a vertical divider drawn with its own
 * drawable.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class SubstanceNewsFeedFragment extends BaseNewsFeedFragment {
    static final KProperty[] $$delegatedProperties;
    public static final SubstanceNewsFeedFragment.Companion Companion;
    private static final String TAG;
    private HashMap _$_findViewCache;
    /**
     * Delegate that resolves the view with id substanceToolbar; it is read only through
     * getSubstanceToolbar.
     */
    private final kotlin.properties.ReadOnlyProperty substanceToolbar$delegate = FragmentExtensionsKt.view(this,
            com.ralvevex.app14412.R.id.substanceToolbar);
    private final int layoutResId;
    private final int menuResId;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceNewsFeedFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
        Companion = new SubstanceNewsFeedFragment.Companion(null);
        String simpleName = SubstanceNewsFeedFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue((Object) simpleName, "SubstanceNewsFeedFragment::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Both resource ids are fixed at construction and handed to the base class through
     * getLayoutResId and getMenuResId.
     */
    public SubstanceNewsFeedFragment() {
        layoutResId = com.ralvevex.app14412.R.layout.fragment_news_feed_substance;
        menuResId = com.ralvevex.app14412.R.menu.menu_feed_substance;
    }

    /**
     * Visibility is read fresh from config storage on each call, not from the presenter.
     */
    private final void updateMenuItemVisibility(MenuItem addMenuItem) {
        addMenuItem.setVisible(getMenuController().getAppConfigStorage().getSelection().canUserPostFeed());
    }

    /**
     * Static accessor that exposes the private TAG to the Companion.
     */
    public static final String access$getTAG$cp() {
        return TAG;
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        return (SubstanceToolbarLayout) substanceToolbar$delegate.getValue(this, $$delegatedProperties[0]);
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
        // Styles both the substance toolbar layout and the base-class toolbar.
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), getSubstanceToolbar(), getToolbar());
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
            Timber.i(TAG, "onNewPostClicked");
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
        Intrinsics.checkNotNullParameter(title, "title");
        // The title goes to the substance toolbar layout, not to the base-class toolbar.
        getSubstanceToolbar().setTitle(title);
    }

    @Override
    protected int getMenuResId() {
        return menuResId;
    }

    @Override
    public DividerItemDecoration createItemDecoration() {
        Context context = getContext();
        // A fragment with no attached context fails here with a NullPointerException.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Orientation 1 is DividerItemDecoration.VERTICAL, so a line is drawn between stacked
        // rows.
        DividerItemDecoration divider = new DividerItemDecoration(context, 1);
        Context dividerContext = getContext();
        if (dividerContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(dividerContext, "context!!");
        // The default divider is replaced with the substance line drawable from the app resources.
        divider.setDrawable(dividerContext.getResources()
                .getDrawable(com.ralvevex.app14412.R.drawable.recycler_substance_feed_line_divider));
        return divider;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns this fragment's simple class name through the static accessor.
         */
        public final String getTag() {
            return SubstanceNewsFeedFragment.access$getTAG$cp();
        }

        /**
         * Returns a new fragment with no arguments set.
         */
        public final SubstanceNewsFeedFragment newInstance() {
            return new SubstanceNewsFeedFragment();
        }
    }
}
