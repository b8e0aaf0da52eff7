/*
 * A booking screen base fragment that shows a staff list, a date strip, a time list and a month
 * label, and loads calendar data through a presenter created by a subclass. onAttach takes the
 * host as a MenuController. onViewCreated reads the service arguments, builds the presenter and
 * the recyclers, then asks for the calendar. Load results come back through showFullCalendar,
 * showSuggestedCalendar or onRequestError, and each of them stops the refresh spinner and shows
 * the content. Staff taps and the next button feed the presenter's selection, and the next button
 * hands the selected item to the host's menu view.
 */
package com.ralvevex.barbershop.fragment.booking.calendar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;
import com.ralvevex.barbershop.fragment.masterlist.ServiceListFragment;
import com.ralvevex.barbershop.fragment.booking.calendar.AbstractCalendarFragment;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.calendar.FullCalendar;
import com.ralvevex.barbershop.suggestedcalendar.FullSuggestedCalendar;
import com.ralvevex.barbershop.booking.date.DateAdapter;
import com.ralvevex.barbershop.booking.staff.BaseBookingStaffAdapter;
import com.ralvevex.barbershop.recycler.decoration.BookingCalendarDividerDecoration;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

/**
 * Subclasses supply the layout, presenter, adapters, calendar setup and title handling; this class
 * owns the shared lifecycle and wiring.
 */
