/*
 * Shows the log-out row only while the account storage returns a non-null account, rather than
 * checking a logged-in flag. The adapter may be null, in which case item selections are ignored.
 */
package com.ralvevex.barbershop.activity.menu.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.drawer.adapter.DrawerAdapter;

public final class UserLogOutController extends BaseDrawerMenu {

    @NonNull
    private final MenuController menuController;

    public UserLogOutController(@Nullable DrawerAdapter adapter,
                                @NonNull View logOutView,
                                @NonNull MenuController menuController) {
        super(adapter, logOutView);
        this.menuController = menuController;
    }

    @Override
    public void update() {
        Account userAccount = menuController.getAccountStorage().getAccount();
        // Visibility is set only here, so update() must run again after any account change.
        setLogOutVisible(userAccount != null);
    }

}
