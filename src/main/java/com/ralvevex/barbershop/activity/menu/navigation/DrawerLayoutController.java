/*
 * Adapts AnimationSpeedDrawerLayout to NavigationController by driving only its start-edge drawer:
 * setOpen maps true and false to openDrawer and closeDrawer, and isOpen asks isDrawerOpen.
 */
package com.ralvevex.barbershop.activity.menu.navigation;

import androidx.core.view.GravityCompat;

import com.ralvevex.barbershop.view.navigationdrawer.AnimationSpeedDrawerLayout;

public final class DrawerLayoutController implements NavigationController {

    private final AnimationSpeedDrawerLayout drawerLayout;

    public DrawerLayoutController(AnimationSpeedDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void setOpen(boolean open) {
        // GravityCompat.START picks the drawer on the layout-direction start side, so the same
        // drawer is used in left-to-right and right-to-left layouts.
        if (open) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean isOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }
}
