/*
 * Puts a drawer behind the toolbar's navigation button and switches it between drawer mode and
 * back-arrow mode. The constructor builds a DrawerToggle, registers it with the drawer and syncs
 * its icon. enableBackNavigation swaps the drawer indicator for an up arrow, routes its clicks to
 * onClick, which pops the fragment back stack, and locks the drawer; disableBackNavigation
 * reverses all three.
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

public final class DrawerNavigation extends NavigationMenu implements View.OnClickListener {
    private final AnimationSpeedDrawerLayout drawer;

    public DrawerNavigation(final AppCompatActivity activity, AnimationSpeedDrawerLayout drawer, Toolbar toolbar, ViewStyleConfig template, final MenuClosedListener onMenuClosedListener) {
        super(activity, toolbar, template);
        this.drawer = drawer;
        // The onDrawerOpened override hides the keyboard and broadcasts the drawer-opened event.
        // The onDrawerClosed override notifies onMenuClosedListener.
        setDrawerToggle(new DrawerToggle(activity, drawer, toolbar, R.string.OPEN_NAVIGATION_DRAWER, R.string.CLOSE_NAVIGATION_DRAWER) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                ActivityKt.hideKeyboard(activity);
                activity.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_DRAWER_OPENED"));
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                onMenuClosedListener.onMenuClosed();
            }
        });
        // The toggle is read back through the base-class getter; only a non-null toggle is added
        // as a drawer listener, so it follows the drawer's slides, and synced so its icon matches
        // the drawer's current state.
        DrawerToggle drawerToggle = getDrawerToggle();
        if (drawerToggle != null) {
            drawer.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
    }

    @Override
    public void enableBackNavigation() {
        super.enableBackNavigation();
        DrawerToggle drawerToggle = getDrawerToggle();
        if (drawerToggle != null)
            drawerToggle.setToolbarNavigationClickListener((View.OnClickListener) this);
        // The drawer gets lock mode 1 while the back arrow shows; disableBackNavigation restores
        // mode 0.
        this.drawer.setDrawerLockMode(1);
    }

    @Override
    public void disableBackNavigation() {
        super.disableBackNavigation();
        DrawerToggle toggle = this.getDrawerToggle();
        if (toggle != null)
            toggle.setToolbarNavigationClickListener((View.OnClickListener) null);
        this.drawer.setDrawerLockMode(0);
    }

    @Override
    public void onClick(View v) {
        // Each tap on the up arrow pops one entry from the fragment back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
