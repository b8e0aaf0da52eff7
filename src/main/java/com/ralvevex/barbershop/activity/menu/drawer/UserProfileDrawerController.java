/*
 * Keeps the drawer's log-out row and optional profile header in step with the stored account. Each
 * update() reads the account once, shows log-out only when it is non-null, and binds the same
 * value to the header.
 */
package com.ralvevex.barbershop.activity.menu.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.drawer.adapter.DrawerAdapter;
import com.ralvevex.barbershop.view.substance.SubstanceDrawerUserProfileView;

import kotlin.Unit;

public final class UserProfileDrawerController extends BaseDrawerMenu {

    @Nullable
    private final SubstanceDrawerUserProfileView userProfileView;
    @NonNull
    private final MenuController menuController;

    public UserProfileDrawerController(@NonNull DrawerAdapter adapter,
                                       @Nullable SubstanceDrawerUserProfileView userProfileView,
                                       @NonNull View logOutView,
                                       @NonNull MenuController menuController) {
        super(adapter, logOutView);
        this.userProfileView = userProfileView;
        this.menuController = menuController;
    }

    /**
     * Does nothing when there is no profile view. A non-null account is shown on the view, and a
     * null account switches it to the guest state.
     */
    private void bindUserAccount(@Nullable Account account) {
        SubstanceDrawerUserProfileView profileView = userProfileView;
        if (profileView != null) {
            if (account != null) {
                if (account != null) {
                    profileView.setUserAccount(account);
                    return;
                }
            }
            profileView.showGuest();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void update() {
        Account userAccount = menuController.getAccountStorage().getAccount();
        // Visibility is set before binding, and both use the single account read above, so they
        // cannot disagree within one call.
        setLogOutVisible(userAccount != null);
        bindUserAccount(userAccount);
    }

}
