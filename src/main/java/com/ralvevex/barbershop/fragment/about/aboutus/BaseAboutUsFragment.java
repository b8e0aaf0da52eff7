/*
 * Shows the business details screen: contact sections, schedule, open status, description, social
 * links and a map with a marker per location. On view creation it builds an AboutUsPresenterImpl,
 * wires the adapters and pull-to-refresh, requests details by app id and registers a receiver for
 * share events. The presenter answers through onRequestAppDetailsSuccess or
 * onRequestAppDetailsError. A non-null result is stored in appDetails and wrapped in an
 * AppDetailsHelper, which the schedule, header, map, click handlers and permission result read
 * afterwards. Subclasses supply the layout, view setup and how name, title, open status and an
 * empty description are shown.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.fragment.about.aboutus.shareappdialog.ShareAppDialogFragment;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.model2.Coordinates;
import com.ralvevex.barbershop.model2.PhoneNumber;
import com.ralvevex.barbershop.model.details.AppDetailsModel;
import com.ralvevex.barbershop.schedule.ShopSchedule;
import com.ralvevex.barbershop.model.section.Section;
import com.ralvevex.barbershop.model.section.SectionType;
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.recycler.about.adapters.AppDataAdapter;
import com.ralvevex.barbershop.adapters2.DailyScheduleAdapter;
import com.ralvevex.barbershop.adapters2.SocialLinksAdapter;
import com.ralvevex.barbershop.util.AppDetailsHelper;
import com.ralvevex.barbershop.util.IntentHelper;
import com.ralvevex.barbershop.util.ListDialogHelper;
import com.ralvevex.barbershop.util.VideoBitmapUtils;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.view.SwipeRefreshUtilsKt;
import com.ralvevex.barbershop.util.android.TextViewExtensionsKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.PlaceholderView;
import com.ralvevex.barbershop.view.ScrollableMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

/**
 * Displays information about the business: contacts, schedule, social links and a map of its locations.
 */
public abstract class BaseAboutUsFragment extends BaseFragment implements AboutUsView {

    /**
     * Property handles passed to the view delegates' getValue; each getter uses a fixed index, so
     * the array order must stay aligned with those getters.
     */
    static final KProperty[] delegatedProperties;

    /**
     * Shared entry point for building this fragment's arguments and reading its tag.
     */
    public static final Companion companion = new Companion();

    /**
     * Simple class name, handed out by Companion.getFragmentTag.
     */
    private static final String TAG = BaseAboutUsFragment.class.getSimpleName();

