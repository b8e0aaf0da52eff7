/*
 * Shows a paged, pull-to-refresh list of events and sends user actions to a presenter, while each
 * subclass supplies the layout, the toolbar handling and the adapter. The host activity must be a
 * MenuController: onAttach stores it, and onViewCreated builds an EventsListPresenter2 around this
 * fragment and that controller before it wires the list and the refresh layout. Views come from
 * read-only property delegates keyed by layout ids. The presenter answers through the
 * EventsListView methods: showEvents replaces the list, appendEvents adds a page, and
 * onRequestError shows a toast and falls back to the placeholder.
 */
package com.ralvevex.barbershop.fragment.events.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.maps.MapActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.model.EventsResponse;
import com.ralvevex.barbershop.cart.menu.ShareTextBuilder;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;
import com.ralvevex.barbershop.util.IntentHelper;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.listeners.ScrollTranslationListener;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.PlaceholderView;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseEventsFragment extends BaseFragment implements EventsListView {

    // Property metadata handed to the view delegates
    static final KProperty[] delegatedProperties = {
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventsFragment.class), "toolbar",
                    "getToolbar()Landroidx/appcompat/widget/Toolbar;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventsFragment.class), "viewFlipper",
                    "getViewFlipper()Landroid/widget/ViewFlipper;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventsFragment.class), "swipeRefreshLayout",
                    "getSwipeRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventsFragment.class), "recyclerView",
                    "getRecyclerView()Lcom/ralvevex/barbershop/view/RecyclerViewWithEmptyPlaceholder;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventsFragment.class), "placeholder",
                    "getPlaceholder()Lcom/ralvevex/barbershop/view/PlaceholderView;"),
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventsFragment.class), "paginationProgress",
                    "getPaginationProgress()Landroid/widget/ProgressBar;")
    };

    public static final Companion Companion = new Companion();

    private static final String TAG = BaseEventsFragment.class.getSimpleName();

    /**
     * Each delegate binds one layout id, and its getter passes the delegatedProperties entry at a
     * fixed index, from 0 for the toolbar to 5 for the pagination progress, so the array order and
     * the getter indices must stay aligned.
     */
    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty viewFlipperDelegate = FragmentExtensionsKt.view(this, R.id.events_view_flipper);
    private final ReadOnlyProperty swipeRefreshDelegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty recyclerViewDelegate = FragmentExtensionsKt.view(this, R.id.recycler);
    private final ReadOnlyProperty placeholderDelegate = FragmentExtensionsKt.view(this, R.id.empty_placeholder);
    private final ReadOnlyProperty paginationProgressDelegate = FragmentExtensionsKt.view(this, R.id.pagination_progress);

    /**
     * Stays null until onViewCreated assigns it, and each new view creation replaces it with a
     * fresh instance.
     */
    protected EventsListPresenter presenter;

    protected final MenuController getMenuController() {
        return menuController;
    }

    /**
     * Gives BaseFragment the presenter as a ResourceScope, which EventsListPresenter extends.
     */
    @Override
    protected ResourceScope getPresenter() {
        return presenter;
    }

    protected final Toolbar getToolbar() {
        return (Toolbar) toolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    protected final ViewFlipper getViewFlipper() {
        return (ViewFlipper) viewFlipperDelegate.getValue(this, delegatedProperties[1]);
    }

    protected final SwipeRefreshLayout getSwipeRefreshLayout() {
        return (SwipeRefreshLayout) swipeRefreshDelegate.getValue(this, delegatedProperties[2]);
    }

    protected final RecyclerViewWithEmptyPlaceholder getRecyclerView() {
        return (RecyclerViewWithEmptyPlaceholder) recyclerViewDelegate.getValue(this, delegatedProperties[3]);
    }

    protected final PlaceholderView getPlaceholder() {
        return (PlaceholderView) placeholderDelegate.getValue(this, delegatedProperties[4]);
    }

    protected final ProgressBar getPaginationProgress() {
        return (ProgressBar) paginationProgressDelegate.getValue(this, delegatedProperties[5]);
    }

    /**
     * The returned layout must contain every id the delegates look up: toolbar,
     * events_view_flipper, swipe_refresh, recycler, empty_placeholder and pagination_progress.
     */
    public abstract int getLayoutRes();

    /**
     * Created in setupRecyclerView; showEvents, appendEvents, highlightEvent and onRequestError
     * all use it afterwards.
     */
    protected BaseEventAdapter eventsAdapter;

    /**
     * Set in onAttach from the host context, then used for the brand color, the menu view and the
     * app config.
     */
    protected MenuController menuController;

    /**
     * The refresh spinner uses the same brand color that onViewCreated gives the placeholder.
     */
    private int getSwipeRefreshColor() {
        return menuController.getBrandColor();
    }

    public static final class Companion {

        private Companion() {
        }

        public final String getTAG() {
            return TAG;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The direct cast on the next line throws ClassCastException when the host is not a
        // MenuController.
        ContextKt.castContext(context, MenuController.class);
        menuController = (MenuController) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_events, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the options menu turned on, onCreateOptionsMenu inflates menu_fragment_events, and
        // onOptionsItemSelected handles its calendar item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // The presenter must exist before setupRecyclerView, because the method reference
        // presenter::shouldLoadMore is bound to the presenter when it is evaluated and throws
        // NullPointerException if presenter is still null.
        presenter = new EventsListPresenter2(this, menuController);

        getPlaceholder().setColor(menuController.getBrandColor());
        setupRecyclerView();
        initSwipeRefresh();

        // Called only after the adapter and refresh listener are in place; onRefresh makes this
        // same call.
        presenter.closeCloseables();
    }

    /**
     * Subclasses override this, call super first, and then add item decorations to the recycler
     * that is now set up.
     */
    protected void setupRecyclerView() {
        ScrollTranslationListener.Builder builder = new ScrollTranslationListener.Builder();
        builder.setBottomView(getPaginationProgress());
        // When a scroll reaches the bottom and shouldLoadMore returns true, loadMoreEvents runs,
        // and the new page comes back through appendEvents.
        builder.setBottomCondition(presenter::shouldLoadMore);
        builder.setOnBottomReached(() -> {
            presenter.loadMoreEvents();
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        ScrollTranslationListener scrollListener = builder.build();

        RecyclerViewWithEmptyPlaceholder recyclerView = getRecyclerView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(getPlaceholder());

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The fragment is passed four times because EventsListView extends all four adapter
        // listener interfaces.
        eventsAdapter = createEventsAdapter(menuController, this, this, this, this);
        recyclerView.setAdapter(eventsAdapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onLocationClick(Event event) {
        MapActivity.Companion.startForLocation(getContext(), event.getLocation());
    }

    @Override
    public void onAttendClick(long eventId, boolean need) {
        // The presenter answers through highlightEvent, which toggles the row in the adapter.
        presenter.setEventAttending(eventId, need);
    }

    @Override
    public void onShareClick(Event event) {
        // The share button hands the event to presenter.attendEvent, while shareEvent is the view
        // method that builds the share intent.
        presenter.attendEvent(event);
    }

    @Override
    public void highlightEvent(long eventId) {
        // The adapter flips the attend state of the row with this id.
        eventsAdapter.toggleAttend(eventId);
    }

    @Override
    public void shareEvent(Event event) {
        Context context = getContext();
        // A detached fragment has no context, so nothing is shared.
        if (context != null) {
            Timber.d("shareEvent");
            IntentHelper.shareText(context, ShareTextBuilder.INSTANCE.buildEventShareText(context,
                    menuController.getAppConfigStorage().getSelection().getShareConfig(), event));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes the same presenter call as the first setup in onViewCreated.
        presenter.closeCloseables();
    }

    @Override
    public boolean dispose() {
        // Returns true for BackPressable on every call.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        String title = presenter.getTitle();
        String defaultTitle = getString(R.string.EVENTS);
        // A null or empty presenter title falls back to R.string.EVENTS, so a title of "" shows
        // the default string.
        String titleToSet = StringExtensionsKt.nullIfEmptyString(title);
        setToolbarTitle(titleToSet == null ? defaultTitle : titleToSet);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        // The spinner is stopped on pause so it does not stay visible after the fragment resumes.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.destroyDrawingCache();
        swipeRefreshLayout.clearAnimation();
    }

    @Override
    public void showEvents(EventsResponse eventsResponseModel) {
        Timber.d("onGetEventsSuccess");
        getSwipeRefreshLayout().setRefreshing(false);
        ViewKt.gone(getPaginationProgress());

        // Child index 1 of the flipper depends on the order of children in the layout.
        getViewFlipper().setDisplayedChild(1);
        // The placeholder is switched to its no-items state before the data is set, so an empty
        // list shows that state.
        getPlaceholder().showNoItems();
        eventsAdapter.setEvents(eventsResponseModel.getData());
    }

    @Override
    public void appendEvents(EventsResponse eventsResponseModel) {
        Timber.d("onLoadMoreEventsSuccess");
        // Adds the page after the rows already shown, leaving the refresh and flipper state
        // unchanged.
        eventsAdapter.addEvents(eventsResponseModel.getData());
    }

    @Override
    public void onRequestError(Integer errorCode, String message) {
        Timber.d("onRequestError");
        Context context = getContext();
        // When the fragment is detached, this throws before any view is changed.
        if (context == null) {
            throw new NullPointerException();
        }
        ToastUtil.showErrorToast(context, errorCode, message);
        ViewKt.gone(getPaginationProgress());
        getSwipeRefreshLayout().setRefreshing(false);
        getViewFlipper().setDisplayedChild(1);
        getPlaceholder().showNoItems();
        // The adapter keeps its current items, and notifyDataSetChanged only redraws them after
        // the error.
        eventsAdapter.notifyDataSetChanged();
    }

    /**
     * Each subclass picks the adapter type; the base passes this fragment as all four listeners.
     */
    public abstract BaseEventAdapter createEventsAdapter(MenuController menuController,
            BaseEventAdapter.OnEventItemClickListener onEventItemClickListener,
            BaseEventAdapter.OnEventShareItemClickListener onEventShareItemClickListener,
            BaseEventAdapter.OnEventAttendItemClickListener onEventAttendItemClickListener,
            BaseEventAdapter.OnEventLocationClickListener onEventLocationClickListener);

    @Override
    public void onItemClick(Event event) {
        Timber.d("onEventItemClick");
        // The int-or-long event id is boxed to Long for selectSingleEvent.
        menuController.getMenuView().selectSingleEvent(Long.valueOf(event.getId()));
    }

    /**
     * Each subclass decides which toolbar view receives the title that onResume works out.
     */
    public abstract void setToolbarTitle(String title);

    private void initSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeColors(getSwipeRefreshColor());
        // The fragment acts as the OnRefreshListener because EventsListView extends it.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_calendar) {
            menuController.getMenuView().openCalendarScreen();
            return true;
        }

        // Any item other than the calendar returns false, so other handlers can process it.
        return false;
    }
}