public abstract class BaseBookingCalendarFragment extends BaseFragment
        implements ListRefreshView {

    static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    private static final String TAG;

    /**
     * Cleared on onDestroyView through clearViewCache; it may still be null at that point, which
     * clearViewCache allows for.
     */
    private HashMap viewCache;

    /**
     * Each view is looked up lazily by id through its delegate, so the getters below only work
     * while the fragment's view exists.
     */
    private final ReadOnlyProperty toolbar$delegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty viewFlipper$delegate = FragmentExtensionsKt.view(this, R.id.calendar_view_flipper);
    private final ReadOnlyProperty refreshLayout$delegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty staffRv$delegate = FragmentExtensionsKt.view(this, R.id.recycler_staff);
    private final ReadOnlyProperty datesRv$delegate = FragmentExtensionsKt.view(this, R.id.recycler_date);
    private final ReadOnlyProperty timesRv$delegate = FragmentExtensionsKt.view(this, R.id.recycler_time);
    private final ReadOnlyProperty monthTv$delegate = FragmentExtensionsKt.view(this, R.id.month);
    private final ReadOnlyProperty nextBtn$delegate = FragmentExtensionsKt.view(this, R.id.next_button);
    private final ReadOnlyProperty tvDescription$delegate = FragmentExtensionsKt.view(this, R.id.tvDescription);
    private final ReadOnlyProperty tvDescriptionLabel$delegate = FragmentExtensionsKt.view(this, R.id.tvLabelDescription);

    /**
     * Built once in the constructor and shared with subclasses through getStaffClickListener, so
     * that staff adapters they create can report taps back here.
     */
    private final Function2<Integer, Integer, Unit> staffClickListener;
    protected BaseBookingStaffAdapter bookingStaffAdapter;
    protected DateAdapter bookingDatesAdapter;
    protected ServiceListFragment presenter;
    protected MenuController menuController;
    /**
     * Kept as a field, not just set on the recycler, so subclasses can query or scroll the date
     * strip later.
     */
    protected LinearLayoutManager dateLayoutManager;
    protected String categoryName;

    // Property references passed to the view-binding delegates
    static {
        KProperty[] properties = new KProperty[10];
        PropertyReference1Impl toolbarRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "toolbar",
                "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarRef);
        properties[0] = toolbarRef;
        PropertyReference1Impl viewFlipperRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "viewFlipper",
                "getViewFlipper()Landroid/widget/ViewFlipper;");
        Reflection.property1(viewFlipperRef);
        properties[1] = viewFlipperRef;
        PropertyReference1Impl refreshLayoutRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "refreshLayout",
                "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutRef);
        properties[2] = refreshLayoutRef;
        PropertyReference1Impl staffRvRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "staffRv",
                "getStaffRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(staffRvRef);
        properties[3] = staffRvRef;
        PropertyReference1Impl datesRvRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "datesRv",
                "getDatesRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(datesRvRef);
        properties[4] = datesRvRef;
        PropertyReference1Impl timesRvRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "timesRv",
                "getTimesRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(timesRvRef);
        properties[5] = timesRvRef;
        PropertyReference1Impl monthTvRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "monthTv",
                "getMonthTv()Landroid/widget/TextView;");
        Reflection.property1(monthTvRef);
        properties[6] = monthTvRef;
        PropertyReference1Impl nextBtnRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "nextBtn",
                "getNextBtn()Landroid/widget/Button;");
        Reflection.property1(nextBtnRef);
        properties[7] = nextBtnRef;
        PropertyReference1Impl tvDescriptionRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "tvDescription",
                "getTvDescription()Lcom/ralvevex/barbershop/view/ExpandableTextView;");
        Reflection.property1(tvDescriptionRef);
        properties[8] = tvDescriptionRef;
        PropertyReference1Impl tvDescriptionLabelRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseBookingCalendarFragment.class), "tvDescriptionLabel",
                "getTvDescriptionLabel()Landroid/widget/TextView;");
        Reflection.property1(tvDescriptionLabelRef);
        properties[9] = tvDescriptionLabelRef;
        $$delegatedProperties = properties;
        Companion = new Companion();
        // The tag is always this base class's simple name, even when a subclass is running.
        TAG = BaseBookingCalendarFragment.class.getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views after the parent releases the view hierarchy, so no stale views
        // outlive it.
        clearViewCache();
    }

    public BaseBookingCalendarFragment() {
        super();
        staffClickListener = new StaffClickListener();
    }

    protected final ServiceListFragment getPresenter() {
        return presenter;
    }

    protected final BaseBookingStaffAdapter getStaffAdapter() {
        return bookingStaffAdapter;
    }

    protected final DateAdapter getDatesAdapter() {
        return bookingDatesAdapter;
    }

    protected final LinearLayoutManager getDateLayoutManager() {
        return dateLayoutManager;
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        // The host context must implement MenuController; otherwise the cast on the next line
        // throws ClassCastException.
        ContextKt.castContext(context, MenuController.class);
        this.menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView", new Object[0]);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        setupNextButton();
        Bundle args = this.getArguments();
        // The arguments bundle must be present; a missing service id key gives Bundle's default of
        // 0.
        int serviceId = args.getInt("EXTRA_SERVICE_ID");
        String category = args.getString("EXTRA_SERVICE_CATEGORY_NAME", "");
        // The empty default covers a missing key; this check also turns an explicit null value
        // into the empty string.
        if (category == null) {
            category = "";
        }

        categoryName = category;
        ArrayList<Integer> additionalServiceIds = args.getIntegerArrayList("EXTRA_ADDITIONAL_SERVICE_IDS");
        // The additional ids are copied into separate lists for the presenter and for
        // setAdditionalServices, and each one falls back to an empty list when the extra is
        // absent.
        List<Integer> presenterServiceIds = additionalServiceIds != null ? CollectionsKt.toList(additionalServiceIds) : null;
        if (presenterServiceIds == null) {
            presenterServiceIds = CollectionsKt.emptyList();
        }

        this.presenter = this.createPresenter(serviceId, presenterServiceIds);
        List<Integer> staffServiceIds = additionalServiceIds != null ? CollectionsKt.toList(additionalServiceIds) : null;
        if (staffServiceIds == null) {
            staffServiceIds = CollectionsKt.emptyList();
        }

        this.setAdditionalServices(serviceId, staffServiceIds);
        String description = args.getString("EXTRA_DESCRIPTION", "");
        if (description == null) {
            description = "";
        }

        // An empty description hides both the text and its label; a non-empty one sets only the
        // text and leaves the label's visibility as the layout has it.
        if (description.length() == 0) {
            this.getTvDescription().setVisibility(View.GONE);
            this.getTvDescriptionLabel().setVisibility(View.GONE);
        } else {
            this.getTvDescription().setText(description);
        }

        // The adapters are created in the setup calls below. They must be in place before any load
        // result arrives, because showFullCalendar writes into bookingStaffAdapter.
        this.presenter.closeCloseables();
        this.setupStaffRecycler();
        this.setupDatesRecycler();
        this.setupBookingCalendar();
        SwipeRefreshLayout refreshLayout = this.getRefreshLayout();
        int[] colors = new int[1];
        // The spinner uses one colour, the host's brand colour.
        colors[0] = this.menuController.getBrandColor();
        refreshLayout.setColorSchemeColors(colors);
        refreshLayout.setOnRefreshListener(this);
        // The first load is started only after the adapters and the refresh listener are in place.
        this.presenter.requestCalendar();
    }

    protected void setupNextButton() {
        // Protected, so subclasses may replace the next-button behaviour.
        this.getNextBtn().setOnClickListener(new OnNextClickListener());
    }

    public abstract int getLayoutId();

    /**
     * Whatever is returned becomes the presenter used by every callback, listener and refresh in
     * this class.
     */
    public abstract AbstractCalendarFragment createPresenter(int serviceId, List<Integer> additionalServiceIds);

    public abstract void setupBookingCalendar();

    protected void setAdditionalServices(int serviceId, List<Integer> additionalServiceIds) {
        // Visibility of the staff list follows whether the additional-service list is empty;
        // subclasses may override this to handle the ids differently.
        ViewKt.visibleIf$default(this.getStaffRv(), additionalServiceIds.isEmpty(), 0, null, null, 14, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        String categoryName = this.categoryName;
        String defaultTitle = this.getString(R.string.CATEGORY);
        // When nullIfEmptyString returns null, the localized CATEGORY string is used as the title
        // instead. Running this in onResume makes the title apply again each time the screen comes
        // back.
        String title = StringExtensionsKt.nullIfEmptyString(categoryName);
        if (title == null) {
            title = defaultTitle;
        }

        this.setCategoryTitle(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        SwipeRefreshLayout refreshLayout = this.getRefreshLayout();
        // Stops the spinner so it is not left animating when the screen is paused in the middle of
        // a load.
        refreshLayout.setRefreshing(false);
        refreshLayout.destroyDrawingCache();
        refreshLayout.clearAnimation();
    }

    public abstract void setCategoryTitle(String title);

    /**
     * Both success paths and the error path switch the flipper to its second child (index 1), so
     * the same view is shown whichever way a load ends.
     */
    private final void showContent() {
        this.getRefreshLayout().setRefreshing(false);
        this.getViewFlipper().setDisplayedChild(1);
    }

    @Override
    public void showFullCalendar(FullCalendar response) {
        this.showContent();
        // The staff adapter is filled before the slots are shown. It is created in
        // setupStaffRecycler, so this depends on onViewCreated having run.
        this.bookingStaffAdapter.setBookingStaffs(response.getAppointment().getStaffs());
        // The running presenter job is cancelled before the slots for the new data are shown.
        this.presenter.cancelJob();
        this.presenter.showCalendarSlots();
    }

    @Override
    public void showSuggestedCalendar(FullSuggestedCalendar response) {
        this.showContent();
        this.presenter.cancelJob();
        this.presenter.showSuggestedSlots();
    }

    @Override
    public void showMessage(String month) {
        // Writes the given text into the month label.
        this.getMonthTv().setText(month);
    }

    @Override
    public boolean dispose() {
        // Always reports false, whatever the screen's state.
        return false;
    }

    @Override
    public void onRequestError(Integer errorCode, String errorMessage) {
        Timber.d("onRequestBookingConfirmError", new Object[0]);

        // The spinner is stopped and the content child is shown even on failure, so the screen
        // does not stay on its loading state.
        this.getRefreshLayout().setRefreshing(false);
        this.getViewFlipper().setDisplayedChild(1);
        Context context = this.getContext();
        // The toast shows the code and message passed in.
        ToastUtil.showErrorToast(context, errorCode, errorMessage);
        Context appContext = this.getContext();
        // The block-screen broadcast is sent only while the fragment still has a context.
        if (appContext != null) {
            appContext.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh", new Object[0]);
        // A pull to refresh repeats the initial request; the reply handlers in this class stop the
        // spinner when an answer or error comes back.
        this.presenter.requestCalendar();
    }

    @Override
    public void clearViewCache() {
        // Reads the field once into a local, then clears the map only if it exists.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public abstract BaseBookingStaffAdapter createStaffAdapter();

    public abstract DateAdapter createDatesAdapter();

    protected final Toolbar getToolbar() {
        // Each getter passes the property at its own index in $$delegatedProperties; the index
        // must match the property of the same name in the static block.
        return (Toolbar) this.toolbar$delegate.getValue(this, $$delegatedProperties[0]);
    }

    protected final ViewFlipper getViewFlipper() {
        return (ViewFlipper) this.viewFlipper$delegate.getValue(this, $$delegatedProperties[1]);
    }

    protected final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout$delegate.getValue(this, $$delegatedProperties[2]);
    }

    protected final RecyclerView getStaffRv() {
        return (RecyclerView) this.staffRv$delegate.getValue(this, $$delegatedProperties[3]);
    }

    protected final RecyclerView getDatesRv() {
        return (RecyclerView) this.datesRv$delegate.getValue(this, $$delegatedProperties[4]);
    }

    protected final RecyclerView getTimesRv() {
        return (RecyclerView) this.timesRv$delegate.getValue(this, $$delegatedProperties[5]);
    }

    protected final TextView getMonthTv() {
        return (TextView) this.monthTv$delegate.getValue(this, $$delegatedProperties[6]);
    }

    protected final Button getNextBtn() {
        return (Button) this.nextBtn$delegate.getValue(this, $$delegatedProperties[7]);
    }

    /**
     * Not final, so subclasses may return a different listener for their staff adapters.
     */
    protected Function2<Integer, Integer, Unit> getStaffClickListener() {
        return staffClickListener;
    }

    protected final ExpandableTextView getTvDescription() {
        return (ExpandableTextView) this.tvDescription$delegate.getValue(this, $$delegatedProperties[8]);
    }

    protected final TextView getTvDescriptionLabel() {
        return (TextView) this.tvDescriptionLabel$delegate.getValue(this, $$delegatedProperties[9]);
    }

    private final void setupStaffRecycler() {
        RecyclerView recyclerView = this.getStaffRv();
        // Marks the recycler's size as not depending on its adapter contents.
        recyclerView.setHasFixedSize(true);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, without reversed layout, so the staff
        // list scrolls sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), 0, false));
        recyclerView.addItemDecoration(new BookingCalendarDividerDecoration(recyclerView.getContext()));
        // The adapter is stored in a field before it is attached, so showFullCalendar and the
        // staff click listener can reach it later.
        this.bookingStaffAdapter = this.createStaffAdapter();
        recyclerView.setAdapter(this.bookingStaffAdapter);
    }

    /**
     * Protected, so subclasses can change the date strip setup, but they must still set
     * dateLayoutManager and bookingDatesAdapter for the getters to return them.
     */
    protected void setupDatesRecycler() {
        RecyclerView recyclerView = this.getDatesRv();
        recyclerView.setHasFixedSize(true);
        // This layout manager is also horizontal (0) and not reversed.
        this.dateLayoutManager = new LinearLayoutManager(this.getActivity(), 0, false);
        recyclerView.setLayoutManager(this.dateLayoutManager);
        this.bookingDatesAdapter = this.createDatesAdapter();
        recyclerView.setAdapter(this.bookingDatesAdapter);
    }

    public static final String getTAG() {
        return TAG;
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            // Returns the same value as the static getter, so both lead to the base class's simple
            // name.
            return BaseBookingCalendarFragment.getTAG();
        }
    }

    /**
     * Reads the presenter's selection at the moment of the click, not when the listener is
     * created.
     */
    private final class OnNextClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Timber.d("onNextButtonClick", new Object[0]);
            CalendarItem item = getPresenter().getSelection();
            // With a selection, the item and the presenter's selected index go to the host's menu
            // view. Without one, an error toast asks the user to pick a date and nothing else
            // happens.
            if (item != null) {
                getMenuController().getMenuView().showItemAt(item, getPresenter().getSelectedIndex());
            } else {
                Context context = getContext();
                ToastUtil.showErrorToast$default(context, Integer.valueOf(R.string.SELECT_DATE), null, 4, null);
            }
        }
    }

    /**
     * Adapts the two-int function type to onItemClick. Both arguments are unboxed from Number, so
     * any boxed numeric type is accepted.
     */
    private final class StaffClickListener implements Function2 {

        @Override
        public Object invoke(Object first, Object second) {
            this.onItemClick(((Number) first).intValue(), ((Number) second).intValue());
            // Returns Unit because the function type requires a value, even though the click has
            // no result.
            return Unit.INSTANCE;
        }

        /**
         * The two indexes go to different places. For example, invoke(2, 5) selects row 5 in the
         * staff adapter and entry 2 in the presenter, then shows the slots again for that choice.
         * The highlight changes before the presenter does, and the slots are redrawn last so they
         * reflect the new selection.
         */
        public final void onItemClick(int positionInSuggestion, int position) {
            Timber.d("onBookingStaffItemClick", new Object[0]);
            getStaffAdapter().selectItem(position);
            ServiceListFragment currentPresenter = getPresenter();
            currentPresenter.selectItem(positionInSuggestion);
            currentPresenter.showCalendarSlots();
        }
    }

}
