package com.ralvevex.barbershop.activity.menu.navigation;

/**
 * Adapts j.k.a.d to NavigationController: setOpen(true) calls d(), setOpen(false) calls a(), and
 * isOpen returns b().
 */
public final class SlidingRootController implements NavigationController {

    private final j.k.a.d slidingRootNav;

    public SlidingRootController(j.k.a.d slidingRootNav) {
        this.slidingRootNav = slidingRootNav;
    }

    @Override
    public void setOpen(boolean open) {
        if (open) {
            slidingRootNav.d();
        } else {
            slidingRootNav.a();
        }
    }

    @Override
    public boolean isOpen() {
        return slidingRootNav.b();
    }
}
