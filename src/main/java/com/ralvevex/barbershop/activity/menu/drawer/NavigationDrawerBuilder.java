/*
 * Builds the navigation drawer for an activity that also acts as the MenuController. It configures
 * the drawer layout and the RecyclerView, turns the configured navigation items into DrawerItems,
 * and wires the hide, settings and logout views to the sliding root and the menu view. All state
 * lives in the objects passed in, so one shared instance can serve any activity. Callers get back
 * a MenuLogOutController that has already been updated once; later login changes show only after
 * its update() runs again.
 */
package com.ralvevex.barbershop.activity.menu.drawer;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.DrawerItem;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.drawer.adapter.DrawerAdapter;
import com.ralvevex.barbershop.view.navigationdrawer.AnimationSpeedDrawerLayout;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class NavigationDrawerBuilder {

    /**
     * Holds no state, so one shared instance is enough, and the private constructor blocks any
     * other.
     */
    public static final NavigationDrawerBuilder instance = new NavigationDrawerBuilder();

    private NavigationDrawerBuilder() {

    }

    // Scrollbar goes to the right for RTL layouts, to the left otherwise.
    private int getLayoutDirectionValue(Activity activity) {
        Resources resources = activity.getResources();
        int layoutDirection = View.SCROLLBAR_POSITION_LEFT;
        Configuration config = resources.getConfiguration();
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            layoutDirection = View.SCROLLBAR_POSITION_RIGHT;
        }
        return layoutDirection;
    }

    /**
     * The steps run top to bottom because the adapter must exist before the logout controller is
     * built, and that controller forwards item selections to it.
     */
    private BaseDrawerMenu initNavigationDrawer(
            final Activity activity,
            final MenuController menuController,
            AnimationSpeedDrawerLayout drawer,
            final com.yarolegovich.slidingrootnav.SlidingRootNav slidingRoot) {
        Timber.d("initNavigationDrawer", new Object[0]);

        ViewStyleConfig viewStyleConfig = menuController.getViewStyleConfig();

        drawer.setDrawerLockMode(1, Gravity.START);
        drawer.setupDrawer();

        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.navigation_recycler);
        recycler.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);

        recycler.setVerticalScrollbarPosition(getLayoutDirectionValue(activity));

        List<RecyclerView.ItemDecoration> itemDecorations = viewStyleConfig.getItemDecorations(activity);
        for (RecyclerView.ItemDecoration decoration : itemDecorations) {
            recycler.addItemDecoration(decoration);
        }

        // This array is indexed by NavigationType ordinal, so its order must match the enum's
        // declaration order. For example, the type with ordinal 3 gets the about icon, and an
        // ordinal of 11 or more throws ArrayIndexOutOfBoundsException.
        Integer[] iconIds = {viewStyleConfig.getFeedIcon(), viewStyleConfig.getShopIcon(), viewStyleConfig.getProfileIcon(), viewStyleConfig.getAboutIcon(),
                viewStyleConfig.getGalleryIcon(), viewStyleConfig.getChatIcon(), viewStyleConfig.getSettingsIcon(), viewStyleConfig.getBookingIcon(),
                viewStyleConfig.getEventsIcon(), viewStyleConfig.getToursIcon(), viewStyleConfig.getAddonsIcon()};
        ArrayList<DrawerItem> drawerItems = new ArrayList<>();

        // When set, a back-to-admin row goes first and moves every navigation row down one
        // position. It carries a null type and -1 ids, and clicking it closes the drawer and
        // finishes the activity.
        if (menuController.getAppConfigStorage().isSelected()) {
            Integer adminIconId = viewStyleConfig.getBackToAdminIcon();
            String adminTitle = activity.getString(R.string.BACK_TO_ADMIN);
            Runnable closingRunnable = new Runnable() {
                @Override
                public void run() {
                    menuController.closeDrawer();
                    activity.finish();
                }
            };
            drawerItems.add(new DrawerItem(adminIconId, adminTitle, null, -1, -1, closingRunnable));
        }

        List<NavigationItem> navigationItems =  menuController.getMenuConfigStorage().getNavigationItems();
        for (NavigationItem item : navigationItems) {
            NavigationType itemType = item.getType();
            String title = item.getName();
            int itemId = item.getItemId();

            // Settings stays out of the list because the settings container below handles it.
            if (itemType != NavigationType.MY_SETTINGS) {
                Integer iconId = iconIds[itemType.ordinal()];
                // Every row gets the same unread-chat count, read again for each item.
                int counter = menuController.getUnreadChatsPrefs().getUnreadCount();
                Runnable onClickedListener = menuController.getMenuView().createScrollRunnable(itemType, itemId, true);

                drawerItems.add(new DrawerItem(iconId, title, itemType, itemId, counter, onClickedListener));
            }
        }

        DrawerAdapter adapter = new DrawerAdapter(drawerItems, menuController);
        recycler.setAdapter(adapter);

        ImageView hideMenuBtn = (ImageView) activity.findViewById(R.id.drawer_hide_icon);
        hideMenuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slidingRoot.closeMenu();
            }
        });

        LinearLayout settingsContainer = (LinearLayout) activity.findViewById(R.id.settings_container);
        final Integer settingsId = menuController.getMenuConfigStorage().getIntValue(NavigationType.MY_SETTINGS);
        // With no configured settings id the container is hidden. Otherwise the captured id builds
        // and runs a new scroll runnable on each click.
        if (settingsId == null) {
            settingsContainer.setVisibility(View.GONE);
        } else {
            settingsContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Timber.d("onSettingsClick", new Object[0]);
                    menuController.getMenuView().createScrollRunnable(NavigationType.MY_SETTINGS, settingsId, true).run();
                }
            });
        }

        LinearLayout logoutContainer = (LinearLayout) activity.findViewById(R.id.logout_container);
        // Logout closes the sliding menu first, then calls showLogout and then showHome on the
        // menu view.
        logoutContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Timber.d("onLogoutClick", new Object[0]);
                slidingRoot.closeMenu();
                menuController.getMenuView().showLogout();
                menuController.getMenuView().showHome();
            }
        });

        // Visibility follows isLoggedIn, and this single update() sets it for the state at build
        // time.
        MenuLogOutController logOutController = new MenuLogOutController(adapter, logoutContainer, menuController);
        logOutController.update();

        return logOutController;
    }

    public BaseDrawerMenu create(
            @NonNull Activity activity,
            @NonNull AnimationSpeedDrawerLayout drawer,
            @NonNull com.yarolegovich.slidingrootnav.SlidingRootNav slidingRoot) {
        // The activity is cast to MenuController, so an activity that does not implement it throws
        // ClassCastException here.
        return initNavigationDrawer(activity, (MenuController) activity, drawer, slidingRoot);
    }
}
