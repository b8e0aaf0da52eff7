/*
 * News-feed fragment with a plain toolbar, a floating new-post button and a feed divider
 * decoration. It takes its list, presenter and menu controller from BaseNewsFeedFragment and
 * supplies its own layout, menu and title target. In onViewCreated the button is shown and tinted
 * with the brand gradient only when the presenter allows posting. A click on it goes through a
 * function reference to onNewPostClicked, which asks the menu view to open the create-post screen.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.recycler.decoration.FeedDividerDecoration;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class BlueberryNewsFeedFragment extends BaseNewsFeedFragment {
    /**
     * Holds the one property descriptor that the newPostBtn delegate receives in getValue.
     */
    static final KProperty[] $$delegatedProperties;
    public static final BlueberryNewsFeedFragment.Companion Companion;
    private static final String TAG;
    private HashMap _$_findViewCache;
    /**
     * Delegate that resolves the view with id newPostButton through FragmentExtensionsKt.view; it
     * is read only through getNewPostBtn.
     */
    private final kotlin.properties.ReadOnlyProperty newPostBtn$delegate = FragmentExtensionsKt.view(this,
            com.ralvevex.app14412.R.id.newPostButton);
    private final int menuResId;
    private final int layoutResId;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BlueberryNewsFeedFragment.class), "newPostBtn", "getNewPostBtn()Landroid/view/View;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
        Companion = new BlueberryNewsFeedFragment.Companion(null);
        String simpleName = BlueberryNewsFeedFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue((Object) simpleName, "BlueberryNewsFeedFragment::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Both resource ids are fixed at construction and handed to the base class through
     * getLayoutResId and getMenuResId.
     */
    public BlueberryNewsFeedFragment() {
        menuResId = com.ralvevex.app14412.R.menu.menu_blueberry_cart;
        layoutResId = com.ralvevex.app14412.R.layout.fragment_news_feed_blueberry;
    }

    /**
     * Static accessor that lets the local reference class in onViewCreated call the private
     * onNewPostClicked.
     */
    public static final void access$onNewPostClicked(BlueberryNewsFeedFragment fragment, View view) {
        fragment.onNewPostClicked(view);
    }

    /**
     * Logs the click and asks the menu view to show the create-post screen; the clicked view
     * itself is not used.
     */
    private final void onNewPostClicked(View view) {
        Timber.i(TAG, "onNewPostClicked");
        getMenuController().getMenuView().showCreatePost();
    }

    private final View getNewPostBtn() {
        return (View) newPostBtn$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first, because the toolbar, presenter and menu controller read below all come
        // from the base class.
        super.onViewCreated(view, bundle);
        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
        // The button is visible only when the presenter reports that the user can post.
        ViewKt.visibleIf$default(getNewPostBtn(), getPresenter().canUserPostFeed(), 0, null, null, 14, null);
        // Only a visible button gets the brand gradient, so a hidden button keeps its layout
        // background.
        if (getPresenter().canUserPostFeed()) {
            ViewKt.colorizeBackgroundWithGradient(getNewPostBtn(), getMenuController().getBrandGradient());
        }
        View newPostBtn = getNewPostBtn();
        // Function reference bound to this fragment: receiver holds the fragment, and invoke
        // forwards the clicked view to onNewPostClicked.
        final class NewPostClickReference extends kotlin.jvm.internal.FunctionReference implements Function1 {
            NewPostClickReference(BlueberryNewsFeedFragment fragment) {
                super(1, fragment);
            }

            public final void invoke(View p1) {
                // A null view fails here with an exception before the handler is reached.
                Intrinsics.checkNotNullParameter(p1, "p1");
                BlueberryNewsFeedFragment.access$onNewPostClicked((BlueberryNewsFeedFragment) receiver, p1);
            }

            /**
             * Name, owner and signature describe onNewPostClicked for Kotlin reflection on this
             * reference.
             */
            @Override
            public final String getName() {
                return "onNewPostClicked";
            }

            @Override
            public final kotlin.reflect.KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(BlueberryNewsFeedFragment.class);
            }

            @Override
            public final String getSignature() {
                return "onNewPostClicked(Landroid/view/View;)V";
            }

            /**
             * Generic entry point: casts the argument to View, calls the typed invoke and returns
             * Unit.INSTANCE.
             */
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }
        }
        NewPostClickReference reference = new NewPostClickReference(this);
        // The reference is wrapped in NewsFeedClickListener and installed as the button's click
        // listener.
        newPostBtn.setOnClickListener(new NewsFeedClickListener(reference));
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
        getToolbar().setTitle(title);
    }

    @Override
    protected int getMenuResId() {
        return menuResId;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new FeedDividerDecoration(getContext());
    }

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments set.
         */
        public final BlueberryNewsFeedFragment newInstance() {
            return new BlueberryNewsFeedFragment();
        }
    }
}
