/*
 * Shows the user's wish list as a paged RecyclerView with swipe-to-refresh, driven by a
 * WishPresenter that reports back through the WishListView methods. Views are looked up lazily
 * through property delegates indexed by $$delegatedProperties. The first page is requested in
 * onViewCreated, and later pages through hasNextPage and loadNextPage, gated by isLoading and
 * isLastPage. Deletion runs through a broadcast: a WishDeleteReceiver registered while the view
 * exists asks for confirmation, and a successful delete removes the item and broadcasts a
 * wish-deleted event.
 */
package com.ralvevex.barbershop.fragment.history.mywishlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.BasePaginationListFragment;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.shop.product.WishModel;
import com.ralvevex.barbershop.characteristic.FirstItemLoadMoreScrollListener;
import com.ralvevex.barbershop.ui.adapter.bookings.WishesAdapter;
import com.ralvevex.barbershop.util.ErrorSnackbarKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.view.SwipeRefreshUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class MyWishListFragment extends BasePaginationListFragment implements WishListView {

    /**
     * Each delegate looks up its view by id when read; the getters pass the matching KProperty, so
     * index 0 is root, 1 the refresh layout and 2 the recycler.
     */
    private final ReadOnlyProperty rootView = FragmentExtensionsKt.view(this, R.id.root);
    private final ReadOnlyProperty refreshLayout = FragmentExtensionsKt.view(this, R.id.swipeLayout);
    private final ReadOnlyProperty recyclerView = FragmentExtensionsKt.view(this, R.id.recycler);

    /**
     * Set by requestWishes and cleared by showWishes or showErrorToast; while it is true,
     * hasNextPage returns false.
     */
    private boolean isLoading;
    /**
     * Copied from the last response's isLast flag; while it is true, hasNextPage returns false.
     */
    private boolean isLastPage;

    private HashMap cachedViews;
    static final KProperty[] $$delegatedProperties;
    private MenuController menuController;
    private WishesAdapter recyclerAdapter;
    private WishBasePresenter presenter;

    /**
     * Matches only the wish-delete action; it is built in the constructor and used when
     * wishDeleteReceiver is registered.
     */
    private final IntentFilter intentFilter;

    private final WishDeleteReceiver wishDeleteReceiver;

    static {
        // The order of this array must match the indexes used by getRoot, getRefreshLayout and
        // getRecycler.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl rootProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyWishListFragment.class), "root", "getRoot()Landroid/widget/FrameLayout;");
        Reflection.property1(rootProperty);
        properties[0] = rootProperty;
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyWishListFragment.class), "refreshLayout",
                "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        properties[1] = refreshLayoutProperty;
        PropertyReference1Impl recyclerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyWishListFragment.class), "recycler",
                "getRecycler()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(recyclerProperty);
        properties[2] = recyclerProperty;
        $$delegatedProperties = properties;
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout.getValue(this, $$delegatedProperties[1]);
    }

    private final FrameLayout getRoot() {
        return (FrameLayout) this.rootView.getValue(this, $$delegatedProperties[0]);
    }

    private void requestWishes(boolean loadMore) {
        presenter.requestPaginationInfo(loadMore);
        // Cleared again in showWishes and in showErrorToast.
        isLoading = true;
    }

    private void setupRefresh() {
        final SwipeRefreshLayout refreshLayout = getRefreshLayout();
        // The spinner takes the brand color from the menu controller, so onAttach must have set
        // menuController first.
        int primaryColor = menuController.getBrandColor();
        refreshLayout.setColorSchemeColors(primaryColor);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        // Pull-to-refresh starts over from the first page: loadMore false makes
                        // the presenter clear its cursor, and showWishes later gets loadMore
                        // false.
                        MyWishListFragment.refreshLayoutOf(MyWishListFragment.this).setRefreshing(true);
                        MyWishListFragment.loadWishes(MyWishListFragment.this, false);
                    }
                }
        );
    }

    private void setupRecycler() {
        RecyclerView recycler = getRecycler();
        Activity activity = ViewKt.getActivity(recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The factory may return no decoration, in which case the list gets none.
        RecyclerView.ItemDecoration itemDecoration = menuController.getMainScreenFactory().createDecoration(recycler.getContext());
        if (itemDecoration != null) {
            recycler.addItemDecoration(itemDecoration);
        }

        recycler.setLayoutManager(layoutManager);
        recyclerAdapter = new WishesAdapter(menuController);
        recycler.setAdapter(recyclerAdapter);
        recycler.addOnScrollListener(new FirstItemLoadMoreScrollListener(layoutManager, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context context = this.getContext();
        if (context != null) {
            // Undoes the registration made in onViewCreated; both steps are skipped when
            // getContext returns null.
            context.unregisterReceiver(this.wishDeleteReceiver);
        }
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        SwipeRefreshUtilsKt.destroy(getRefreshLayout());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuController, or this cast throws ClassCastException.
        menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        // Refresh and recycler setup both read menuController, and the adapter must exist before
        // the first page reaches showWishes.
        setupRefresh();
        setupRecycler();
        // A new presenter is created on each view creation. The first page is requested here
        // directly rather than through requestWishes, so isLoading is not set for it.
        presenter = new WishPresenter(this, menuController);
        presenter.requestPaginationInfo(false);
        Context context = this.getContext();
        if (context != null) {
            // Registers wishDeleteReceiver for the wish-delete action; onDestroyView unregisters
            // it.
            ContextKt.registerNotExportedReceiver(context, this.wishDeleteReceiver, this.intentFilter);
        }

    }

    @Override
    public void onWishDeleted(WishModel model) {
        // After a successful delete the fragment shows a toast, broadcasts the wish-deleted event
        // to other listeners, and removes the model from the adapter.
        FragmentExtensionsKt.showSuccessToast(this, R.string.PRODUCT_REMOVED_FROM_WISH);
        Context context = getContext();
        if (context != null) {
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_WISH_DELETED"));
        }
        recyclerAdapter.removeWish(model);
    }

    @Override
    public void showErrorToast(Integer errorCode, String errorMessage) {
        Timber.d("showErrorToast", new Object[0]);
        // The loading flag is reset here whether or not a refresh indicator was showing.
        if (getRefreshLayout().isRefreshing()) {
            getRefreshLayout().setRefreshing(false);
        }
        isLoading = false;

        // The snackbar's action only broadcasts a try-again event; this fragment does not retry
        // the request itself.
        ErrorSnackbarKt.showErrorSnackbar(getRoot(), errorCode, errorMessage, new Function1() {
            @Override
            public Object invoke(Object p1) {
                // Casts the clicked view and runs the try-again broadcast below.
                invoke((View) p1);
                return Unit.INSTANCE;
            }

            public final void invoke(View view) {
                Context context = getContext();
                if (context != null) {
                    context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_TRY_AGAIN"));
                }

            }
        });
    }

    @Override
    protected WishBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        // Reads the layout from the main screen factory, so it needs menuController to be set in
        // onAttach first.
        return menuController.getMainScreenFactory().getWishListLayoutResId();
    }

    @Override
    public void showWishes(PaginationResponse<WishModel> response, boolean loadMore) {
        Timber.d("onWishListPaginationInfoRequestSuccess", new Object[0]);
        // Every response stops the spinner and clears isLoading, then records isLastPage before
        // any data is shown.
        getRefreshLayout().setRefreshing(false);
        isLoading = false;
        isLastPage = response.isLast();
        List<WishModel> dataList = response.getData();
        // A null or empty first page hides the list; on loadMore the loaded items stay shown.
        if (dataList != null && !dataList.isEmpty()) {
            ViewKt.visible(getRecycler());
            recyclerAdapter.updateWishes(dataList, loadMore);
        } else if (!loadMore) {
            ViewKt.gone(getRecycler());
        }

    }

    @Override
    protected boolean hasNextPage() {
        boolean canLoad;
        // Example: isLastPage false and isLoading false gives true; if either flag is true the
        // result is false.
        if (!isLastPage && !isLoading) {
            canLoad = true;
        } else {
            canLoad = false;
        }

        return canLoad;
    }

    @Override
    protected void loadNextPage() {
        // requestWishes(true) keeps the presenter's cursor and sets isLoading until the reply
        // arrives.
        requestWishes(true);
    }

    @Override
    public void clearViewCache() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    /**
     * The filter and receiver are built here so they already exist when onViewCreated registers
     * them.
     */
    public MyWishListFragment() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvevex.app14412.EVENT_WISH_DELETE");
        intentFilter = filter;
        wishDeleteReceiver = new WishDeleteReceiver(this);
    }

    /**
     * Holder for the factory method; newInstance returns a fragment with no arguments.
     */
    public static final class Companion {

        public final MyWishListFragment newInstance() {
            return new MyWishListFragment();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    protected final RecyclerView getRecycler() {
        return (RecyclerView) this.recyclerView.getValue(this, $$delegatedProperties[2]);
    }

    public static final MyWishListFragment.Companion Companion = new MyWishListFragment.Companion((DefaultConstructorMarker) null);

    /**
     * These static accessors let WishDeleteReceiver, WishDeleteConfirmListener and the refresh
     * listener reach the private members of a given fragment.
     */
    public static final MenuController menuControllerOf(MyWishListFragment fragment) {
        return fragment.menuController;
    }

    public static final void loadWishes(MyWishListFragment fragment, boolean loadMore) {
        fragment.requestWishes(loadMore);
    }

    public static final WishBasePresenter presenterOf(MyWishListFragment fragment) {
        return fragment.presenter;
    }

    public static final SwipeRefreshLayout refreshLayoutOf(MyWishListFragment fragment) {
        return fragment.getRefreshLayout();
    }

}
