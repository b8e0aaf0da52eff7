/*
 * Base for the two menu styles, holding the activity, the toolbar, a style config and a
 * DrawerToggle that subclasses supply through setDrawerToggle. enableBackNavigation and
 * disableBackNavigation flip the toolbar between the drawer indicator and the up arrow, then
 * resync the toggle. Subclasses call these first, then add their own locking and click handling.
 * All toggle work is skipped while no toggle has been set.
 */
package com.ralvevex.barbershop.activity.menu.navigation2;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.view.navigationdrawer.DrawerToggle;

public class NavigationMenu {

    private final AppCompatActivity activity;
    /**
     * Null until a subclass constructor calls setDrawerToggle.
     */
    private DrawerToggle drawerToggle;
    private final Toolbar toolbar;
    private final ViewStyleConfig template;

    public NavigationMenu(AppCompatActivity activity, Toolbar toolbar, ViewStyleConfig template) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.template = template;
    }

    protected final AppCompatActivity getActivity() {
        return this.activity;
    }

    protected final void setDrawerToggle(DrawerToggle toggle) {
        this.drawerToggle = toggle;
    }

    protected final DrawerToggle getDrawerToggle() {
        return this.drawerToggle;
    }

    protected final Toolbar getToolbar() {
        return this.toolbar;
    }

    public void enableBackNavigation() {
        if (this.drawerToggle != null) {
            DrawerToggle toggle = this.drawerToggle;
            toggle.setDrawerIndicatorEnabled(false);
            ActionBar toolbar = this.activity.getSupportActionBar();
            if (toolbar != null)
                toolbar.setDisplayHomeAsUpEnabled(true);
            // Synced after the flags change so the icon shown matches them.
            toggle.syncState();
        }
    }

    public void disableBackNavigation() {
        if (drawerToggle != null) {
            DrawerToggle toggle = drawerToggle;
            toggle.setDrawerIndicatorEnabled(true);
            ActionBar toolbar = activity.getSupportActionBar();
            if (toolbar != null)
                toolbar.setDisplayHomeAsUpEnabled(false);
            toggle.syncState();
        }
        // After the drawer indicator is restored, a non-zero base value from the style config
        // replaces the navigation icon; zero leaves the toggle's icon in place.
        int foregroundValue = template.getBaseValue();
        if (foregroundValue != 0)
            toolbar.setNavigationIcon(foregroundValue);
    }

    /**
     * Called when a menu finishes closing: DrawerNavigation calls it from onDrawerClosed, and
     * SlidingRootNavigation calls it when a drag ends with the menu closed.
     */
    public interface MenuClosedListener {
        void onMenuClosed();
    }
}
