/*
 * Shows the likes of one feed item in a list the user can pull to refresh. The feed id comes from
 * the arguments that Companion.newInstance sets, and onAttach keeps the host activity as
 * MenuController. onViewCreated builds FeedLikesPresenter, colours the toolbar, placeholder and
 * refresh indicator from the menu controller, connects the recycler to a LikesAdapter and starts
 * the first load. A pull to refresh repeats that load, and the presenter answers through
 * onLikesListRequestSuccess or onLikesListRequestError, which both stop the refresh indicator. The
 * views are read through delegates keyed by layout ids, each with its own entry in the static
 * properties array.
 */
package com.ralvevex.barbershop.fragment.feed.likes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.feed.LikeModel;
import com.ralvevex.barbershop.feed.adapter.LikesAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.PlaceholderView;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

/**
 * A Fragment displaying the feed likes list.
 */

public final class FeedLikesFragment extends BaseFragment implements FeedLikesView {

    // Property references passed to the view delegates, in the order toolbar, refreshLayout, recycler, placeholder
    static final KProperty[] properties;

    static {
        // Kotlin property metadata for the four view delegates; each getter passes its own entry
        // to getValue, so a new view needs a larger array and a new index that its getter uses.
        KProperty[] delegatedProperties = new KProperty[4];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedLikesFragment.class), "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        delegatedProperties[0] = toolbarProperty;
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedLikesFragment.class), "refreshLayout",
                "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        delegatedProperties[1] = refreshLayoutProperty;
        PropertyReference1Impl recyclerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedLikesFragment.class), "recycler",
                "getRecycler()Lcom/ralvevex/barbershop/view/RecyclerViewWithEmptyPlaceholder;");
        Reflection.property1(recyclerProperty);
        delegatedProperties[2] = recyclerProperty;
        PropertyReference1Impl placeholderProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedLikesFragment.class), "placeholder",
                "getPlaceholder()Lcom/ralvevex/barbershop/view/PlaceholderView;");
        Reflection.property1(placeholderProperty);
        delegatedProperties[3] = placeholderProperty;
        properties = delegatedProperties;
    }

    public static final Companion Companion = new Companion(null);
    private static final String TAG = FeedLikesFragment.class.getSimpleName();
    private final ReadOnlyProperty toolbar$delegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty refreshLayout$delegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty recycler$delegate = FragmentExtensionsKt.view(this, R.id.recycler);
    private final ReadOnlyProperty placeholder$delegate = FragmentExtensionsKt.view(this, R.id.empty_placeholder);
    /**
     * Read from FEED_ID_EXTRA in onViewCreated and reused by onRefresh; it stays 0 until then.
     */
    private int feedId;
    /**
     * Created in onViewCreated; getPresenter, onRefresh and the setup code throw
     * UninitializedPropertyAccessException if they run while it is still null.
     */
    private FeedLikesPresenterBase presenter;
    private LikesAdapter likeRecyclerAdapter;
    private MenuController menuController;
    private HashMap viewCache60;

    /**
     * Static bridge that lets Companion.getTag read the private TAG.
     */
    public static final String access$getTAG$cp() {
        return TAG;
    }

    public final PlaceholderView getPlaceholder() {
        // Index 3 is the placeholder entry and must match its position in the static properties
        // array, as must the indexes in the other getters.
        return (PlaceholderView) this.placeholder$delegate.getValue(this, properties[3]);
    }

    public final RecyclerViewWithEmptyPlaceholder getRecycler() {
        return (RecyclerViewWithEmptyPlaceholder) this.recycler$delegate.getValue(this, properties[2]);
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout$delegate.getValue(this, properties[1]);
    }

    public final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue(this, properties[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown; the cache map is cleared only when it is not null.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i(TAG, "onPause");
        // Stops the refresh indicator and clears its drawing cache and animation, so a load still
        // running at pause leaves no spinning indicator; onResume does not start it again.
        getRefreshLayout().setRefreshing(false);
        getRefreshLayout().destroyDrawingCache();
        getRefreshLayout().clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.i(TAG, "onResume");
        // The title is set only when getActivity() returns a non-null activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.NEWS_FEED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Timber.i(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_feed_likes, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        Timber.i(TAG, "onAttach");
        ContextKt.castContext(context, MenuController.class);
        // The cast throws ClassCastException when the host context does not implement
        // MenuController, so the fragment works only in such an activity.
        this.menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Timber.i(TAG, "onViewCreated");
        // Each nested branch below checks again a field that onAttach or an earlier step here has
        // set; every else ends in an exception, so the method either finishes the whole setup and
        // calls loadLikes or throws.
        MenuController menuController = this.menuController;
        if (menuController != null) {
            this.presenter = new FeedLikesPresenter(this, menuController);
            Bundle arguments = getArguments();
            // Without arguments, that is, when the fragment was not built through newInstance,
            // this throws NullPointerException; if the arguments lack FEED_ID_EXTRA, getInt
            // returns 0.
            if (arguments != null) {
                this.feedId = arguments.getInt("FEED_ID_EXTRA");
                MenuController menuController2 = this.menuController;
                if (menuController2 != null) {
                    ToolbarStyler.setupBasicToolbar(menuController2, getToolbar());
                    PlaceholderView placeholder = getPlaceholder();
                    MenuController menuController3 = this.menuController;
                    if (menuController3 != null) {
                        placeholder.setColor(menuController3.getBrandColor());
                        MenuController menuController4 = this.menuController;
                        if (menuController4 != null) {
                            this.likeRecyclerAdapter = new LikesAdapter(menuController4);
                            RecyclerViewWithEmptyPlaceholder recycler = getRecycler();
                            recycler.setHasFixedSize(true);
                            Context context = recycler.getContext();
                            // Orientation 1 is vertical, the same as the LinearLayoutManager's
                            // default orientation.
                            recycler.addItemDecoration(new DividerItemDecoration(context, 1));
                            // The recycler gets the placeholder as its empty view; the reply
                            // handlers change only which state the placeholder shows.
                            recycler.setEmptyView(getPlaceholder());
                            FragmentActivity activity = getActivity();
                            recycler.setLayoutManager(new LinearLayoutManager(activity));
                            LikesAdapter likesAdapter = this.likeRecyclerAdapter;
                            if (likesAdapter != null) {
                                recycler.setAdapter(likesAdapter);
                                SwipeRefreshLayout refreshLayout = getRefreshLayout();
                                MenuController menuController5 = this.menuController;
                                if (menuController5 != null) {
                                    refreshLayout.setColorSchemeColors(menuController5.getBrandColor());
                                    // The fragment is its own listener through FeedLikesView, so a
                                    // pull calls onRefresh.
                                    getRefreshLayout().setOnRefreshListener(this);
                                    FeedLikesPresenterBase feedLikesPresenterBase = this.presenter;
                                    if (feedLikesPresenterBase != null) {
                                        // First load; the result comes back later through one of
                                        // the two FeedLikesView callbacks.
                                        feedLikesPresenterBase.loadLikes(this.feedId);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("menuController");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("likeRecyclerAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("menuController");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("menuController");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("menuController");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
    }

    @Override
    public boolean dispose() {
        return false;
    }

    @Override
    public void onRefresh() {
        Timber.i(TAG, "onRefresh");
        FeedLikesPresenterBase feedLikesPresenterBase = this.presenter;
        if (feedLikesPresenterBase != null) {
            // Repeats the first load for the same feedId, with no extra state, so a refresh
            // fetches the whole likes list again.
            feedLikesPresenterBase.loadLikes(this.feedId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache60;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected ResourceScope getPresenter() {
        // Gives BaseFragment the presenter as its ResourceScope; a call before onViewCreated
        // throws.
        FeedLikesPresenterBase feedLikesPresenterBase = this.presenter;
        if (feedLikesPresenterBase != null) {
            return feedLikesPresenterBase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onLikesListRequestSuccess(List<LikeModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "likes");
        Timber.i(TAG, "onLikesListRequestSuccess");
        getRefreshLayout().setRefreshing(false);
        // On every reply, success or error, the placeholder is set to its no-items state, and on
        // success that happens before the adapter gets the list.
        getPlaceholder().showNoItems();
        LikesAdapter likesAdapter = this.likeRecyclerAdapter;
        if (likesAdapter != null) {
            likesAdapter.setLikes(list);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("likeRecyclerAdapter");
            throw null;
        }
    }

    @Override
    public void onLikesListRequestError(Integer num, String str) {
        Timber.i(TAG, "onLikesListRequestError");
        getRefreshLayout().setRefreshing(false);
        getPlaceholder().showNoItems();
        Context context = getContext();
        // A null context, as when the fragment is not attached, throws NullPointerException before
        // any toast; the broadcast is skipped only when the second getContext call returns null.
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context!!");
            ToastUtil.showErrorToast(context, num, str);
            Context context2 = getContext();
            if (context2 != null) {
                // After the error toast, an EVENT_SHOW_BLOCK_SCREEN broadcast is sent for each
                // failed request that still has a context.
                context2.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
                return;
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the feed id under FEED_ID_EXTRA, the key that onViewCreated reads; a fragment
         * built any other way has null arguments and fails in onViewCreated.
         */
        public final FeedLikesFragment newInstance(int i) {
            FeedLikesFragment feedLikesFragment = new FeedLikesFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("FEED_ID_EXTRA", i);
            feedLikesFragment.setArguments(bundle);
            return feedLikesFragment;
        }

        /**
         * Returns TAG, the fragment's simple class name, through the static bridge.
         */
        public final String getTag() {
            return FeedLikesFragment.access$getTAG$cp();
        }
    }
}
