/*
 * Shared addon screen that reads a page id from its arguments, builds an AddonPagesPresenter for
 * it in onViewCreated and asks for the app pages. The returned page is rendered as a view pager of
 * PageFragment children, one per tab or a single untitled page, and a ViewFlipper switches between
 * its error child and its content child. A broadcast receiver, registered only between onResume
 * and onPause, collects the section ids the user ticks for sharing into selectedSectionIds. The
 * share button checks that list and the e-mail field before handing both to the presenter, and a
 * successful share resets them. Subclasses supply the layout and the toolbar handling.
 */
package com.ralvevex.barbershop.fragment.addon;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.adapters.TitledFragmentPagerAdapter;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.pages.AppPageModel;
import com.ralvevex.barbershop.pages.PageEmailModel;
import com.ralvevex.barbershop.pages.TabsItem;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.fragment.addon.page.PageFragment;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.EditTextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.util.validation.EmailValidator;
import com.ralvevex.barbershop.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Subclasses provide getLayoutId, setupToolbar and setToolbarTitle, and their layout must contain
 * every view id bound by the delegates below, since each getter resolves its view through them.
 */
public abstract class BaseAddonFragment extends BaseFragment implements AddonView {

    private static final String TAG = BaseAddonFragment.class.getSimpleName();
    /**
     * Bundle key for the page id, written by the subclass newInstance factories and read back in
     * onViewCreated.
     */
    private static String pageIdExtraKey = "PAGE_ID_EXTRA";

    /**
     * The host activity cast to MenuController; it supplies the brand colour and gradient and is
     * handed to the presenter.
     */
    protected MenuController menuController;
    /**
     * Created in onViewCreated; onResume, onRefresh and the share button all call it, so they rely
     * on the view having been created first.
     */
    protected AddonPresenter presenter;

    /**
     * Matches only the add-section action, the one action the share receiver acts on.
     */
    private final IntentFilter addSectionFilter;
    /**
     * Wraps the share e-mail field; built in onViewCreated and consulted by validateShare.
     */
    private EmailValidator emailValidator;
    private HashMap viewCache;

    private final ReadOnlyProperty toolbar = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty viewFlipper = FragmentExtensionsKt.view(this, R.id.addon_view_flipper);
    private final ReadOnlyProperty tabLayout = FragmentExtensionsKt.view(this, R.id.tabs);
    private final ReadOnlyProperty refreshLayout = FragmentExtensionsKt.view(this, R.id.addon_refresh);
    private final ReadOnlyProperty pagesViewPager = FragmentExtensionsKt.view(this, R.id.pages_view_pager);
    private final ReadOnlyProperty sharePageContainer = FragmentExtensionsKt.view(this, R.id.share_page_container);
    private final ReadOnlyProperty sharePageBtn = FragmentExtensionsKt.view(this, R.id.share_page_view);
    private final ReadOnlyProperty shareEmailEt = FragmentExtensionsKt.view(this, R.id.share_email_et);

    /**
     * Ticked section ids in the order they were ticked. A repeated tick broadcast adds a second
     * copy of the same id, and an untick removes only the first copy.
     */
    private final List<Integer> selectedSectionIds = new ArrayList<>();

