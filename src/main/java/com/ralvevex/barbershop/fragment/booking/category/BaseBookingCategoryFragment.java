/*
 * Shared base for booking-category screens: it inflates a layout chosen by the subclass, builds a
 * BookingCategoryPresenter2 bound to the host MenuController, and lists the categories in a
 * recycler with an empty-state placeholder. Control runs through onAttach (store the host as
 * MenuController), onViewCreated (create the presenter, wire the recycler and swipe-to-refresh,
 * then request categories) and the BookingCategoryView callbacks showCategories or showError. Both
 * callbacks stop the refresh spinner, flip to the flipper's second child and put the placeholder
 * into its no-items state. Subclasses supply the layout id and where the title goes; onResume
 * passes the presenter's title, or the CATEGORIES fallback, to setTitle.
 */
package com.ralvevex.barbershop.fragment.booking.category;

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
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.booking.model.BookingCategory;
import com.ralvevex.barbershop.booking.category.CategoryAdapter;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.PlaceholderView;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseBookingCategoryFragment extends BaseFragment implements BookingCategoryView {

    /**
     * Property references for toolbar, viewFlipper, refreshLayout, recycler and placeholder at
     * indices 0 to 4, in the order the getters below expect.
     */
    static final KProperty[] delegatedProperties;

    public static final Companion companion;

    /**
     * Built from this class literal, so it is always the simple name of
     * BaseBookingCategoryFragment, even when a subclass is running.
     */
    private static final String TAG;

    /**
     * Created anew in onViewCreated; onResume, onRefresh and getPresenter read it, so they rely on
     * the view having been created first.
     */
    protected BookingCategoryPresenter myPresenter;

    /**
     * Set in onAttach by casting the host context; read in onViewCreated and by subclasses through
     * getMenuController.
     */
    protected MenuController menuController;

    /**
     * Created in onViewCreated; showCategories gives it the filtered list.
     */
    private CategoryAdapter recyclerAdapter;

    private HashMap viewCache;

    /**
     * Delegates for the five views, each read by its getter with the matching entry of
     * delegatedProperties.
     */
    private final ReadOnlyProperty toolbar$delegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty viewFlipper$delegate = FragmentExtensionsKt.view(this, R.id.category_view_flipper);
    private final ReadOnlyProperty refreshLayout$delegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty recycler$delegate = FragmentExtensionsKt.view(this, R.id.recycler);
    private final ReadOnlyProperty placeholder$delegate = FragmentExtensionsKt.view(this, R.id.empty_placeholder);

    // Property references passed to the view delegates
    static {
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingCategoryFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[0] = toolbarProperty;
        PropertyReference1Impl viewFlipperProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingCategoryFragment.class), "viewFlipper",
                "getViewFlipper()Landroid/widget/ViewFlipper;");
        Reflection.property1(viewFlipperProperty);
        properties[1] = viewFlipperProperty;
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingCategoryFragment.class), "refreshLayout",
                "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        properties[2] = refreshLayoutProperty;
        PropertyReference1Impl recyclerProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingCategoryFragment.class), "recycler",
                "getRecycler()Lcom/ralvevex/barbershop/view/RecyclerViewWithEmptyPlaceholder;");
        Reflection.property1(recyclerProperty);
        properties[3] = recyclerProperty;
        PropertyReference1Impl placeholderProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseBookingCategoryFragment.class), "placeholder",
                "getPlaceholder()Lcom/ralvevex/barbershop/view/PlaceholderView;");
        Reflection.property1(placeholderProperty);
        properties[4] = placeholderProperty;
        delegatedProperties = properties;
        companion = new Companion();
        TAG = BaseBookingCategoryFragment.class.getSimpleName();
    }

    /**
     * Static access to TAG, used by Companion.getTag.
     */
    public static final String getTagName() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        // Any refresh still running is shown as stopped when the screen pauses, and the layout's
        // drawing cache and running animation are discarded too.
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setRefreshing(false);
        refreshLayout.destroyDrawingCache();
        refreshLayout.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        // Whatever getTitle returns becomes the title. A null or empty value falls back to the
        // CATEGORIES string.
        String title = myPresenter.getTitle();
        String defaultTitle = getString(R.string.CATEGORIES);
        // For example, an empty title becomes null here and the CATEGORIES string is shown, while
        // a title such as Haircuts passes through unchanged.
        String shownTitle = StringExtensionsKt.nullIfEmptyString(title);
        setTitle(shownTitle == null ? defaultTitle : shownTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView", new Object[0]);
        // The layout comes from the subclass's getLayoutId; attachToRoot is false because the
        // fragment manager adds the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        // The result of castContext is discarded; the plain cast below throws ClassCastException
        // if the host does not implement MenuController.
        ContextKt.castContext(context, MenuController.class);
        menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        myPresenter = new BookingCategoryPresenter2(this, menuController);

        // The placeholder takes the brand colour and is registered as the recycler's empty view.
        getPlaceholder().setColor(menuController.getBrandColor());
        RecyclerViewWithEmptyPlaceholder recycler = getRecycler();
        recycler.setHasFixedSize(true);
        recycler.setEmptyView(getPlaceholder());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAdapter = new CategoryAdapter(menuController);
        recycler.setAdapter(recyclerAdapter);

        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        // The pull-to-refresh spinner uses the brand colour and calls this fragment's onRefresh,
        // which repeats the category request.
        refreshLayout.setColorSchemeColors(menuController.getBrandColor());
        refreshLayout.setOnRefreshListener(this);

        // The first load starts only after the adapter and the refresh listener exist, because
        // showCategories and showError use both.
        myPresenter.requestBookingCategories();
    }

    @Override
    public boolean dispose() {
        return true;
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh", new Object[0]);
        myPresenter.requestBookingCategories();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected ResourceScope getPresenter() {
        return myPresenter;
    }

    /**
     * Layout that onCreateView inflates.
     */
    public abstract int getLayoutId();

    /**
     * Receives the title that onResume resolves.
     */
    public abstract void setTitle(String title);

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final PlaceholderView getPlaceholder() {
        return (PlaceholderView) this.placeholder$delegate.getValue(this, delegatedProperties[4]);
    }

    protected final RecyclerViewWithEmptyPlaceholder getRecycler() {
        return (RecyclerViewWithEmptyPlaceholder) this.recycler$delegate.getValue(this, delegatedProperties[3]);
    }

    @Override
    public void showCategories(List<BookingCategory> bookingCategories) {
        Timber.d("onRequestBookingCategoriesSuccess", new Object[0]);
        getRefreshLayout().setRefreshing(false);
        getViewFlipper().setDisplayedChild(1);
        getPlaceholder().showNoItems();

        ArrayList<BookingCategory> visibleCategories = new ArrayList<>();
        for (BookingCategory category : bookingCategories) {
            if (category.isVisible()) {
                visibleCategories.add(category);
            }
        }
        recyclerAdapter.setCategories(visibleCategories);
    }

    protected final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout$delegate.getValue(this, delegatedProperties[2]);
    }

    protected final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue(this, delegatedProperties[0]);
    }

    protected final ViewFlipper getViewFlipper() {
        return (ViewFlipper) this.viewFlipper$delegate.getValue(this, delegatedProperties[1]);
    }

    @Override
    public void showError(Integer errorCode, String errorMessage) {
        Timber.d("onRequestBookingCategoriesError", new Object[0]);
        getRefreshLayout().setRefreshing(false);
        getViewFlipper().setDisplayedChild(1);
        getPlaceholder().showNoItems();

        Context context = getContext();
        // With no context, the NullPointerException stops the method before any toast is shown or
        // broadcast sent.
        if (context == null) {
            throw new NullPointerException();
        }
        ToastUtil.showErrorToast(context, errorCode, errorMessage);

        // The context is fetched and checked again before the block-screen action is broadcast to
        // any registered receivers.
        Context broadcastContext = getContext();
        if (broadcastContext != null) {
            broadcastContext.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }

    /**
     * Only exposes the tag, through getTagName.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return BaseBookingCategoryFragment.getTagName();
        }
    }
}
