/*
 * Lets menu code open, close and query a SlidingRootNav through the same interface as the
 * drawer-based controller, so callers work with either menu style.
 */
package com.ralvevex.barbershop.activity.menu.navigation;

/**
 * Adapts SlidingRootNav to NavigationController: setOpen(true) opens, setOpen(false) closes, and
 * isOpen reports isMenuOpened.
 */
public final class SlidingRootController implements NavigationController {

    /**
     * Every call is forwarded to this instance with no extra state kept here, so the menu itself
     * stays the single source of its open or closed state.
     */
    private final com.yarolegovich.slidingrootnav.SlidingRootNav slidingRootNav;

    public SlidingRootController(com.yarolegovich.slidingrootnav.SlidingRootNav slidingRootNav) {
        this.slidingRootNav = slidingRootNav;
    }

    @Override
    public void setOpen(boolean open) {
        if (open) {
            slidingRootNav.openMenu();
        } else {
            slidingRootNav.closeMenu();
        }
    }

    @Override
    public boolean isOpen() {
        return slidingRootNav.isMenuOpened();
    }
}
