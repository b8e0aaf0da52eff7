package com.ralvevex.barbershop.activity.menu.drawer;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.drawer.adapter.DrawerAdapter;

/**
 * Shows the log-out row only when the session is logged in. It does not look at the account.
 */
public final class MenuLogOutController extends BaseDrawerMenu {

    @NonNull
    private final MenuController menuController;

    public MenuLogOutController(@NonNull DrawerAdapter adapter,
                                @NonNull View logOutView,
                                @NonNull MenuController menuController) {
        super(adapter, logOutView);
        this.menuController = menuController;
    }

    @Override
    public void update() {
        setLogOutVisible(menuController.getAccountStorage().isLoggedIn());
    }
}
