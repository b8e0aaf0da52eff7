/*
 * Shows the user's purchases as a paged list inside a card, with pull-to-refresh. onAttach takes
 * the host as MenuController. onViewCreated sets up the refresh layout and recycler, creates
 * PurchasePresenter, requests the first page and registers a receiver for purchase-delete
 * broadcasts. Results come back through onPurchasesLoaded, onPurchaseDeleted and showErrorToast.
 * isRefreshing and isLastPage together drive hasNextPage, which reports false while a request is
 * pending or once the last page has arrived.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaselist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.BasePaginationListFragment;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.characteristic.FirstItemLoadMoreScrollListener;
import com.ralvevex.barbershop.recycler.adapter.purchases.PurchasesAdapter;
import com.ralvevex.barbershop.recycler.decoration.DrawableDividerDecoration2;
import com.ralvevex.barbershop.util.ErrorSnackbarKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.view.SwipeRefreshUtilsKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class MyPurchaseListFragment extends BasePaginationListFragment implements MyPurchaseListView {

    /**
     * The one shared Factory; newInstance needs no arguments.
     */
    public static final MyPurchaseListFragment.Factory Companion = new MyPurchaseListFragment.Factory((DefaultConstructorMarker) null);
    /**
     * Kotlin property descriptors in the order root, refreshLayout, card, recycler. The getters
     * read them by indexes 0 to 3, so the order set in the static block must stay aligned.
     */
    static final KProperty[] propertyDelegates;
    private HashMap viewCache;
    /**
     * Assigned in onViewCreated. presenterOf, requestPurchases and getPresenter throw
     * UninitializedPropertyAccessException if they run before then.
     */
    private MyPurchaseListPresenter presenter;
    /**
     * Created in setupRecyclerView. Every read checks for null and throws before use.
     */
    private PurchasesAdapter adapter;
    /**
     * The host context, cast in onAttach. A host that does not implement MenuController fails
     * there with ClassCastException.
     */
    private MenuController menuController;
    /**
     * True from requestPurchases until onPurchasesLoaded or showErrorToast clears it.
     */
    private boolean isRefreshing;
    /**
     * Copied from the latest response's isLast. Once true, hasNextPage stays false until a later
     * response says otherwise.
     */
    private boolean isLastPage;
    /**
     * View delegates keyed by layout IDs, each read through the matching getter.
     */
    private final kotlin.properties.ReadOnlyProperty rootView = FragmentExtensionsKt.view(this, R.id.root);
    private final kotlin.properties.ReadOnlyProperty refreshLayoutView = FragmentExtensionsKt.view(this, R.id.swipeLayout);
    private final kotlin.properties.ReadOnlyProperty cardView = FragmentExtensionsKt.view(this, R.id.card);
    private final kotlin.properties.ReadOnlyProperty recyclerView = FragmentExtensionsKt.view(this, R.id.recycler);
    /**
     * Built in the constructor with a single action, so registration and unregistration share the
     * same objects.
     */
    private final IntentFilter intentFilter;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView. It reaches the presenter
     * through presenterOf.
     */
    private final BroadcastReceiver purchaseDeletedReceiver;


    /**
     * Static accessor for the anonymous receiver. It throws if a broadcast arrives before
     * onViewCreated has created the presenter.
     */
    public static final MyPurchaseListPresenter presenterOf(MyPurchaseListFragment $this) {
        MyPurchaseListPresenter currentPresenter = $this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    /**
     * Helper for the refresh listener. z is passed on as the loadMore flag, so isRefreshing is set
     * as well.
     */
    public static final void reloadPurchases(MyPurchaseListFragment $this, boolean z) {
        $this.requestPurchases(z);
    }

    /**
     * Helper that gives the refresh listener access to the private getter.
     */
    public static final SwipeRefreshLayout refreshLayoutOf(MyPurchaseListFragment $this) {
        return $this.getRefreshLayout();
    }

    private final CardView getCard() {
        return (CardView) this.cardView.getValue(this, propertyDelegates[2]);
    }

    /**
     * Marks a request in flight. hasNextPage then returns false until onPurchasesLoaded or
     * showErrorToast clears the flag.
     */
    private final void requestPurchases(boolean loadMore) {
        MyPurchaseListPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        currentPresenter.requestPurchases(loadMore);
        this.isRefreshing = true;
    }

    private final RecyclerView getRecycler() {
        return (RecyclerView) this.recyclerView.getValue(this, propertyDelegates[3]);
    }

    private final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayoutView.getValue(this, propertyDelegates[1]);
    }

    private final LinearLayout getRoot() {
        return (LinearLayout) this.rootView.getValue(this, propertyDelegates[0]);
    }

    /**
     * Adds a line divider and a vertical LinearLayoutManager, then a PurchasesAdapter built with
     * the menu controller. Finally it adds a FirstItemLoadMoreScrollListener that is given the
     * layout manager and this fragment. It needs menuController, so it must run after onAttach.
     */
    private final RecyclerView setupRecyclerView() {
        RecyclerView recyclerView = this.getRecycler();
        Context context = recyclerView.getContext();
        if (context == null) {
            // Throws NullPointerException when the recycler has no context.
            Intrinsics.throwNpe();
        }

        Drawable divider = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.recycler_profile_line_divider);
        recyclerView.addItemDecoration(new DrawableDividerDecoration2(divider));
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        MenuController controller = this.menuController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
        }

        this.adapter = new PurchasesAdapter(controller);
        PurchasesAdapter purchasesAdapter = this.adapter;
        if (purchasesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
        }

        recyclerView.setAdapter(purchasesAdapter);
        recyclerView.addOnScrollListener(new FirstItemLoadMoreScrollListener(layoutManager, this));
        return recyclerView;
    }

    /**
     * Colors the spinner with the host's single brand color and installs the pull-to-refresh
     * action.
     */
    private final SwipeRefreshLayout setupRefreshLayout() {
        SwipeRefreshLayout refreshLayout = this.getRefreshLayout();
        int[] colors = new int[1];
        MenuController controller = this.menuController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
        }

        colors[0] = controller.getBrandColor();
        refreshLayout.setColorSchemeColors(colors);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Shows the spinner, then requests with loadMore false: the same kind of request
                // onViewCreated makes first, whereas loadNextPage passes true.
                MyPurchaseListFragment.refreshLayoutOf(MyPurchaseListFragment.this).setRefreshing(true);
                MyPurchaseListFragment.reloadPurchases(MyPurchaseListFragment.this, false);
            }
        });
        return refreshLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context context = this.getContext();
        if (context != null) {
            // Removes the receiver registered in onViewCreated. Both calls are skipped when the
            // fragment has no context.
            context.unregisterReceiver(this.purchaseDeletedReceiver);
        }
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        // Each pause passes the refresh layout to SwipeRefreshUtilsKt.destroy.
        SwipeRefreshUtilsKt.destroy(this.getRefreshLayout());
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Must happen before getLayoutResId and onViewCreated, which both read menuController.
        this.menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        // The refresh layout and recycler are set up before the presenter exists, so the adapter
        // is ready before any result can arrive.
        this.setupRefreshLayout();
        this.setupRecyclerView();
        MenuController controller = this.menuController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
        }

        this.presenter = new PurchasePresenter(this, controller);
        MyPurchaseListPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Calls the presenter directly rather than through requestPurchases, so isRefreshing is
        // not set for this first load.
        currentPresenter.requestPurchases(false);
        Context context = this.getContext();
        if (context != null) {
            // From API 33 the receiver is registered as not exported, so only broadcasts from this
            // app reach it. Older versions ask senders for the app's own signature permission.
            ContextKt.registerNotExportedReceiver(context, this.purchaseDeletedReceiver, this.intentFilter);
        }

    }

    /**
     * Tells other screens about the deletion with an EVENTS_PURCHASE_DELETED broadcast that
     * carries no extras, then drops the row from the adapter. The broadcast is skipped when there
     * is no context, but the row is still removed.
     */
    @Override
    public void onPurchaseDeleted(int purchaseId) {
        Timber.d("onPurchaseDeleted, " + purchaseId, new Object[0]);
        Context context = this.getContext();
        if (context != null) {
            Intent intent = new Intent("com.ralvevex.app14412.EVENTS_PURCHASE_DELETED");
            context.sendBroadcast(intent);
        }

        PurchasesAdapter purchasesAdapter = this.adapter;
        if (purchasesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
        }

        purchasesAdapter.removePurchase(purchaseId);
    }

    @Override
    public void showErrorToast(Integer code, String message) {
        Timber.d("showErrorToast", new Object[0]);
        // isRefreshing is cleared whether or not a pull-to-refresh spinner was showing.
        if (this.getRefreshLayout().isRefreshing()) {
            this.getRefreshLayout().setRefreshing(false);
        }
        this.isRefreshing = false;

        // Retry action of the error snackbar: asks the listening screens to try again
        final class RetryFunction extends Lambda implements Function1 {
            /**
             * Sends an EVENT_TRY_AGAIN broadcast with no extras. Nothing is sent once the fragment
             * has no context.
             */
            public final void onRetry(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Context context = MyPurchaseListFragment.this.getContext();
                if (context != null) {
                    Intent intent = new Intent("com.ralvevex.app14412.EVENT_TRY_AGAIN");
                    context.sendBroadcast(intent);
                }

            }

            @Override
            public Object invoke(Object view) {
                this.onRetry((View) view);
                return Unit.INSTANCE;
            }

            RetryFunction() {
                super(1);
            }
        }

        // The snackbar is attached to the root layout and carries the code, the message and a
        // retry action.
        ErrorSnackbarKt.showErrorSnackbar(this.getRoot(), code, message, new RetryFunction());
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    protected MyPurchaseListPresenter getPresenter() {
        MyPurchaseListPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return currentPresenter;
    }

    @Override
    protected int getLayoutResId() {
        MenuController controller = this.menuController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
        }

        return controller.getMainScreenFactory().getMyPurchaseListLayout();
    }

    @Override
    protected boolean hasNextPage() {
        return !this.isLastPage && !this.isRefreshing;
    }

    @Override
    public void onPurchasesLoaded(PaginationResponse<PurchaseModel> response, boolean reload) {
        Intrinsics.checkNotNullParameter(response, "response");
        Timber.d("onPurchasesPaginationInfoRequestSuccess", new Object[0]);
        this.getRefreshLayout().setRefreshing(false);
        this.isRefreshing = false;
        this.isLastPage = response.isLast();
        // Stays null when the response brought no purchases
        Object item = null;
        List<PurchaseModel> model = response.getData();
        if (model != null && !model.isEmpty()) {
            ViewKt.visible(this.getCard());
            PurchasesAdapter purchasesAdapter = this.adapter;
            if (purchasesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            }

            // reload is passed straight to the adapter along with the new rows.
            purchasesAdapter.updatePurchases(model, reload);
            item = new Object();
        }

        // Example: a later page comes back empty while the adapter holds 40 rows, so the card
        // stays visible. An empty first response with an empty adapter hides it.
        if (item == null) {
            CardView card = this.getCard();
            PurchasesAdapter purchasesAdapter = this.adapter;
            if (purchasesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            }

            boolean hasItems;
            if (purchasesAdapter.getItemCount() != 0) {
                hasItems = true;
            } else {
                hasItems = false;
            }

            // Shows the card only when hasItems is true; the remaining parameters keep their
            // defaults.
            ViewKt.visibleIf$default(card, hasItems, 0, null, null, 14, null);
            Unit unit = Unit.INSTANCE;
        }

    }

    @Override
    protected void loadNextPage() {
        this.requestPurchases(true);
    }

    public static final class Factory {
        private Factory() {
        }

        public final MyPurchaseListFragment newInstance() {
            return new MyPurchaseListFragment();
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        // Creation order fixes the indexes 0 to 3 used by the view getters.
        PropertyReference1Impl rootProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyPurchaseListFragment.class), "root", "getRoot()Landroid/widget/LinearLayout;");
        Reflection.property1(rootProperty);
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyPurchaseListFragment.class), "refreshLayout", "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        PropertyReference1Impl cardProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyPurchaseListFragment.class), "card", "getCard()Landroidx/cardview/widget/CardView;");
        Reflection.property1(cardProperty);
        PropertyReference1Impl recyclerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyPurchaseListFragment.class), "recycler", "getRecycler()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(recyclerProperty);
        propertyDelegates = new KProperty[]{rootProperty, refreshLayoutProperty, cardProperty, recyclerProperty};
    }

    /**
     * Built once per fragment instance, so the same receiver object is registered and later
     * unregistered.
     */
    public MyPurchaseListFragment() {
        IntentFilter filter = new IntentFilter();
        // Only the deletion request is listened for; onPurchaseDeleted announces the result under
        // EVENTS_PURCHASE_DELETED.
        filter.addAction("com.ralvevex.app14412.EVENTS_PURCHASE_DELETE");
        this.intentFilter = filter;
        this.purchaseDeletedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action;
                if (intent != null && (action = intent.getAction()) != null) {
                    switch (action.hashCode()) {
                        case -511708228:
                            if (action.equals("com.ralvevex.app14412.EVENTS_PURCHASE_DELETE")) {
                                // A missing extra yields 0, and that ID is still passed to the
                                // presenter.
                                int purchaseId = intent.getIntExtra(ArgumentKey.PURCHASE_ID_KEY.name(), 0);
                                Timber.d("onPurchaseDeleteReceived", new Object[0]);
                                // Only the presenter is asked here; the list itself is updated in
                                // onPurchaseDeleted.
                                MyPurchaseListFragment.presenterOf(MyPurchaseListFragment.this).removePurchase(purchaseId);
                            }
                        // Any other action does nothing.
                        default:
                    }
                }
            }
        };
    }
}
