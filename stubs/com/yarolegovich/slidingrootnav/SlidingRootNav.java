// Stand-in for sliding-root-nav (com.yarolegovich:sliding-root-nav, not served): only the members the app calls.
package com.yarolegovich.slidingrootnav;

/** A menu lying under the activity's content; opening slides the content aside. */
public interface SlidingRootNav {
    boolean isMenuClosed();
    boolean isMenuOpened();
    void openMenu();
    void closeMenu();
    void setMenuLocked(boolean locked);
    SlidingRootNavLayout getLayout();
}
