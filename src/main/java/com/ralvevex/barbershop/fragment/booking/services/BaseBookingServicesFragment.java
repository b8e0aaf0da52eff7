/*
 * Shows the booking services of one category and handles taps on them, while subclasses supply the
 * layout, the title handling and the adapter. onAttach takes the MenuController from the host.
 * onViewCreated then reads the category from the arguments, creates a BookingServicesPresenter
 * with this fragment as its view, wires the recycler, placeholder and swipe refresh, and starts
 * the first load. The presenter reports back through onRequestBookingServicesSuccess or
 * onRequestBookingServicesError. Both stop the spinner and flip to the list page. Views are
 * resolved through read-only delegates, each paired with a fixed slot of delegatedProperties.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.booking.service3.BookingServiceAdapter;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.PlaceholderView;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

/**
 * The inflated layout must contain the toolbar, service_view_flipper, swipe_refresh, recycler and
 * empty_placeholder ids, because the delegates below look views up by those ids.
 */
public abstract class BaseBookingServicesFragment extends BaseFragment implements BookingServicesView {

    // Property metadata handed to the view delegates when a view is looked up
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * Holds the simple class name and is exposed through Companion.getTAG.
     */
    private static final String TAG;

    /**
     * Assigned in onViewCreated only when arguments are present, and dereferenced by
     * refreshServices calls and the row click handler.
     */
    protected BaseBookingServicesPresenter presenter;
    protected BookingServiceAdapter recyclerAdapter;
    protected MenuController menuController;
    /**
     * After onViewCreated with arguments this is never null. An empty value makes onResume fall
     * back to the SERVICES title.
     */
    protected String categoryName;
    private HashMap viewCache;

    /**
     * Each getter below passes a fixed slot of delegatedProperties: toolbar 0, viewFlipper 1,
     * refreshLayout 2, recycler 3, placeholder 4.
     */
    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty viewFlipperDelegate = FragmentExtensionsKt.view(this, R.id.service_view_flipper);
    private final ReadOnlyProperty refreshLayoutDelegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty recyclerDelegate = FragmentExtensionsKt.view(this, R.id.recycler);
    private final ReadOnlyProperty placeholderDelegate = FragmentExtensionsKt.view(this, R.id.empty_placeholder);
    /**
     * Row tap callback, built in the constructor and handed to subclass adapters through
     * getBookingServiceClickHandler.
     */
    private final Function2<BookingService, Integer, Unit> bookingServiceClickHandler;

