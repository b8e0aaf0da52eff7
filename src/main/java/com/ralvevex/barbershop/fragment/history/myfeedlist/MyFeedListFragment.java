/*
 * Shows feed posts as a paged, pull-to-refresh list and reacts to feed actions broadcast within
 * the app. The host activity, cast to MenuController in onAttach, supplies the layout, colors,
 * repositories and menu. onViewCreated builds the refresh layout, the recycler and
 * MyFeedPresenterImpl, starts the first load and registers FeedActionReceiver. The presenter
 * reports back through the MyFeedView methods, which clear the loading flag and the spinner and
 * fill the adapter. hasNextPage and loadNextPage are the paging hooks overridden from
 * BasePaginationListFragment.
 */
package com.ralvevex.barbershop.fragment.history.myfeedlist;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.BasePaginationListFragment;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.characteristic.FirstItemLoadMoreScrollListener;
import com.ralvevex.barbershop.feed.adapter.FeedAdapter;
import com.ralvevex.barbershop.feed.adapter.ItemTemplateProvider;
import com.ralvevex.barbershop.chat.message.binder.ScrollWindowListener;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.view.SwipeRefreshUtilsKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class MyFeedListFragment extends BasePaginationListFragment implements MyFeedView {
    /**
     * Kotlin property metadata for the two view delegates, where index 0 is refreshLayout and
     * index 1 is recycler, matching the getters below.
     */
    static final KProperty[] delegatedProperties;
    public static final Factory Companion;
    private FeedAdapter feedAdapter;
    private MyFeedPresenter presenter;
    private MenuController menuController;
    /**
     * Set from the last response's isLast flag, and hasNextPage allows another page only while it
     * is false.
     */
    private boolean hasMorePages;
    /**
     * True from requestFeeds until showFeeds or showErrorMessage clears it, and hasNextPage
     * returns false in the meantime.
     */
    private boolean loading;
    private HashMap viewCache;
    private final ReadOnlyProperty refreshLayoutDelegate = FragmentExtensionsKt.view(this, R.id.swipeLayout);
    private final ReadOnlyProperty recyclerDelegate = FragmentExtensionsKt.view(this, R.id.recycler);
    private final IntentFilter feedIntentFilter;
    private final FeedActionReceiver feedReceiver;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MyFeedListFragment.class), "refreshLayout",
                "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        properties[0] = refreshLayoutProperty;
        PropertyReference1Impl recyclerProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MyFeedListFragment.class), "recycler",
                "getRecycler()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(recyclerProperty);
        properties[1] = recyclerProperty;
        delegatedProperties = properties;
        Companion = new Factory();
    }

    /**
     * The filter lists exactly the five actions FeedActionReceiver handles. Filter and receiver
     * are built once per fragment instance and registered again on each view creation.
     */
    public MyFeedListFragment() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvevex.app14412.EVENT_FEED_LIKE");
        filter.addAction("com.ralvevex.app14412.EVENT_FEED_SHARE");
        filter.addAction("com.ralvevex.app14412.EVENT_FEED_DELETE");
        filter.addAction("com.ralvevex.app14412.EVENT_FEED_EDIT");
        filter.addAction("com.ralvevex.app14412.EVENT_SEND_USER_MESSAGE");
        feedIntentFilter = filter;
        feedReceiver = new FeedActionReceiver(this);
    }

    /**
     * FeedActionReceiver and FeedDeleteAction use these accessors. Each returns the field as it is
     * now, which is null until onAttach sets menuController or onViewCreated sets the adapter and
     * presenter.
     */
    public static FeedAdapter feedAdapterOf(MyFeedListFragment fragment) {
        return fragment.feedAdapter;
    }

    public static MenuController menuControllerOf(MyFeedListFragment fragment) {
        return fragment.menuController;
    }

    public static MyFeedPresenter presenterOf(MyFeedListFragment fragment) {
        return fragment.presenter;
    }

    private RecyclerView getRecycler() {
        return (RecyclerView) recyclerDelegate.getValue(this, delegatedProperties[1]);
    }

    private SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) refreshLayoutDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Marks loading so that hasNextPage refuses more pages until the result or error arrives.
     * Pull-to-refresh passes false, which makes the presenter drop lastFeedId, and loadNextPage
     * passes true.
     */
    private void requestFeeds(boolean loadMore) {
        Timber.d("getFeedPaginationInfo", new Object[0]);
        presenter.loadFeeds(loadMore);
        loading = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuController, because any other context makes this
        // cast throw ClassCastException.
        menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated", new Object[0]);
        // Both setup steps and the presenter read menuController, which onAttach sets. The
        // receiver is registered last, after the presenter exists, so a broadcast that arrives at
        // once finds a presenter to call.
        setupRefreshLayout();
        setupRecycler();

        presenter = new MyFeedPresenterImpl(this, menuController);
        presenter.loadFeeds(false);

        Context context = getContext();
        if (context != null) {
            ContextKt.registerNotExportedReceiver(context, feedReceiver, feedIntentFilter);
        }
    }

    private void setupRecycler() {
        RecyclerView recycler = getRecycler();
        recycler.setHasFixedSize(true);

        MainScreenFactory mainScreenFactory = menuController.getMainScreenFactory();
        recycler.addItemDecoration(mainScreenFactory.createDecoration(recycler.getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(recycler.getContext());
        recycler.setLayoutManager(layoutManager);

        feedAdapter = new ItemTemplateProvider(recycler.getContext(), menuController);
        recycler.setAdapter(feedAdapter);

        // ScrollWindowListener hands this handler a pair of positions computed from the layout
        // manager, and the adapter's selectVisiblePosition receives the pair unchanged.
        Function1<Pair<Integer, Integer>, Unit> selectionHandler = selectedPositions -> {
            feedAdapter.selectVisiblePosition(selectedPositions);
            return Unit.INSTANCE;
        };

        ScrollWindowListener selectionListener = new ScrollWindowListener(layoutManager, selectionHandler);
        recycler.addOnScrollListener(selectionListener);

        recycler.addOnScrollListener(new FirstItemLoadMoreScrollListener(layoutManager, this));
    }

    private SwipeRefreshLayout setupRefreshLayout() {
        SwipeRefreshLayout layout = getRefreshLayout();
        layout.setColorSchemeColors(menuController.getBrandColor());
        // A pull shows the spinner and reloads from a full load, and showFeeds or showErrorMessage
        // turns the spinner off again.
        layout.setOnRefreshListener(() -> {
            getRefreshLayout().setRefreshing(true);
            requestFeeds(false);
        });
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();

        Timber.d("onPause", new Object[0]);
        SwipeRefreshUtilsKt.destroy(getRefreshLayout());

        feedAdapter.pausePlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(feedReceiver);
        }
        // The adapter is built with each view, so its player goes with the view.
        feedAdapter.releasePlayer();
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showFeeds(PaginationResponse<FeedModel> modelList, boolean loadMore) {
        Timber.d("onFeedPaginationInfoResponseSuccess", new Object[0]);
        getRefreshLayout().setRefreshing(false);
        loading = false;
        // Example: a page with isLast false leaves hasMorePages false, so with loading now false
        // hasNextPage returns true and a further page may be requested.
        hasMorePages = modelList.isLast();
        List<FeedModel> feeds = modelList.getData();
        // Null or empty data on a full load hides the recycler and does not touch the adapter's
        // current items.
        if (feeds != null && !feeds.isEmpty()) {
            ViewKt.visible(getRecycler());
            feedAdapter.setFeeds(feeds, loadMore);
        } else if (!loadMore) {
            ViewKt.gone(getRecycler());
        }
    }

    @Override
    public void showFeedDeleted(FeedModel feed) {
        // After a confirmed delete, an EVENT_COMMENT_EDIT broadcast goes out before the post is
        // removed from the adapter. FeedActionReceiver's filter does not include that action.
        Timber.d("onFeedDeleted " + feed, new Object[0]);
        Context context = getContext();
        if (context != null) {
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_COMMENT_EDIT"));
        }
        feedAdapter.removeFeed(feed);
    }

    @Override
    public void showErrorMessage(Integer errorCode, String message) {
        Timber.d("showErrorMessage", new Object[0]);
        // Clearing loading lets hasNextPage allow a retry of the failed page, and the spinner is
        // reset only when it is showing.
        if (getRefreshLayout().isRefreshing()) {
            getRefreshLayout().setRefreshing(false);
        }
        loading = false;
        ToastUtil.showErrorToast(getContext(), errorCode, message);
    }

    @Override
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected MyFeedPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return menuController.getMainScreenFactory().getLayoutResId();
    }

    @Override
    protected boolean hasNextPage() {
        // Example: isLast false with no request in flight gives true, while a last page or a
        // pending request gives false.
        return !hasMorePages && !loading;
    }

    @Override
    protected void loadNextPage() {
        requestFeeds(true);
    }

    /**
     * Companion is the only instance, because the constructor is private.
     */
    public static final class Factory {
        private Factory() {}

        public final MyFeedListFragment newInstance() {
            return new MyFeedListFragment();
        }
    }
}
