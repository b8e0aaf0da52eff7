package com.ralvevex.barbershop.activity.menu.navigation;

/**
 * Universal helper to manage open/close state for side navigation menu.
 * Can be used both with a drawer layout and a sliding root navigation.
 */
public interface NavigationController {

    /**
     * Passing true asks for the menu to open and false asks for it to close.
     */
    void setOpen(boolean open);
    /**
     * Reports the current state, so callers can toggle with setOpen(!isOpen()).
     */
    boolean isOpen();

}
