/*
 * Base for a profile screen that pairs a horizontal strip of category tabs with a non-swipeable
 * pager of history lists. The protected setup steps must run as initRecycler, then initAdapters,
 * then setupViewPager: addTab needs both the strip adapter and the pager adapter, and
 * setupViewPager opens the tab the user last picked, else the requested one. A broadcast receiver,
 * alive for the life of the view, lowers tab counters on wish-deleted, purchase-deleted and
 * comment-edit events and reloads the profile on a try-again event. The presenter is a
 * MyProfilePresenter that supplies the title and loads the profile.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.adapters.FragmentListPagerAdapter;
import com.ralvevex.barbershop.fragment.history.myappointmentlist.MyAppointmentListFragment;
import com.ralvevex.barbershop.fragment.history.myfeedlist.MyFeedListFragment;
import com.ralvevex.barbershop.fragment.history.mypurchaselist.MyPurchaseListFragment;
import com.ralvevex.barbershop.fragment.history.mywishlist.MyWishListFragment;
import com.ralvevex.barbershop.fragment.profile.BaseProfileFragment;
import com.ralvevex.barbershop.menu.models.CategoryAdapter;
import com.ralvevex.barbershop.model.app.AppSettings;
import com.ralvevex.barbershop.profile.AccountAddress;
import com.ralvevex.barbershop.profile.AppProfile;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.NonSwipeableViewPager;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseMyProfileFragment extends BaseProfileFragment implements MyProfileView {
    /**
     * Index 0 is the view pager and 1 the tab strip, matching getViewPager and getTabRv.
     */
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * Simple name of BaseMyProfileFragment itself, so every subclass reports the same tag through
     * Companion.getTag.
     */
    private static final String TAG;

    /**
     * Built by initViewPagerAdapter; holds one page fragment per tab, in the order addTab adds
     * them.
     */
    private FragmentListPagerAdapter viewPagerAdapter;
    /**
     * Built by initRecycler; its categories must stay in step with the pager pages.
     */
    private CategoryAdapter recyclerAdapter;
    private ProfilePresenter presenter;

    /**
     * Set in onCreateOptionsMenu; null before the menu exists or when the menu has no
     * menu_item_edit.
     */
    private MenuItem editMenuItem;
    /**
     * Pager position asked for through FOCUSED_TAB_EXTRA; setupViewPager uses it only while
     * pendingTab is -1.
     */
    private int focusedTab;
    private HashMap viewCache;

    private final ReadOnlyProperty viewPagerDelegate = FragmentExtensionsKt.view(this, R.id.viewpager);
    private final ReadOnlyProperty tabRecyclerDelegate = FragmentExtensionsKt.view(this, R.id.tab_recycler);

    // -1 while no tab has been picked by the user
    private int pendingTab = -1;

    /**
     * The four actions eventReceiver reacts to; it is registered in onViewCreated and unregistered
     * in onDestroyView.
     */
    private final IntentFilter eventFilter;
    private final BroadcastReceiver eventReceiver;

    static {
        KProperty[] propertyArray = new KProperty[2];
        PropertyReference1Impl viewPagerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseMyProfileFragment.class), "viewPager",
                "getViewPager()Lcom/ralvevex/barbershop/view/NonSwipeableViewPager;");
        Reflection.property1(viewPagerProperty);
        propertyArray[0] = viewPagerProperty;
        PropertyReference1Impl tabRvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseMyProfileFragment.class), "tabRv",
                "getTabRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(tabRvProperty);
        propertyArray[1] = tabRvProperty;
        delegatedProperties = propertyArray;
        Companion = new Companion(null);
        TAG = BaseMyProfileFragment.class.getSimpleName();
    }

    public BaseMyProfileFragment() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralvevex.app14412.EVENT_WISH_DELETED");
        filter.addAction("com.ralvevex.app14412.EVENT_COMMENT_EDIT");
        filter.addAction("com.ralvevex.app14412.EVENTS_PURCHASE_DELETED");
        filter.addAction("com.ralvevex.app14412.EVENT_TRY_AGAIN");
        this.eventFilter = filter;
        // Keeps the tab counters in sync with changes made in the child lists
        this.eventReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent, a null action or any unlisted action is ignored.
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        // The numbers passed to decrementCategoryCount are the category ids given
                        // to addTab: 3 wish list, 1 purchases, 0 feed.
                        switch (action) {
                            case "com.ralvevex.app14412.EVENT_WISH_DELETED":
                                Timber.d("onWishDeleted", new Object[0]);
                                recyclerAdapterOf(BaseMyProfileFragment.this).decrementCategoryCount(3);
                                return;
                            case "com.ralvevex.app14412.EVENT_TRY_AGAIN":
                                Timber.d("onTryAgainEventReceived", new Object[0]);
                                // Reloads through the same presenter call that loadData uses.
                                presenterOf(BaseMyProfileFragment.this).loadProfile();
                                return;
                            case "com.ralvevex.app14412.EVENTS_PURCHASE_DELETED":
                                Timber.d("onPurchaseDeleted", new Object[0]);
                                recyclerAdapterOf(BaseMyProfileFragment.this).decrementCategoryCount(1);
                                return;
                            case "com.ralvevex.app14412.EVENT_COMMENT_EDIT":
                                Timber.d("onDeletedPostReceived", new Object[0]);
                                recyclerAdapterOf(BaseMyProfileFragment.this).decrementCategoryCount(0);
                                return;
                            default:
                                return;
                        }
                    }
                }
            }
        };
    }

    /**
     * These static accessors let the anonymous receiver and TabSelectedHandler, a separate class,
     * reach private state.
     */
    public static final ProfilePresenter presenterOf(BaseMyProfileFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Adds the category to the strip and the page to the pager together so strip index and page
     * index line up; initRecycler and initViewPagerAdapter must have run first.
     */
    private final void addTab(int category, Fragment fragment) {
        this.recyclerAdapter.addCategory(category);
        this.viewPagerAdapter.addFragment(fragment);
    }

    public static final void setPendingTab(BaseMyProfileFragment fragment, int tab) {
        fragment.pendingTab = tab;
    }

    public static final CategoryAdapter recyclerAdapterOf(BaseMyProfileFragment fragment) {
        return fragment.recyclerAdapter;
    }

    public static final NonSwipeableViewPager viewPagerOf(BaseMyProfileFragment fragment) {
        return fragment.getViewPager();
    }

    public static final String getClassTag() {
        return TAG;
    }

    /**
     * The strip slides in over 400 ms; the pager starts 100 ms later and runs 300 ms, so both
     * finish at 400 ms.
     */
    private final void animateIn() {
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        loadAnimation.setDuration(400);
        getTabRv().setVisibility(View.VISIBLE);
        getTabRv().startAnimation(loadAnimation);

        Animation loadAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        loadAnimation2.setDuration(300);
        loadAnimation2.setStartOffset(100);
        getViewPager().setVisibility(View.VISIBLE);
        getViewPager().startAnimation(loadAnimation2);
    }

    private final RecyclerView getTabRv() {
        return (RecyclerView) this.tabRecyclerDelegate.getValue(this, delegatedProperties[1]);
    }

    private final NonSwipeableViewPager getViewPager() {
        return (NonSwipeableViewPager) this.viewPagerDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Context context = getContext();
        if (context != null) {
            // Matches the registration in onViewCreated so no events arrive once the view is gone.
            context.unregisterReceiver(this.eventReceiver);
        }
        // Detaching the adapter stops the pager from referencing the page fragments after the view
        // is destroyed.
        getViewPager().setAdapter(null);
        clearViewCache();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Timber.d("onCreateOptionsMenu", new Object[0]);
        // getMenuResId lets each subclass pick its menu; the edit item is kept for
        // getEditMenuItem.
        menuInflater.inflate(getMenuResId(), menu);
        this.editMenuItem = menu.findItem(R.id.menu_item_edit);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        Context context = getContext();
        if (context != null) {
            // Registered after super.onViewCreated, so loadData has already been started when
            // events begin to arrive.
            ContextKt.registerNotExportedReceiver(context, this.eventReceiver, this.eventFilter);
        }
    }

    @Override
    public boolean dispose() {
        return true;
    }

    /**
     * Returns the address text, or the NO_LOCATION string when the profile has no address or
     * nullIfEmptyString yields null for its text.
     */
    protected final String getLocation(AppProfile appProfile) {
        String str;
        AccountAddress address = appProfile.getAddress();
        String nullIfEmptyString = StringExtensionsKt.nullIfEmptyString(address != null ? address.getAddress() : null);
        if (nullIfEmptyString != null) {
            str = nullIfEmptyString;
        } else {
            str = getString(R.string.NO_LOCATION);
        }
        return str;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The edit item opens the edit-profile screen through the host's menu view and consumes
        // the event; other items fall through to the base handling.
        if (menuItem.getItemId() == R.id.menu_item_edit) {
            getMenuController().getMenuView().showEditProfile();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    /**
     * Creates the strip adapter with a TabSelectedHandler, lays the strip out with orientation 0
     * (LinearLayoutManager.HORIZONTAL) and restores the selection and scroll from pendingTab.
     */
    protected final void initRecycler(AppProfile appProfile) {
        Timber.d("initRecycler", new Object[0]);
        RecyclerView tabRv = getTabRv();
        this.recyclerAdapter = new CategoryAdapter(getMenuController(), appProfile, new TabSelectedHandler(tabRv, this, appProfile));

        Context context = tabRv.getContext();
        tabRv.setLayoutManager(new CustomLayoutManager(context, 0, false));

        tabRv.setAdapter(this.recyclerAdapter);
        this.recyclerAdapter.setSelectedIndex(pendingTab);
        RecyclerView.LayoutManager layoutManager = getTabRv().getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(pendingTab);
        }
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected ProfilePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void readArguments() {
        Bundle bundle = getArguments();
        // No arguments, or a bundle without the key, give 0, the first tab.
        this.focusedTab = bundle != null ? bundle.getInt("FOCUSED_TAB_EXTRA") : 0;
    }

    @Override
    protected void updateTitle() {
        // Runs from onResume, after createPresenter; falls back to the MY_ACCOUNT string when
        // nullIfEmptyString returns null for the presenter's title.
        String name = StringExtensionsKt.nullIfEmptyString(this.presenter.getTitle());
        if (name == null) {
            name = getString(R.string.MY_ACCOUNT);
        }
        setTitle(name);
    }

    @Override
    protected void createPresenter() {
        // Uses the menuController set in onAttach, which precedes view creation.
        this.presenter = new MyProfilePresenter(this, getMenuController());
    }

    @Override
    protected void loadData() {
        this.presenter.loadProfile();
    }

    protected final void initViewPagerAdapter() {
        FragmentManager fragmentManager = getChildFragmentManager();
        this.viewPagerAdapter = new FragmentListPagerAdapter(fragmentManager);
    }

    public abstract int getMenuResId();

    protected final MenuItem getEditMenuItem() {
        return this.editMenuItem;
    }

    /**
     * Tabs are added as feed, purchases, appointments, wish list; purchases and appointments
     * appear only when the settings enable shop and booking, so positions shift while category ids
     * stay fixed. Example: shop off, booking on gives positions 0 feed, 1 appointments, 2 wish
     * list.
     */
    protected final void initAdapters() {
        Timber.d("initAdapters", new Object[0]);
        initViewPagerAdapter();
        AppSettings appSettings = getMenuController().getAppConfigStorage().getSelection();
        addTab(0, MyFeedListFragment.Companion.newInstance());
        if (appSettings.isShopAvailable()) {
            addTab(1, MyPurchaseListFragment.Companion.newInstance());
        }
        if (appSettings.isBookingAvailable()) {
            addTab(2, MyAppointmentListFragment.Companion.newInstance());
        }
        addTab(3, MyWishListFragment.Companion.newInstance());
    }

    /**
     * Start page is the last tab picked, else focusedTab if it is a valid position, else 0.
     * Example: three tabs and FOCUSED_TAB_EXTRA 3 give position 0, since 3 is not below the count
     * of 3.
     */
    protected final NonSwipeableViewPager setupViewPager() {
        NonSwipeableViewPager viewPager = getViewPager();
        viewPager.setAdapter(this.viewPagerAdapter);
        animateIn();
        int position = this.pendingTab;
        if (position == -1) {
            // Fall back to the requested tab when it exists, else the first one
            if (this.focusedTab < this.viewPagerAdapter.getCount()) {
                position = this.focusedTab;
            } else {
                position = 0;
            }
        }
        // Pager page, strip selection and strip scroll all take the same position so the three
        // agree.
        viewPager.setCurrentItem(position, true);
        this.recyclerAdapter.setSelectedIndex(position);
        getTabRv().scrollToPosition(position);
        return viewPager;
    }

    /**
     * Scrolling in either direction is allowed only while scrollEnabled is true and the base
     * manager allows that direction; scrollEnabled starts true.
     */
    public final class CustomLayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = true;

        public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollHorizontally() {
            return this.scrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return this.scrollEnabled && super.canScrollVertically();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the arguments readArguments parses into focusedTab; the value is a pager
         * position, not a category id.
         */
        public final Bundle createArguments(int focusedTab) {
            Bundle bundle = new Bundle();
            bundle.putInt("FOCUSED_TAB_EXTRA", focusedTab);
            return bundle;
        }

        public final String getTag() {
            return BaseMyProfileFragment.getClassTag();
        }
    }
}
