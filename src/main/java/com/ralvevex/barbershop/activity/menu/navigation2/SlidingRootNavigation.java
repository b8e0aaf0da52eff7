/*
 * Drives a SlidingRootNav menu from the toolbar. The DrawerToggle is synced but never added to the
 * drawer as a listener. A drag listener hides the keyboard when a drag starts; when the drag ends,
 * it either broadcasts the drawer-opened event or notifies the closed listener, depending on the
 * menu's final state. Back mode locks the menu and makes the navigation button pop the fragment
 * back stack; normal mode unlocks it and makes the button open the menu.
 */
package com.ralvevex.barbershop.activity.menu.navigation2;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.view.navigationdrawer.AnimationSpeedDrawerLayout;
import com.ralvevex.barbershop.view.navigationdrawer.DrawerToggle;

import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

public final class SlidingRootNavigation extends NavigationMenu {
    private final SlidingRootNav slidingRoot;

    public SlidingRootNavigation(final AppCompatActivity activity, AnimationSpeedDrawerLayout drawer, SlidingRootNav mSlidingRoot, Toolbar toolbar, ViewStyleConfig template, final MenuClosedListener onMenuClosedListener) {
        super(activity, toolbar, template);
        this.slidingRoot = mSlidingRoot;
        setDrawerToggle(new DrawerToggle(activity, drawer, toolbar, R.string.OPEN_NAVIGATION_DRAWER, R.string.CLOSE_NAVIGATION_DRAWER));
        DrawerToggle drawerToggle = getDrawerToggle();
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
        // The keyboard is hidden as soon as a drag starts, whichever way the menu is moving.
        this.slidingRoot.getLayout().addDragStateListener(new DragStateListener() {
            @Override
            public void onDragStart() {
                ActivityKt.hideKeyboard(activity);
            }

            @Override
            public void onDragEnd(boolean isOpen) {
                // The isOpen argument is not used; the menu's own state is queried, and if it
                // reports neither opened nor closed, neither branch fires.
                if (slidingRoot.isMenuOpened()) {
                    activity.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_DRAWER_OPENED"));
                }
                if (slidingRoot.isMenuClosed()) {
                    onMenuClosedListener.onMenuClosed();
                }
            }
        });
    }

    @Override
    public void enableBackNavigation() {
        super.enableBackNavigation();
        this.slidingRoot.setMenuLocked(true);
        // The toolbar's own click listener is replaced here, whereas DrawerNavigation routes the
        // click through the toggle.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void disableBackNavigation() {
        super.disableBackNavigation();
        slidingRoot.setMenuLocked(false);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Taps while the menu is not closed do nothing; this button only ever opens the
                // menu.
                if (slidingRoot.isMenuClosed()) {
                    slidingRoot.openMenu();
                }
            }
        });
    }
}