    static {
        // The order of entries here fixes the index each getter uses. Swapping two entries would
        // pair a delegate with the wrong property metadata.
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingServicesFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[0] = toolbarProperty;
        PropertyReference1Impl viewFlipperProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingServicesFragment.class), "viewFlipper",
                "getViewFlipper()Landroid/widget/ViewFlipper;");
        Reflection.property1(viewFlipperProperty);
        properties[1] = viewFlipperProperty;
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingServicesFragment.class), "refreshLayout",
                "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        properties[2] = refreshLayoutProperty;
        PropertyReference1Impl recyclerProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingServicesFragment.class), "recycler",
                "getRecycler()Lcom/ralvevex/barbershop/view/RecyclerViewWithEmptyPlaceholder;");
        Reflection.property1(recyclerProperty);
        properties[3] = recyclerProperty;
        PropertyReference1Impl placeholderProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingServicesFragment.class), "placeholder",
                "getPlaceholder()Lcom/ralvevex/barbershop/view/PlaceholderView;");
        Reflection.property1(placeholderProperty);
        properties[4] = placeholderProperty;
        delegatedProperties = properties;
        Companion = new Companion();
        TAG = BaseBookingServicesFragment.class.getSimpleName();
    }

    public BaseBookingServicesFragment() {
        // A service without additional services opens the multi-choice dialog at once, with an
        // empty option list. Otherwise a tap on a row that is not already expanded marks it
        // expanded, highlights it in the adapter and scrolls to it. For example, with id 7
        // expanded, tapping service 9 at position 3 sets the expanded id to 9, then selects and
        // scrolls to position 3. Tapping the already expanded row does nothing.
        bookingServiceClickHandler = new Function2<BookingService, Integer, Unit>() {
            @Override
            public Unit invoke(BookingService bookingService, Integer position) {
                Timber.d("onBookingServiceItemClick, bookingService = " + bookingService, new Object[0]);
                if (bookingService.getAdditionalServices().isEmpty()) {
                    getMenuController().getMenuView()
                            .showMultiChoiceDialog(bookingService.getId(), bookingService.getTitle(),
                                    bookingService.getDescription(), new ArrayList<>());
                } else if (getPresenter().getCurrCategoryExpanded() != bookingService.getId()) {
                    getPresenter().setCurrCategoryExpanded(bookingService.getId());
                    getRecyclerAdapter().updateSelectedPosition(position);
                    getRecycler().smoothScrollToPosition(position);
                }
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the framework has torn down the view hierarchy.
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        // Stops the refresh indicator and drops its drawing cache and running animation while the
        // fragment is paused.
        refreshLayout.setRefreshing(false);
        refreshLayout.destroyDrawingCache();
        refreshLayout.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        String name = categoryName;
        String servicesTitle = getString(R.string.SERVICES);
        // When the helper returns null, the localized SERVICES string becomes the title. Otherwise
        // the category name is used, so "Beard" shows as "Beard".
        String title = StringExtensionsKt.nullIfEmptyString(name);
        setTitle(title == null ? servicesTitle : title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView", new Object[0]);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        // Precondition: the host context implements MenuController, which the cast on the next
        // line relies on.
        ContextKt.assertImplements(context, MenuController.class);
        menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing id defaults to -1 and a missing name to an empty string.
            int categoryId = arguments.getInt("EXTRA_CATEGORY_ID", -1);
            String name = arguments.getString("EXTRA_CATEGORY_NAME", "");
            categoryName = name == null ? "" : name;
            // A new presenter is created each time the view is created, bound to the current
            // MenuController and category id.
            presenter = new BookingServicesPresenter(this, menuController, categoryId);
        }

        PlaceholderView placeholder = getPlaceholder();
        // getBrandColor supplies the colour for both the placeholder and the refresh spinner.
        placeholder.setColor(menuController.getBrandColor());

        RecyclerViewWithEmptyPlaceholder recycler = getRecycler();
        recycler.setHasFixedSize(true);
        recycler.setEmptyView(getPlaceholder());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called after the presenter exists, because subclass adapters may read getPresenter while
        // being built.
        recyclerAdapter = createRecyclerAdapter();
        recycler.setAdapter(recyclerAdapter);

        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setColorSchemeColors(menuController.getBrandColor());
        // Swipe gestures call onRefresh below.
        refreshLayout.setOnRefreshListener(this);

        // Starts the first load as soon as the views are wired. Results come back through
        // onRequestBookingServicesSuccess or onRequestBookingServicesError.
        presenter.refreshServices();
    }

    @Override
    public boolean dispose() {
        // Always returns false.
        return false;
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh", new Object[0]);
        // A swipe reloads through the same presenter call used for the first load.
        presenter.refreshServices();
    }

    @Override
    public void clearViewCache() {
        // Copied to a local before the null check, so the cleared map is the one just checked.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    protected final BaseBookingServicesPresenter getPresenter() {
        return presenter;
    }

    public abstract int getLayoutId();

    public abstract void setTitle(String title);

    protected final MenuController getMenuController() {
        return menuController;
    }

    @Override
    public void onRequestBookingServicesSuccess(List<BookingService> bookingServices) {
        Timber.d("onRequestBookingServicesSuccess", new Object[0]);
        getRefreshLayout().setRefreshing(false);
        // Index 1 selects the flipper's second child, which both result callbacks switch to.
        getViewFlipper().setDisplayedChild(1);
        // Puts the placeholder into its no-items state before the list arrives, so an empty list
        // shows that state.
        getPlaceholder().showNoItems();
        recyclerAdapter.setBookingServices(bookingServices);
    }

    protected Function2<BookingService, Integer, Unit> getBookingServiceClickHandler() {
        return bookingServiceClickHandler;
    }

    protected final PlaceholderView getPlaceholder() {
        return (PlaceholderView) placeholderDelegate.getValue(this, delegatedProperties[4]);
    }

    protected final RecyclerViewWithEmptyPlaceholder getRecycler() {
        return (RecyclerViewWithEmptyPlaceholder) recyclerDelegate.getValue(this, delegatedProperties[3]);
    }

    protected final BookingServiceAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    protected final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) refreshLayoutDelegate.getValue(this, delegatedProperties[2]);
    }

    protected final Toolbar getToolbar() {
        return (Toolbar) toolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    protected final ViewFlipper getViewFlipper() {
        return (ViewFlipper) viewFlipperDelegate.getValue(this, delegatedProperties[1]);
    }

    public abstract BookingServiceAdapter createRecyclerAdapter();

    @Override
    public void onRequestBookingServicesError(Integer errorCode, String errorMessage) {
        Timber.d("onRequestBookingServicesError", new Object[0]);
        getRefreshLayout().setRefreshing(false);
        getViewFlipper().setDisplayedChild(1);
        getPlaceholder().showNoItems();
        // Requires the fragment to be attached: without a context a NullPointerException is thrown
        // before any toast is shown.
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        ToastUtil.showErrorToast(context, errorCode, errorMessage);
        // The context is read again, and the EVENT_SHOW_BLOCK_SCREEN broadcast is sent only while
        // it is still present.
        Context currentContext = getContext();
        if (currentContext != null) {
            currentContext.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }

    /**
     * Static access point for TAG.
     */
    public static final class Companion {
        private Companion() {}

        public final String getTAG() {
            return TAG;
        }
    }
}
