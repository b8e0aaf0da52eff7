/*
 * Hosts the main menu screen. onCreate applies the saved locale and layout direction, and sends
 * the user to the splash screen when no app config items are stored. Otherwise it builds one of
 * three drawer styles from the menu type and opens the first navigation item. A MenuNavigator
 * built for each style handles the toolbar, back presses and incoming intents, while a
 * BaseDrawerMenu holds the drawer contents. A not-exported broadcast receiver, registered in
 * onResume, reacts to login, logout, chat and block-screen events by updating the drawer or
 * finishing. MenuPresenter is created first because drawer setup, state saving and onDestroy all
 * use it.
 */
package com.ralvevex.barbershop.activity.menu;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.BlockScreenActivity;
import com.ralvevex.barbershop.activity.injection.BaseFragmentActivity;
import com.ralvevex.barbershop.activity.menu.drawer.BaseDrawerMenu;
import com.ralvevex.barbershop.activity.menu.drawer.DrawerController;
import com.ralvevex.barbershop.activity.menu.drawer.MenuDrawerBuilder;
import com.ralvevex.barbershop.activity.menu.drawer.NavigationDrawerBuilder;
import com.ralvevex.barbershop.activity.menu.navigation.DrawerLayoutController;
import com.ralvevex.barbershop.activity.menu.navigation.MenuNavigator;
import com.ralvevex.barbershop.activity.menu.navigation.SlidingRootController;
import com.ralvevex.barbershop.activity.menu.navigation2.DrawerNavigation;
import com.ralvevex.barbershop.activity.menu.navigation2.NavigationMenu;
import com.ralvevex.barbershop.activity.menu.navigation2.SlidingRootNavigation;
import com.ralvevex.barbershop.activity.splash.SplashActivity;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.model.app.ShareConfig;
import com.ralvevex.barbershop.model.app.menu.MenuType;
import com.ralvevex.barbershop.playservices.PlayServicesGuard;
import com.ralvevex.barbershop.service.ChatService;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.locale.LocaleChanger;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;
import com.ralvevex.barbershop.util.popup.AppPopupManager;
import com.ralvevex.barbershop.view.dialog.ShareDialog;
import com.ralvevex.barbershop.view.navigationdrawer.AnimationSpeedDrawerLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class MenuActivity extends BaseFragmentActivity implements MenuScreen {

    /**
     * Static entry point to the launch and argument helpers defined in the nested Companion class.
     */
    public static final Companion Companion = new Companion();

    /**
     * Action strings for the app's internal broadcasts; each one must also be added to
     * eventIntentFilter in the constructor, or the receiver never sees it.
     */
    private static final String EVENT_UNAUTHORIZED_RECEIVED = "com.ralvevex.app14412.EVENT_UNAUTHORIZED_RECEIVED";
    private static final String EVENT_UPDATE_MENU_ADAPTER = "com.ralvevex.app14412.EVENT_UPDATE_MENU_ADAPTER";
    private static final String EVENT_CHAT_MESSAGE_RECEIVED = "com.ralvevex.app14412.EVENT_CHAT_MESSAGE_RECEIVED";
    private static final String EVENT_CHAT_OPENED = "com.ralvevex.app14412.EVENT_CHAT_OPENED";
    private static final String EVENT_SHOW_BLOCK_SCREEN = "com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN";
    private static final String EVENT_USER_LOGGED_IN = "com.ralvevex.app14412.EVENT_USER_LOGGED_IN";
    private static final String EVENT_USER_LOGGED_OUT = "com.ralvevex.app14412.EVENT_USER_LOGGED_OUT";
    private static final String EVENT_PROFILE_EDIT = "com.ralvevex.app14412.EVENT_PROFILE_EDIT";

    /**
     * Built on the first getNotifier call rather than at construction, because it needs the
     * activity and the stored app config items; later calls return the same manager.
     */
    private Lazy<AppPopupManager> popupServiceLazy = LazyKt.lazy(new Function0<AppPopupManager>() {

        @Override
        public AppPopupManager invoke() {
            AppPopupManager popupManager = new AppPopupManager(MenuActivity.this, MenuActivity.this);
            popupManager.setPopups(getAppConfigStorage().getItems());
            return popupManager;
        }
    });

    /**
     * Dispatches on the intent's action; an intent with no action, or with an action not listed
     * below, does nothing.
     */
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case EVENT_UNAUTHORIZED_RECEIVED:
                    Timber.d("onUnauthorizedReceived", new Object[0]);
                    // When login is optional (the app is not private), unauthorized events change nothing here.
                    if (getAppConfigStorage().isLoading()) {
                        getMenuView().onUnauthorized();
                    }
                    break;

                case EVENT_UPDATE_MENU_ADAPTER:
                    Timber.d("onUpdateMenuAdapterEvent", new Object[0]);

                    UnreadChatsPrefs unreadChats = getUnreadChatsPrefs();
                    // Refreshes the drawer's CHAT entry with the unread count read from
                    // UnreadChatsPrefs; drawerState must already have been set by setupDrawer.
                    drawerState.notifyItemSelected(NavigationItem.NavigationType.CHAT, unreadChats.getUnreadCount());
                    break;

                case EVENT_CHAT_MESSAGE_RECEIVED:
                    Timber.d("onChatReceivedEvent", new Object[0]);
                    getMenuView().onChatMessageReceived();
                    break;

                case EVENT_CHAT_OPENED:
                    // Events without the conversation id extra are ignored, since onChatOpened is
                    // only called with a non-null id.
                    String conversationId = intent.getStringExtra(ArgumentKey.CONVERSATION_ID_KEY.name());
                    if (conversationId != null) {
                        Timber.d("onChatOpenedEvent", new Object[0]);
                        getMenuView().onChatOpened(conversationId);
                    }
                    break;

                case EVENT_SHOW_BLOCK_SCREEN:
                    Timber.d("onShowBlockScreenReceived", new Object[0]);
                    // The menu finishes before BlockScreenActivity starts, so going back does not
                    // return to it.
                    finish();
                    BlockScreenActivity.Companion.start(MenuActivity.this);
                    break;

                case EVENT_USER_LOGGED_IN:
                    Timber.d("onUserLoggedInReceived", new Object[0]);
                    // Login, logout and profile edits all refresh the drawer contents through
                    // update().
                    drawerState.update();
                    break;

                case EVENT_USER_LOGGED_OUT:
                    Timber.d("onUserLoggedOutReceived", new Object[0]);
                    drawerState.update();

                    // When isLoading() is true, a logout also starts the private login flow and
                    // closes this screen.
                    if (getAppConfigStorage().isLoading()) {
                        getPrivateLoginTemplate().initialize(MenuActivity.this);
                        finish();
                    }
                    break;

                case EVENT_PROFILE_EDIT:
                    Timber.d("onProfileEditReceived", new Object[0]);
                    drawerState.update();
                    break;
            }
        }
    };

    /**
     * Filled in the constructor with all eight actions and passed to the receiver registration in
     * onResume.
     */
    @Nullable private IntentFilter eventIntentFilter = null;

    /**
     * Set to true once onResume has registered eventReceiver, so onDestroy unregisters only after
     * a registration.
     */
    private boolean receiverRegistered;

    /**
     * Created in setupLocale at the start of onCreate; drawer setup, closeDrawer,
     * onSaveInstanceState and onDestroy rely on it being set.
     */
    @Nullable private MenuPresenter menuPresenter;

    /**
     * Set by whichever setup*Drawer method runs; getMenuView returns it, so it stays null until
     * setupDrawer.
     */
    @Nullable private MenuNavigator navigationController;
    @Nullable private BaseDrawerMenu drawerState;

    /**
     * Holds the requester from setMenuListener until the next permission result, which clears it.
     */
    @Nullable private PermissionRequester permissionHelper;

    /**
     * Created on first use; maps a view id to the view found for it, for findViewCached.
     */
    private HashMap viewCache;

    public MenuActivity() {
        eventIntentFilter = new IntentFilter();
        eventIntentFilter.addAction(EVENT_UNAUTHORIZED_RECEIVED);
        eventIntentFilter.addAction(EVENT_UPDATE_MENU_ADAPTER);
        eventIntentFilter.addAction(EVENT_CHAT_MESSAGE_RECEIVED);
        eventIntentFilter.addAction(EVENT_CHAT_OPENED);
        eventIntentFilter.addAction(EVENT_SHOW_BLOCK_SCREEN);
        eventIntentFilter.addAction(EVENT_USER_LOGGED_IN);
        eventIntentFilter.addAction(EVENT_USER_LOGGED_OUT);
        eventIntentFilter.addAction(EVENT_PROFILE_EDIT);
    }

    /**
     * From API 26, sets the window's layout direction from the default locale's language: "ar" or
     * "iw", compared ignoring case, give RTL and anything else gives LTR. On older versions the
     * decor view is left unchanged. It runs after setupLocale, so it reads whatever default locale
     * that step left.
     */
    private void setupLayoutDirection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String localeLanguage = Locale.getDefault().getLanguage();
            boolean isArabic = kotlin.text.StringsKt.equals(localeLanguage, "ar", true);
            boolean isHebrew = kotlin.text.StringsKt.equals(Locale.getDefault().getLanguage(), "iw", true);
            int layoutDirection = (isArabic || isHebrew) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
            getWindow().getDecorView().setLayoutDirection(layoutDirection);
        }
    }

    /**
     * Creates the MenuPresenter. When closeCloseables() returns true, the language string from
     * cancelJob() is applied through LocaleChanger, and then trackPurchase() runs. The presenter
     * is stored last, and the rest of onCreate depends on it.
     */
    private void setupLocale() {
        MenuPresenter menuPresenter = new MenuPresenter(this);
        if (menuPresenter.closeCloseables()) {
            LocaleChanger.Companion.requireInstance().setLocale(this, new Locale(menuPresenter.cancelJob()));
        }
        menuPresenter.trackPurchase();
        this.menuPresenter = menuPresenter;
    }

    /**
     * From API 21, colours this task's entry in recents with the brand colour and passes null for
     * the label and icon.
     */
    private void setupTaskDescription() {
        Timber.d("initTask", new Object[0]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTaskDescription(new ActivityManager.TaskDescription(null, null, getBrandColor()));
        }
    }

    /**
     * When app config storage holds no items, starts the splash screen, finishes this activity and
     * returns true so that onCreate stops.
     */
    private boolean redirectToSplashIfNeeded() {
        if (!getAppConfigStorage().hasItems()) {
            SplashActivity.Companion.start(this);

            finish();
            return true;
        }
        return false;
    }

    /**
     * Picks the drawer implementation from the stored menu type. Each branch sets both
     * navigationController and drawerState; a type that matches no case leaves both null.
     */
    private void setupDrawer() {
        MenuType menuType = getMenuConfigStorage().getMenuConfig().getMenuType();
        switch (menuType) {
            case ESSENTIAL:
                setupEssentialDrawer();
                break;

            case SUBSTANCE:
                setupSubstanceDrawer();
                break;

            case VIOLET_DREAMS:
                setupVioletDreamsDrawer();
                break;
        }
    }

    /**
     * Sliding-root variant: the menu starts closed and slides from the side given by
     * getSlidingDirection when closeCloseables() returns true, or from the library's default side
     * otherwise. inject() attaches the sliding root to this activity, so it must run before the
     * factory and the controllers use slidingRoot.
     */
    private void setupEssentialDrawer() {
        com.yarolegovich.slidingrootnav.SlidingRootNavBuilder slidingRootBuilder = new com.yarolegovich.slidingrootnav.SlidingRootNavBuilder(this);
        slidingRootBuilder.withMenuLayout(R.layout.content_navigation_drawer_blueberry);
        slidingRootBuilder.withMenuOpened(false);
        boolean addMenuButton = menuPresenter.closeCloseables();
        if (addMenuButton) {
            slidingRootBuilder.withGravity(getSlidingDirection());
        }
        final com.yarolegovich.slidingrootnav.SlidingRootNav slidingRoot = slidingRootBuilder.inject();

        // MenuNavigator calls this factory later with a toolbar and a close listener to build its
        // navigation wrapper, so the drawer layout is looked up at that call rather than now.
        Function2<Toolbar, NavigationMenu.MenuClosedListener, SlidingRootNavigation> factory =
                new Function2<Toolbar, NavigationMenu.MenuClosedListener, SlidingRootNavigation>() {

                    @Override
                    public SlidingRootNavigation invoke(Toolbar toolbar, NavigationMenu.MenuClosedListener listener) {
                        androidx.appcompat.app.AppCompatActivity activity = getActivity();
                        AnimationSpeedDrawerLayout drawerLayout = (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout);
                        ViewStyleConfig viewStyle = getViewStyleConfig();
                        return new SlidingRootNavigation(activity, drawerLayout, slidingRoot, toolbar, viewStyle, listener);
                    }
                };

        SlidingRootController controller = new SlidingRootController(slidingRoot);
        navigationController = new MenuNavigator(this, controller, factory);

        drawerState = NavigationDrawerBuilder.instance.create(this,
                (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout), slidingRoot);
    }

    /**
     * An RTL configuration slides the menu in from the right and an LTR one from the left, so an
     * Arabic layout opens from the right edge.
     */
    private com.yarolegovich.slidingrootnav.SlideGravity getSlidingDirection() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? com.yarolegovich.slidingrootnav.SlideGravity.RIGHT : com.yarolegovich.slidingrootnav.SlideGravity.LEFT;
    }

    /**
     * DrawerLayout variant: the navigation wrapper and the controller both work on the
     * drawerLayout view, and MenuDrawerBuilder creates the drawer state from the drawer layout,
     * drawer container and fragment container views.
     */
    private void setupSubstanceDrawer() {
        Function2<Toolbar, NavigationMenu.MenuClosedListener, DrawerNavigation> factory =
                new Function2<Toolbar, NavigationMenu.MenuClosedListener, DrawerNavigation>() {

                    @Override
                    public DrawerNavigation invoke(Toolbar toolbar, NavigationMenu.MenuClosedListener listener) {
                        androidx.appcompat.app.AppCompatActivity activity = getActivity();
                        AnimationSpeedDrawerLayout drawerLayout = (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout);
                        ViewStyleConfig viewStyle = getViewStyleConfig();
                        return new DrawerNavigation(activity, drawerLayout, toolbar, viewStyle, listener);
                    }
                };

        DrawerLayoutController drawerLayoutController = new DrawerLayoutController(
                (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout));
        navigationController = new MenuNavigator(this, drawerLayoutController, factory);

        drawerState = MenuDrawerBuilder.INSTANCE.createDrawer(this,
                (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout),
                (LinearLayout) findViewCached(ViewIds.drawerContainer),
                (FrameLayout) findViewCached(ViewIds.fragmentContainer));
    }

    /**
     * Same navigation wiring as setupSubstanceDrawer; only the drawer state differs, being a
     * DrawerController over the drawer layout and container that is configured by setUpLogOut().
     */
    private void setupVioletDreamsDrawer() {
        Function2<Toolbar, NavigationMenu.MenuClosedListener, DrawerNavigation> factory =
                new Function2<Toolbar, NavigationMenu.MenuClosedListener, DrawerNavigation>() {

                    @Override
                    public DrawerNavigation invoke(Toolbar toolbar, NavigationMenu.MenuClosedListener listener) {
                        androidx.appcompat.app.AppCompatActivity activity = getActivity();
                        AnimationSpeedDrawerLayout drawerLayout = (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout);
                        ViewStyleConfig viewStyle = getViewStyleConfig();
                        return new DrawerNavigation(activity, drawerLayout, toolbar, viewStyle, listener);
                    }
                };

        DrawerLayoutController drawerLayoutController = new DrawerLayoutController(
                (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout));
        navigationController = new MenuNavigator(this, drawerLayoutController, factory);

        drawerState = new DrawerController(this,
                (AnimationSpeedDrawerLayout) findViewCached(ViewIds.drawerLayout),
                (LinearLayout) findViewCached(ViewIds.drawerContainer))
                .setUpLogOut();
    }

    /**
     * Shows the share dialog with the configured share message and the brand colour only when the
     * dialog has not been shown and is enabled. It runs on every onResume, so these two prefs
     * decide whether it appears.
     */
    private void getSessionComponent() {
        Timber.d("attemptShowShareDialog", new Object[0]);

        if (getRatingPrefs().isShareDialogShown() == false &&
                getRatingPrefs().isShareDialogEnabled() == true) {
            ShareConfig shareConfig = getAppConfigStorage().getSelection().getShareConfig();
            new ShareDialog(this, getRatingPrefs(), getBrandColor(), shareConfig.getShareMessage()).show();
        }
    }

    /**
     * Starts Play services through PlayServicesGuard and starts the chat service; called at the
     * end of onCreate.
     */
    @Override
    public void showLoader() {
        Timber.d("onRegisterDeviceToken", new Object[0]);

        PlayServicesGuard.factory.create().startServices(this);
        ChatService.Companion.start(this);
    }

    /**
     * Returns the navigator set by setupDrawer; the callers in this class run after that setup.
     */
    @NonNull
    @Override
    public MenuNavigator getMenuView() {
        return navigationController;
    }

    /**
     * Delegates to the presenter's showAccountDialog with this activity.
     */
    @Override
    public void closeDrawer() {
        Timber.d("onUnregisterDeviceToken", new Object[0]);

        menuPresenter.showAccountDialog(this);
    }

    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Looks a view up once and caches it by id. A null result is stored, but since get then
     * returns null, the next call searches again. The repeated ViewIds.drawerLayout lookups in
     * drawer setup and in the navigation factories reuse the first result.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void setToolbar(@NonNull Toolbar toolbar) {
        getMenuView().setToolbar(toolbar);
    }

    /**
     * Stores the requester before starting the request, so that onRequestPermissionsResult can
     * pass it the outcome.
     */
    @Override
    public void setMenuListener(@NonNull PermissionRequester permissionHelper) {
        this.permissionHelper = permissionHelper;
        this.permissionHelper.requestFromActivity(this);
    }

    @Override
    public AppPopupManager getNotifier() {
        return popupServiceLazy.getValue();
    }

    /**
     * Gives the base activity the presenter as its ResourceScope.
     */
    @Override
    protected ResourceScope clearActivityReference() {
        return menuPresenter;
    }

    /**
     * The navigator gets the first chance at the back press; the default handling runs only when
     * handleBackPressed returns false.
     */
    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed", new Object[0]);
        if (!getMenuView().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate", new Object[0]);
        // The layout must be set before setupDrawer, which finds drawer views through
        // findViewCached.
        setContentView(R.layout.activity_menu);

        // setupLocale runs before the splash redirect, so menuPresenter exists even when the
        // activity finishes early and onDestroy calls dispose on it.
        setupLocale();
        setupLayoutDirection();

        if (redirectToSplashIfNeeded()) {
            return;
        }
        ActivityKt.setInputHiddenAdjustPan(this);

        setupDrawer();

        // Only a fresh start opens the first menu item, handles the launch intent and shows
        // popups; on recreation none of these is repeated.
        if (savedInstanceState == null) {
            Timber.d("onCreate, first time", new Object[0]);

            List<NavigationItem> menuItems = getMenuConfigStorage().getNavigationItems();

            // Needs at least one navigation item; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            NavigationItem firstMenuItem = menuItems.get(0);
            // The runnable is run straight away on this thread rather than posted.
            getMenuView().createScrollRunnable(firstMenuItem.getTypeValue(), firstMenuItem.getItemIdValue(), false).run();

            getMenuView().handleIntent(getIntent());
            getNotifier().showAnyPopups();
        } else {
            Timber.d("onCreate, activity recreated", new Object[0]);

        }
        setupTaskDescription();
        showLoader();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents delivered to an existing instance take the same handleIntent path as the launch
        // intent does in onCreate.
        getMenuView().handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);

        // On each resume the login popup may be scheduled and the share dialog offered, and then
        // the navigator is told the activity resumed.
        LoginPopupScheduler.INSTANCE.scheduleLoginPopup(getAccountStorage(),
                getLoginPopupConfig(), this, MenuActivity.this);
        getSessionComponent();

        getMenuView().onActivityResumed();

        // RECEIVER_NOT_EXPORTED (below API 33, the app's own signature permission) stops other
        // apps from delivering these actions. The flag lets
        // onDestroy unregister only after a registration happened.
        ContextKt.registerNotExportedReceiver(this, eventReceiver, eventIntentFilter);
        receiverRegistered = true;
        // The chat service is started again on every resume, in addition to the start at the end
        // of onCreate.
        ChatService.Companion.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);

        ActivityKt.hideKeyboard(this);
    }

    /**
     * Passes the result to the pending requester once and then clears it, so a later result does
     * not reach a request that has already finished.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
        permissionHelper = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState", new Object[0]);

        // menuPresenter is set by this point, because setupLocale runs early in onCreate.
        menuPresenter.saveNewPurchase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy", new Object[0]);

        // The presenter created in setupLocale is disposed here even when onCreate ended at the
        // splash redirect.
        menuPresenter.dispose();

        kotlin.io.FilesKt.deleteRecursively(getFilesDir());
        kotlin.io.FilesKt.deleteRecursively(getCacheDir());
        getAppIdStorage().clear();

        getAppConfigStorage().clear();
        getMenuConfigStorage().clear();

        // The activity may finish from onCreate before onResume registered the receiver.
        if (receiverRegistered) {
            unregisterReceiver(eventReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * The extras of a notification's intent: handleIntent opens the section its id names (the
     * marketing destinations 7 feed, 12 shop, 4 booking, 13 events, 14 about; others the chat).
     */
    public static Bundle buildExtras(int notificationId, String data, String id) {
        Bundle extras = new Bundle();
        // The keys come from MenuNavigator, so handleIntent reads the same names that are written
        // here.
        extras.putInt(MenuNavigator.KEY_NOTIFICATION_ID, notificationId);
        extras.putString(MenuNavigator.KEY_NOTIFICATION_DATA, data);
        extras.putString(MenuNavigator.KEY_NOTIFICATION_ITEM, id);
        return extras;
    }

    /**
     * Static helpers for building navigation arguments and for launching this activity.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Delegates to MenuNavigator, so the argument bundle format is defined in one
         * place.
         */
        public final Bundle createArguments(int navigationType, String itemId, String itemName) {
            return MenuNavigator.Companion.createArguments(navigationType, itemId, itemName);
        }

        public final void start(@NonNull Context context) {
            // Launches MenuActivity with a plain intent that carries no extras or flags.
            Intent intent = new Intent(context, MenuActivity.class);
            context.startActivity(intent);
        }
    }

}