    /**
     * Stays -1 until onViewCreated reads the real id from the arguments.
     */
    private int pageId = -1;
    /**
     * Computed on first read, which happens only when onResume finds a blank section title; after
     * that the cached string is reused.
     */
    private final Lazy defaultToolbarTitle = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return getString(R.string.LABEL_ADDONS);
        }
    });
    private final BroadcastReceiver shareSectionReceiver;

    /**
     * Builds the filter and receiver once per instance, so the same receiver object is registered
     * in each onResume and unregistered in the matching onPause.
     */
    public BaseAddonFragment() {
        addSectionFilter = new IntentFilter();
        addSectionFilter.addAction("com.ralvevex.app14412.ADD_SECTION_TO_SHARE_LIST");

        // Keeps the ids of the sections checked for sharing by e-mail.
        shareSectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent or action is ignored.
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                switch (action) {
                    case "com.ralvevex.app14412.ADD_SECTION_TO_SHARE_LIST": {
                        boolean isChecked = intent.getBooleanExtra(ArgumentKey.SHARE_IS_CHECKED_KEY.name(), false);
                        // A missing checked flag defaults to false, so the id is removed; a
                        // missing section id defaults to 0.
                        int sectionId = intent.getIntExtra(ArgumentKey.SHARE_SECTION_ID.name(), 0);
                        if (isChecked) {
                            selectedSectionIds.add(sectionId);
                        } else {
                            // Boxing with Integer.valueOf selects List.remove(Object). With a
                            // plain int, remove(int index) would run instead, so for id 3 in [7,
                            // 3] it would try to remove index 3 and throw rather than remove the
                            // value 3.
                            selectedSectionIds.remove(Integer.valueOf(sectionId));
                        }

                        Timber.i(selectedSectionIds.toString());
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the subclass layout without attaching it, because the fragment framework adds
        // the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        // The cast throws ClassCastException if the hosting activity does not implement
        // MenuController.
        menuController = (MenuController) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);

        // getArguments() must be non-null, so the fragment has to come from a subclass
        // newInstance; if the key is absent, getInt returns 0.
        pageId = getArguments().getInt(pageIdExtraKey);
        // A new presenter is made on each view creation, bound to this view, the menu controller
        // and the page id.
        presenter = new AddonPagesPresenter(this, menuController, pageId);
        emailValidator = new EmailValidator(getShareEmailEt(), null);

        setupToolbar();
        setupRefresh();
        getSharePageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only after validation passes, with the current e-mail text and the
                // selected section ids.
                if (validateShare()) {
                    presenter.share(new PageEmailModel(getShareEmailEt().getText().toString(), selectedSectionIds));
                }
            }
        });
        // First load of the app pages; onRefresh repeats the same request.
        presenter.requestAppPages();
    }

    public abstract void setupToolbar();

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);

        // Stops the refresh spinner and any running animation before the fragment leaves the
        // foreground.
        SwipeRefreshLayout swipeRefreshLayout = getRefreshLayout();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.destroyDrawingCache();
        swipeRefreshLayout.clearAnimation();

        Context context = getContext();
        // Must mirror the registration in onResume. Unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        if (context != null) {
            context.unregisterReceiver(shareSectionReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);

        // A blank section title falls back to the default one.
        String sectionTitle = presenter.getSectionTitle(pageId);
        // isBlank also counts whitespace-only text as blank, so a title of "  " falls back to the
        // default title.
        if (!StringsKt.isBlank(sectionTitle)) {
            setToolbarTitle(sectionTitle);
        } else {
            setToolbarTitle(getDefaultToolbarTitle());
        }

        Context context = getContext();
        if (context != null) {
            // Registered here and removed in onPause, so only broadcasts arriving in between change the
            // selection.
            ContextKt.registerNotExportedReceiver(context, shareSectionReceiver, addSectionFilter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void showContent(AppPageModel appPage) {
        // Turns pull-to-refresh off once content is shown; nothing in this class turns it back on.
        getRefreshLayout().setEnabled(false);
        // Child index 2 is the content view and index 1 the error view, following the child order
        // in the layout.
        getViewFlipper().setDisplayedChild(2);
        displayModel(appPage);
    }

    @Override
    public void showError(Integer errorResId, final String errorMsg) {
        // Stops the spinner and switches to the error child; the toast is shown only while a
        // context is attached.
        getRefreshLayout().setRefreshing(false);
        getViewFlipper().setDisplayedChild(1);
        Context context = getContext();
        if (context != null) {
            ToastUtil.showErrorToast(context, errorResId, errorMsg);
        }
    }

    @Override
    public void showMessage(Integer errorResId, final String errorMsg) {
        // Shows the same error-style toast as showError but leaves the flipper and the refresh
        // state as they are.
        Context context = getContext();
        if (context != null) {
            ToastUtil.showErrorToast(context, errorResId, errorMsg);
        }
    }

    @Override
    public void showShareSuccess() {
        Context context = getContext();
        if (context != null) {
            String successSentMail = getString(R.string.SHARE_SUCCESS);
            ToastUtil.showToastText(context, successSentMail, ToastType.SUCCESS);
        }
        // Resets the share form by clearing the e-mail field and the selection, then tells the
        // pager adapter its data changed.
        getShareEmailEt().getText().clear();
        selectedSectionIds.clear();

        PagerAdapter adapter = getPagesViewPager().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        EditTextKt.hideKeyboard(getShareEmailEt());
    }

    private void displayModel(AppPageModel appPage) {
        renderModel(appPage);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void renderModel(AppPageModel appPage) {
        Timber.i(appPage.toString());
        // A fresh adapter is built on every render, so setAdapter replaces the previous page
        // fragments instead of adding to them.
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
        // The share container is shown only when the page allows sharing by e-mail, with the share
        // button painted in the brand gradient.
        if (appPage.isShareByEmail()) {
            ViewKt.visible(getSharePageContainer());
            ViewKt.colorizeBackgroundWithGradient(getSharePageBtn(), menuController.getBrandGradient());
        } else {
            ViewKt.gone(getSharePageContainer());
        }
        // Any view type other than these two leaves the adapter empty.
        switch (appPage.getViewType()) {
            case TABS: {
                // One PageFragment per tab, titled by its TabsItem; an empty tab list gives an
                // empty pager.
                for (TabsItem tab : appPage.getTabs()) {
                    adapter.addFragment(PageFragment.Companion.newInstance(tab.getId(), appPage.isShareByEmail()), tab);
                }
                break;
            }
            case ONE_PAGE: {
                // Hides the tab strip and shows only the first tab's page with no title; getTabs()
                // must hold at least one item, or get(0) throws.
                ViewKt.gone(getTabLayout());
                adapter.addFragment(PageFragment.Companion.newInstance(appPage.getTabs().get(0).getId(),
                        appPage.isShareByEmail()), null);
                break;
            }
        }
        getPagesViewPager().setAdapter(adapter);
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter's page
        // titles.
        getTabLayout().setupWithViewPager(getPagesViewPager());
    }

    private void setupRefresh() {

        SwipeRefreshLayout swipeRefreshLayout = getRefreshLayout();
        // Tints the spinner with the brand colour and routes swipes to onRefresh.
        swipeRefreshLayout.setColorSchemeColors(menuController.getBrandColor());
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private boolean validateShare() {
        // An empty selection fails before the e-mail is checked, with an info toast asking the
        // user to pick an item; if the context is null here, a NullPointerException is thrown.
        if (selectedSectionIds.isEmpty()) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            ToastUtil.showToastText(context, getString(R.string.SELECT_ITEM_TO_SHARE), ToastType.INFO);
            return false;
        }

        // The e-mail check is left to the EmailValidator bound to the share field.
        if (!emailValidator.isValid()) {
            return false;
        }
        return true;
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh", new Object[0]);
        // A swipe re-requests the pages exactly as onViewCreated does.
        presenter.requestAppPages();
    }

    @Override
    public boolean dispose() {
        return true;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public abstract void setToolbarTitle(String title);

    private String getDefaultToolbarTitle() {
        return (String) defaultToolbarTitle.getValue();
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final AddonPresenter getPresenter() {
        return presenter;
    }

    protected final Toolbar getToolbar() {
        // Each getter passes its own entry of delegates to the delegate; entries 0 to 7 follow the
        // order of the view fields above.
        return (Toolbar) toolbar.getValue(this, delegates[0]);
    }

    protected final ViewFlipper getViewFlipper() {
        return (ViewFlipper) viewFlipper.getValue(this, delegates[1]);
    }

    private TabLayout getTabLayout() {
        return (TabLayout) tabLayout.getValue(this, delegates[2]);
    }

    private SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) refreshLayout.getValue(this, delegates[3]);
    }

    private NonSwipeableViewPager getPagesViewPager() {
        return (NonSwipeableViewPager) pagesViewPager.getValue(this, delegates[4]);
    }

    private FrameLayout getSharePageContainer() {
        return (FrameLayout) sharePageContainer.getValue(this, delegates[5]);
    }

    private FrameLayout getSharePageBtn() {
        return (FrameLayout) sharePageBtn.getValue(this, delegates[6]);
    }

    private EditText getShareEmailEt() {
        return (EditText) shareEmailEt.getValue(this, delegates[7]);
    }

    /**
     * Static form of Companion.getPageIdExtraKey; both return the same field.
     */
    public static String getPageIdExtraKey() {
        return pageIdExtraKey;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Holder that exposes the key and tag through the Companion field; subclass factories read the
     * key from here.
     */
    public static final class Companion {

        private Companion() {
        }

        public final String getPageIdExtraKey() {
            return pageIdExtraKey;
        }

        public final String getLogTag() {
            return TAG;
        }

    }

    // Property references passed to the view delegates above.
    static final KProperty<Object>[] delegates = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "toolbar",
                    "getToolbar()Landroidx/appcompat/widget/Toolbar;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "viewFlipper",
                    "getViewFlipper()Landroid/widget/ViewFlipper;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "tabLayout",
                    "getTabLayout()Lcom/google/android/material/tabs/TabLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "refreshLayout",
                    "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "pagesViewPager",
                    "getPagesViewPager()Lcom/ralvevex/barbershop/view/NonSwipeableViewPager;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "sharePageContainer",
                    "getSharePageContainer()Landroid/widget/FrameLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "sharePageBtn",
                    "getSharePageBtn()Landroid/widget/FrameLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "shareEmailEt",
                    "getShareEmailEt()Landroid/widget/EditText;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseAddonFragment.class), "defaultToolbarTitle",
                            "getDefaultToolbarTitle()Ljava/lang/String;"))
    };
    /**
     * Shared instance that the subclass newInstance factories use to fetch the page id key.
     */
    public static final BaseAddonFragment.Companion Companion = new BaseAddonFragment.Companion();

}
