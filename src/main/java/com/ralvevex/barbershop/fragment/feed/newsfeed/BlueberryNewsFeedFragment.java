package com.ralvevex.barbershop.fragment.feed.newsfeed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.recycler.decoration.FeedDividerDecoration;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;

import m.b0.c.l_2;
import m.b0.d.j_2;
import m.b0.d.s_2;
import m.b0.d.x;
import m.f0.i_2;
import m.u_2;

/**
 * Feed screen variant that offers a floating new-post button instead of a menu action. Its layout
 * and menu ids are fixed in the constructor and handed to the base class through the getters.
 */
public final class BlueberryNewsFeedFragment extends BaseNewsFeedFragment {
    static final i_2[] $$delegatedProperties;
    public static final BlueberryNewsFeedFragment.Companion Companion;
    private static final String TAG;
    private HashMap _$_findViewCache;
    /**
     * Bound to the view with id newPostButton, so read it only while the fragment's view exists:
     * after onViewCreated and before onDestroyView.
     */
    private final m.c0.c newPostBtn$delegate = FragmentExtensionsKt.bindView(this,
            com.ralvevex.app14412.R.id.newPostButton);
    private final int menuResId;
    private final int layoutResId;

    static {
        i_2[] properties = new i_2[1];
        // getNewPostBtn passes the descriptor at index 0 to the delegate; keep this name and
        // signature in step with that getter.
        s_2 property = new s_2(x.a(BlueberryNewsFeedFragment.class), "newPostBtn", "getNewPostBtn()Landroid/view/View;");
        x.a(property);
        properties[0] = property;
        $$delegatedProperties = properties;
        Companion = new BlueberryNewsFeedFragment.Companion(null);
        String simpleName = BlueberryNewsFeedFragment.class.getSimpleName();
        j_2.a((Object) simpleName, "BlueberryNewsFeedFragment::class.java.simpleName");
        TAG = simpleName;
    }

    public BlueberryNewsFeedFragment() {
        menuResId = com.ralvevex.app14412.R.menu.menu_blueberry_cart;
        layoutResId = com.ralvevex.app14412.R.layout.fragment_news_feed_blueberry;
    }

    /**
     * Static bridge that NewPostClickReference uses to call the private click handler.
     */
    public static final void access$onNewPostClicked(BlueberryNewsFeedFragment fragment, View view) {
        fragment.onNewPostClicked(view);
    }

    private final void onNewPostClicked(View view) {
        v.a.a.c(TAG, "onNewPostClicked");
        getMenuController().getMenuView().showCreatePost();
    }

    private final View getNewPostBtn() {
        return (View) newPostBtn$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the cached views of the destroyed layout are not handed out again
        // once the view is recreated.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j_2.b(view, "view");
        super.onViewCreated(view, bundle);
        ToolbarStyler.applyBlueberryStyle(getMenuController(), getToolbar());
        // Visibility and the gradient both follow canUserPostFeed. The gradient is applied only
        // when the button is shown.
        ViewKt.visibleIf$default(getNewPostBtn(), getPresenter().canUserPostFeed(), 0, null, null, 14, null);
        if (getPresenter().canUserPostFeed()) {
            ViewKt.colorizeBackgroundWithGradient(getNewPostBtn(), getMenuController().getGradientColors());
        }
        View newPostBtn = getNewPostBtn();
        // Wraps onNewPostClicked as a one-argument function for NewsFeedClickListener. getName,
        // getOwner and getSignature must keep describing that method.
        final class NewPostClickReference extends m.b0.d.i_2 implements l_2 {
            NewPostClickReference(BlueberryNewsFeedFragment fragment) {
                super(1, fragment);
            }

            public final void invoke(View p1) {
                j_2.b(p1, "p1");
                BlueberryNewsFeedFragment.access$onNewPostClicked((BlueberryNewsFeedFragment) receiver, p1);
            }

            @Override
            public final String getName() {
                return "onNewPostClicked";
            }

            @Override
            public final m.f0.e getOwner() {
                return x.a(BlueberryNewsFeedFragment.class);
            }

            @Override
            public final String getSignature() {
                return "onNewPostClicked(Landroid/view/View;)V";
            }

            /**
             * Generic entry point: casts the argument to View, calls the typed invoke and returns
             * u_2.a.
             */
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return u_2.a;
            }
        }
        NewPostClickReference reference = new NewPostClickReference(this);
        // Every click ends in showCreatePost on the menu view.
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
        j_2.b(title, "title");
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

        public Companion(m.b0.d.g_2 marker) {
            this();
        }

        public final BlueberryNewsFeedFragment newInstance() {
            return new BlueberryNewsFeedFragment();
        }
    }
}