    static {
        // Fourteen slots, indices 0 to 13, one per delegated property declared below in the same
        // order.
        KProperty[] properties = new KProperty[14];
        PropertyReference1Impl titleProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "title", "getTitle()Ljava/lang/String;");
        Reflection.property1(titleProperty);
        properties[0] = titleProperty;
        PropertyReference1Impl businessTermsTitleProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "businessTermsTitle",
                "getBusinessTermsTitle()Ljava/lang/String;");
        Reflection.property1(businessTermsTitleProperty);
        properties[1] = businessTermsTitleProperty;
        PropertyReference1Impl webClientProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "webClient",
                "getWebClient()Lcom/ralvevex/barbershop/fragment/about/aboutus/BaseAboutUsFragment$webClient$2$1;");
        Reflection.property1(webClientProperty);
        properties[2] = webClientProperty;
        PropertyReference1Impl placeHolderViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "placeHolderView",
                "getPlaceHolderView()Lcom/ralvevex/barbershop/view/PlaceholderView;");
        Reflection.property1(placeHolderViewProperty);
        properties[3] = placeHolderViewProperty;
        PropertyReference1Impl swipeRefreshViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "swipeRefreshView",
                "getSwipeRefreshView()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(swipeRefreshViewProperty);
        properties[4] = swipeRefreshViewProperty;
        PropertyReference1Impl toolbarLayoutProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "toolbarLayout",
                "getToolbarLayout()Lcom/google/android/material/appbar/CollapsingToolbarLayout;");
        Reflection.property1(toolbarLayoutProperty);
        properties[5] = toolbarLayoutProperty;
        PropertyReference1Impl appDescriptionTvProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "appDescriptionTv",
                "getAppDescriptionTv()Landroid/widget/TextView;");
        Reflection.property1(appDescriptionTvProperty);
        properties[6] = appDescriptionTvProperty;
        PropertyReference1Impl businessTermsTvProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "businessTermsTv",
                "getBusinessTermsTv()Landroid/widget/TextView;");
        Reflection.property1(businessTermsTvProperty);
        properties[7] = businessTermsTvProperty;
        PropertyReference1Impl statusTvProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "statusTv",
                "getStatusTv()Landroid/widget/TextView;");
        Reflection.property1(statusTvProperty);
        properties[8] = statusTvProperty;
        PropertyReference1Impl appDataRvProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "appDataRv",
                "getAppDataRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(appDataRvProperty);
        properties[9] = appDataRvProperty;
        PropertyReference1Impl scheduleRvProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "scheduleRv",
                "getScheduleRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(scheduleRvProperty);
        properties[10] = scheduleRvProperty;
        PropertyReference1Impl socialLinksRvProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "socialLinksRv",
                "getSocialLinksRv()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(socialLinksRvProperty);
        properties[11] = socialLinksRvProperty;
        PropertyReference1Impl scrollViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "scrollView",
                "getScrollView()Landroidx/core/widget/NestedScrollView;");
        Reflection.property1(scrollViewProperty);
        properties[12] = scrollViewProperty;
        PropertyReference1Impl mapContainerFlProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BaseAboutUsFragment.class), "mapContainerFl",
                "getMapContainerFl()Landroid/widget/FrameLayout;");
        Reflection.property1(mapContainerFlProperty);
        properties[13] = mapContainerFlProperty;
        delegatedProperties = properties;
    }

    /**
     * Created in onViewCreated, so loadPresenterData and the share receiver depend on the view
     * having been created first.
     */
    private AboutUsPresenter presenter;
    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * MenuController or attaching throws ClassCastException.
     */
    protected MenuController menuController;

    /**
     * Read from the arguments. A value of 0 means no id was given, and loading then falls back to
     * menuController.getAppId().
     */
    private int appId;
    /**
     * Null until the first non-null result reaches onRequestAppDetailsSuccess. The helper, the schedule,
     * the map and the click handlers all read it after that point.
     */
    private AppDetailsModel appDetails;
    private AppDataAdapter appDataAdapter;
    /**
     * Rebuilt on each non-null details result; it supplies the location names, phone strings and
     * email list for the sections, plus map display and call permission handling.
     */
    private AppDetailsHelper aboutUsHelper;
    private DailyScheduleAdapter scheduleAdapter;
    private SocialLinksAdapter socialLinksAdapter;
    /**
     * The map view that last received onCreate; null before the first successful load and again
     * after onDestroyView.
     */
    private ScrollableMapView mapView;

    /**
     * Computed once on the first getTitle call, which happens in onResume; a stored label that is
     * null or empty falls back to the ABOUT_US string, and later label changes are not picked up.
     */
    private final Lazy<String> titleLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String title = StringExtensionsKt.nullIfEmptyString(getMenuController().getMenuConfigStorage().getLabel(NavigationType.ABOUT));
            if (title == null) {
                title = getString(R.string.ABOUT_US);
            }
            return title;
        }
    });

    /**
     * Dereferences appDetails, so it may only be read after a non-null details result; being lazy,
     * it keeps the first terms text even when a refresh returns different terms.
     */
    private final Lazy<String> businessTermsTitleLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String terms = appDetails.getTermsOfUse() != null ? appDetails.getTermsOfUse().getText() : null;
            String text = terms != null ? StringExtensionsKt.nullIfEmptyString(terms) : null;
            return text != null ? text : getString(R.string.BUSINESS_TERMS_OF_USE);
        }
    });

    /**
     * Each delegate resolves its view by id and is read through its getter with the matching
     * delegatedProperties entry.
     */
    private final ReadOnlyProperty placeHolderViewDelegate = FragmentExtensionsKt.view(this, R.id.placeholder);
    private final ReadOnlyProperty swipeRefreshViewDelegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty toolbarLayoutDelegate = FragmentExtensionsKt.view(this, R.id.collapse_toolbar);
    private final ReadOnlyProperty appDescriptionTvDelegate = FragmentExtensionsKt.view(this, R.id.app_description_tv);
    private final ReadOnlyProperty businessTermsTvDelegate = FragmentExtensionsKt.view(this, R.id.business_terms_tv);
    private final ReadOnlyProperty statusTvDelegate = FragmentExtensionsKt.view(this, R.id.status_tv);

    private final ReadOnlyProperty appDataRvDelegate = FragmentExtensionsKt.view(this, R.id.app_data_recycler_view);
    private final ReadOnlyProperty scheduleRvDelegate = FragmentExtensionsKt.view(this, R.id.time_table_recycler);
    private final ReadOnlyProperty socialLinksRvDelegate = FragmentExtensionsKt.view(this, R.id.social_links_recycler);

    private final ReadOnlyProperty scrollViewDelegate = FragmentExtensionsKt.view(this, R.id.about_us_scroll);

    {
        LazyKt.lazy(BlankWebViewClientFactory.INSTANCE);
        FragmentExtensionsKt.view(this, R.id.map_container);
    }

    /**
     * Cleared by clearViewCache when present; no shown code fills it.
     */
    private HashMap viewCache;

    /**
     * Layout inflated by onCreateView; each subclass chooses its own.
     */
    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with attach set to false lets the layout get its parent's layout
        // params while the fragment manager does the attaching.
        View view = inflater.inflate(getLayoutResId(), container, false);
        return view;
    }

    /**
     * Called first in onViewCreated, before arguments, presenter and adapters are set up.
     */
    protected abstract void initViews(View rootView);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        menuController = (MenuController) context;
    }

    /**
     * Receives every non-null details result, before the sections, schedule and header are
     * refreshed.
     */
    protected abstract void bindAppDetails(AppDetailsModel details);

    protected abstract void setAppName(String name);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu", new Object[0]);
        inflater.inflate(R.menu.menu_fragment_about_us, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: adapters must be attached before loadPresenterData, because a result
        // fills them, and arguments must exist or a NullPointerException is thrown.
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        initViews(view);

        Bundle extras = getArguments();
        if (extras == null) {
            throw new NullPointerException();
        }
        // A missing APP_ID_EXTRA reads as 0, which loadPresenterData treats as the fallback to
        // menuController.getAppId().
        appId = extras.getInt("APP_ID_EXTRA");

        final MenuController menuController = this.menuController;

        presenter = new AboutUsPresenterImpl(this, menuController.getAppConfigRequests(), menuController.getRatingPrefs());

        // The refresh spinner takes the brand colour from the host.
        getSwipeRefreshLayout().setColorSchemeColors(menuController.getBrandColor());
        getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The spinner is turned off again in both onRequestAppDetailsSuccess and
                // onRequestAppDetailsError.
                getSwipeRefreshLayout().setRefreshing(true);
                // Fires a fresh request with the same app id rule as the first load.
                loadPresenterData();
            }
        });
        // Tapping the business terms text opens the terms screen via ShareButtonListener.
        getBusinessTermsTv().setOnClickListener(new ShareButtonListener(menuController, this));

        // The three recyclers are built on each view creation, so adapters always belong to the
        // current view hierarchy.
        socialLinksAdapter = new SocialLinksAdapter(menuController);
        initRecycler(getSocialLinksRv(), socialLinksAdapter, LinearLayoutManager.HORIZONTAL);

        scheduleAdapter = new DailyScheduleAdapter(menuController);
        initRecycler(getScheduleRv(), scheduleAdapter, LinearLayoutManager.VERTICAL);

        appDataAdapter = new AppDataAdapter(menuController, createSectionClickHandler());
        initRecycler(getAppDataRv(), appDataAdapter, LinearLayoutManager.VERTICAL);

        loadPresenterData();

        // The receiver is registered per view creation and unregistered in onDestroy. Both calls use
        // getContext(), so a null context skips both sides.
        Context context = getContext();
        // Registration depends on the filter already holding both share actions, which the
        // instance initializers add at construction.
        if (context != null) {
            ContextKt.registerNotExportedReceiver(context, eventReceiver, eventFilter);
        }
    }

    /**
     * Exposes the host set in onAttach; null before attachment.
     */
    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final TextView getBusinessTermsTv() {
        // Index 7 is the businessTermsTv handle in delegatedProperties.
        return (TextView) businessTermsTvDelegate.getValue(this, delegatedProperties[7]);
    }

    protected final TextView getStatusTv() {
        return (TextView) statusTvDelegate.getValue(this, delegatedProperties[8]);
    }

    protected final SwipeRefreshLayout getSwipeRefreshLayout() {
        return (SwipeRefreshLayout) swipeRefreshViewDelegate.getValue(this, delegatedProperties[4]);
    }

    protected final CollapsingToolbarLayout getToolbarLayout() {
        return (CollapsingToolbarLayout) toolbarLayoutDelegate.getValue(this, delegatedProperties[5]);
    }

    private RecyclerView getAppDataRv() {
        return (RecyclerView) appDataRvDelegate.getValue(this, delegatedProperties[9]);
    }

    private TextView getAppDescriptionTv() {
        return (TextView) appDescriptionTvDelegate.getValue(this, delegatedProperties[6]);
    }

    /**
     * Triggers the terms text computation the first time it is read.
     */
    private String getBusinessTermsTitle() {
        return businessTermsTitleLazy.getValue();
    }

    private PlaceholderView getPlaceHolderView() {
        return (PlaceholderView) placeHolderViewDelegate.getValue(this, delegatedProperties[3]);
    }

    private RecyclerView getScheduleRv() {
        return (RecyclerView) scheduleRvDelegate.getValue(this, delegatedProperties[10]);
    }

    private NestedScrollView getScrollView() {
        return (NestedScrollView) scrollViewDelegate.getValue(this, delegatedProperties[12]);
    }

    private RecyclerView getSocialLinksRv() {
        return (RecyclerView) socialLinksRvDelegate.getValue(this, delegatedProperties[11]);
    }

    private String getTitle() {
        return titleLazy.getValue();
    }

    @Override
    public void onRequestAppDetailsSuccess(AppDetailsModel details) {
        Timber.d("onRequestAppDetailsSuccess", new Object[0]);
        // A null result means no data: the placeholder replaces the scroll content and the spinner
        // stops, leaving appDetails and the helper as they were.
        if (details != null) {
            ViewKt.visible(getScrollView());
            ViewKt.gone(getPlaceHolderView());
            getSwipeRefreshLayout().setRefreshing(false);

            // Stored before the binding calls below, because updateSchedule, the sections,
            // updateHeader and later onMapReady all read these two fields.
            appDetails = details;
            aboutUsHelper = new AppDetailsHelper(details);

            bindAppDetails(details);
            setAppName(details.getName());
            populateAppData();

            updateSchedule();
            updateHeader();

            final TextView appDescriptionTv = getAppDescriptionTv();
            appDescriptionTv.setText(details.getDescription());
            // The description is set before the link styling is applied, so the styling sees the
            // final text.
            TextViewExtensionsKt.makeTextViewWithHyperlink(appDescriptionTv);
            socialLinksAdapter.setSocialLinks(details.getBusinessSocialAccounts());

            // Last step, since onMapReady reads the appDetails just stored.
            initGoogleMap();
        } else {
            ViewKt.visible(getPlaceHolderView());
            ViewKt.gone(getScrollView());
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public void onRequestAppDetailsError(Integer code, String message) {
        Timber.e("onRequestAppDetailsError");
        // Stops the spinner started by pull-to-refresh; the current content stays visible.
        getSwipeRefreshLayout().setRefreshing(false);

        Context context = getContext();
        if (context != null) {
            // The toast receives the server code and message as given; both may be null.
            ToastUtil.showErrorToast(context, code, message);
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Called from onResume with the lazily computed title.
     */
    protected abstract void setToolbarTitle(String title);

    /**
     * Receives the shop's all-time availability flag, with null passed on as false.
     */
    protected abstract void setOpenStatus(boolean isOpen);

    /**
     * Called by updateHeader when the stored config title is null or zero-length.
     */
    protected abstract void onAppDescriptionEmpty();

    private void updateHeader() {
        // The first call here also fixes the cached terms text for the fragment's lifetime.
        getBusinessTermsTv().setText(getBusinessTermsTitle());

        // No stored terms file name (null or zero-length) hides the business terms link.
        final CharSequence title = menuController.getAppConfigStorage().getTitle();
        if (title == null || title.length() == 0) {
            onAppDescriptionEmpty();
        }
    }

    private void updateSchedule() {
        // ShopSchedule combines the shop's hour offset with the raw daily schedules, and the
        // adapter shows the list it returns.
        ShopSchedule shopSchedule = new ShopSchedule(appDetails.getTimeOffsetInHours(), appDetails.getDailySchedules());
        scheduleAdapter.setDailySchedules(shopSchedule.getDailySchedules());
        Boolean isOpen = appDetails.getShopAvailableAllTime();
        // A null flag counts as closed: for example, null gives setOpenStatus(false), true gives
        // setOpenStatus(true).
        setOpenStatus(isOpen != null ? isOpen : Boolean.FALSE);
    }

    private void populateAppData() {
        // Sections are added in the fixed order location, phone, email, and a null or empty list
        // leaves its section out; for example two location names, no phones and one email give
        // LOCATION then EMAIL.
        List<Section> sections = new ArrayList<>();
        List<String> locations = aboutUsHelper.getNames();
        if (locations != null && !locations.isEmpty()) {
            sections.add(new Section(R.string.LOCATION, R.drawable.ic_map_pin, locations, SectionType.LOCATION));
        }
        List<String> phones = aboutUsHelper.getSections();
        if (phones != null && !phones.isEmpty()) {
            sections.add(new Section(R.string.PHONE, R.drawable.ic_about_app_phone, phones, SectionType.PHONE));
        }
        List<String> emails = aboutUsHelper.getDisplayList();
        if (emails != null && !emails.isEmpty()) {
            sections.add(new Section(R.string.EMAIL, R.drawable.ic_about_email, emails, SectionType.EMAIL));
        }

        // Replaces the adapter's whole section list on each successful load.
        appDataAdapter.setSections(sections);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A null or empty location list returns before the camera moves, leaving the map without
        // markers.
        List<Location> locations = appDetails.getLocations();
        if (locations == null || locations.isEmpty()) {
            return;
        }
        final Coordinates firstLocation = locations.get(0).getCoordinates();
        // The camera centres on the first location at zoom 17, and every location, that first one
        // included, then gets its own marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(firstLocation.getLatitude(), firstLocation.getLongitude()), 17.0F));
        for (Location location : locations) {
            Coordinates coords = location.getCoordinates();
            LatLng latlng = new LatLng(coords.getLatitude(), coords.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);

            Context context = getContext();
            if (context != null) {
                // Each marker uses the custom pin drawable converted to a map icon; a detached
                // fragment throws NullPointerException partway through the loop.
                markerOptions.icon(VideoBitmapUtils.toBitmapDescriptor(context, R.drawable.ic_about_us_map_pin));
                googleMap.addMarker(markerOptions);
            } else {
                throw new NullPointerException();
            }
        }
    }

    private void initGoogleMap() {
        Timber.d("initGoogleMap", new Object[0]);
        View rootView = getView();
        if (rootView != null) {
            ScrollableMapView mapView = rootView.findViewById(R.id.map);
            // onCreate runs only for a map view not seen before, so a refresh on the same view
            // skips it while a recreated view gets it again; the fragment arguments serve as its
            // saved state bundle.
            if (mapView != this.mapView) {
                mapView.onCreate(getArguments());
                this.mapView = mapView;
            }
            // Resume and map request run on every successful load, so onMapReady is called again
            // after each one.
            mapView.onResume();
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        // The title is set on each resume, and the map, when one exists, is resumed to match the
        // fragment.
        setToolbarTitle(getTitle());
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);

        SwipeRefreshUtilsKt.destroy(getSwipeRefreshLayout());
        // The map is paused with the fragment; it stays null until the first successful load.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    private final void initRecycler(RecyclerView recycler, RecyclerView.Adapter<?> adapter, int orientation) {
        // Every recycler gets a non-reversed linear layout in the given orientation.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), orientation, false));
        recycler.setAdapter(adapter);
        // Disabling nested scrolling makes the lists scroll with the outer NestedScrollView rather
        // than on their own.
        recycler.setNestedScrollingEnabled(false);
    }

    private final void loadPresenterData() {
        // Needs presenter, so it works only after onViewCreated; both the first load and
        // pull-to-refresh go through here.
        final AboutUsPresenter aboutUsPresenter = presenter;
        // For example, createArguments(0) loads the id from getAppId(), while
        // createArguments(42) loads 42.
        aboutUsPresenter.loadAppDetails(appId == 0 ? menuController.getAppId() : appId);
    }

    /**
     * Filled with the two share actions by the instance initializer near the end of the class.
     */
    private final IntentFilter eventFilter = new IntentFilter();

    /**
     * Handles the two share broadcasts; a null intent, null action or any other action is ignored.
     */
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        // Marks the app as shared, then shares the configured share URL as text.
                        case "com.ralvevex.app14412.EVENT_SHARE_LINK":
                            getPresenter().markShared();
                            IntentHelper.shareText(context, menuController.getAppConfigStorage().getSelection().getShareUrl());
                            break;
                        case "com.ralvevex.app14412.EVENT_SHARE_QR_CODE":
                            // The image path comes from the extra keyed by BITMAP_KEY's name; a
                            // missing path is passed on as an empty string.
                            String filePath = intent.getStringExtra(ArgumentKey.BITMAP_KEY.name());
                            getPresenter().markShared();
                            if (context != null) {
                                IntentHelper.shareImage(context, filePath != null ? filePath : "");
                            } else {
                                throw new NullPointerException();
                            }
                            break;
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        Context context = getContext();
        if (context != null) {
            // Undoes the registration from onViewCreated, using the same null-context check.
            context.unregisterReceiver(eventReceiver);
        }
    }

    @Override
    protected AboutUsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean dispose() {
        // Always reports true.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("onPrepareOptionsMenu", new Object[0]);
        // Hides the activity's own menu group while this screen is shown.
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("onOptionsItemSelected", new Object[0]);
        switch (item.getItemId()) {
            // The share item opens ShareAppDialogFragment with the configured share URL; other
            // items go to the superclass.
            case R.id.menu_item_share:
                String appDesc = menuController.getAppConfigStorage().getSelection().getShareUrl();
                ShareAppDialogFragment.factory.newInstance(appDesc).show(getParentFragmentManager(), ShareAppDialogFragment.factory.getTag());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the helper, which exists only after a successful load.
        aboutUsHelper.onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and the share item would never be used.
        setHasOptionsMenu(true);
    }

    private Function1<SectionType, Unit> createSectionClickHandler() {
        return new Function1<SectionType, Unit>() {

            public final void handleSectionClick(SectionType sectionType) {
                // Each section type picks its action from appDetails, so clicks assume a
                // successful load.
                switch (sectionType) {

                    case LOCATION:
                        List<Location> locations = appDetails.getLocations();
                        // With more than one location a dialog lists the helper's names and the
                        // chosen name goes to the map callback; with exactly one, that location's
                        // address goes straight to it, and get(0) requires at least one entry.
                        if (locations.size() > 1) {
                            Context context = getContext();
                            if (context != null) {
                                List<String> names = aboutUsHelper.getNames();
                                ListDialogHelper.showListDialog(context, names, createMapCallback());
                            } else {
                                throw new NullPointerException();
                            }
                        } else {
                            createMapCallback().invoke(locations.get(0).getAddress());
                        }
                        break;

                    case PHONE:
                        List<PhoneNumber> phones = appDetails.getPhoneNumbers();
                        // Same pattern as locations: several numbers open a chooser of the
                        // helper's phone strings, a single number is dialled via the contact
                        // callback directly.
                        if (phones.size() > 1) {
                            Context context = getContext();
                            if (context != null) {
                                List<String> numbers = aboutUsHelper.getSections();
                                ListDialogHelper.showListDialog(context, numbers, createContactCallback());
                            } else {
                                throw new NullPointerException();
                            }
                        } else {
                            createContactCallback().invoke(phones.get(0).getPhoneNumber());
                        }
                        break;

                    case EMAIL:
                        // The email goes straight to the mail intent with no chooser.
                        String email = appDetails.getEmail();
                        IntentHelper.sendEmail(BaseAboutUsFragment.this, email);
                        break;
                }
            }

            @Override
            public Unit invoke(SectionType sectionType) {
                handleSectionClick(sectionType);
                // Adapts the click handler to Kotlin's Function1, which must return Unit.
                return Unit.INSTANCE;
            }
        };
    }

    private Function1<String, Unit> createMapCallback() {
        return new Function1<String, Unit>() {

            @Override
            public Unit invoke(String it) {
                // Shows the given name or address on a map at zoom 17, matching the camera zoom in
                // onMapReady.
                aboutUsHelper.showOnMap(it, 17f, BaseAboutUsFragment.this);
                return Unit.INSTANCE;
            }
        };
    }

    private Function1<String, Unit> createContactCallback() {
        return new Function1<String, Unit>() {

            @Override
            public Unit invoke(final String contact) {
                Context context = getContext();
                if (context != null) {
                    // Dialling happens only inside the granted callback; the permission result
                    // arrives through onRequestPermissionsResult.
                    aboutUsHelper.requestCallPermission(context, BaseAboutUsFragment.this, new PermissionGrantedCallback() {
                        @Override
                        public final void onPermissionGranted() {
                            IntentHelper.dial(BaseAboutUsFragment.this, contact);
                        }
                    });
                } else {
                    throw new NullPointerException();
                }
                return Unit.INSTANCE;
            }
        };
    }

    public static final class Companion {

        private Companion() {
        }

        public final String getFragmentTag() {
            // Returns the simple class name, usable as a fragment transaction tag.
            return TAG;
        }

        public final Bundle createArguments(int appId) {
            Bundle arguments = new Bundle();
            // Uses the same key onViewCreated reads; passing 0 makes loading fall back to the
            // host's app id.
            arguments.putInt("APP_ID_EXTRA", appId);
            return arguments;
        }
    }

    {
        // Runs at construction with the field initializers, so the filter is complete before
        // onViewCreated registers the receiver.
        eventFilter.addAction("com.ralvevex.app14412.EVENT_SHARE_QR_CODE");
        eventFilter.addAction("com.ralvevex.app14412.EVENT_SHARE_LINK");
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Destroying and clearing the map here means a new view hierarchy triggers onCreate on its
        // map view in initGoogleMap.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        clearViewCache();
    }

}
