/*
 * Gates a feed message request on the user's profile. A guest's message goes straight to the
 * callback. A logged-in user who lacks a first name or phone number is shown the user data dialog
 * instead, and the callback is not run.
 */
package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.account.Account;

/**
 * Checks that a logged-in user has a first name and a phone number before the request is made,
 * otherwise shows the dialog to enter them.
 */
public final class UserDataValidator {

    public static final UserDataValidator INSTANCE = new UserDataValidator();

    private UserDataValidator() {
        // Not called
    }

    public void checkUserData(String feedMessage, MenuController menuController, FragmentManager fragmentManager, FeedMessageCallback makeRequestCallback) {
        if (!menuController.getAccountStorage().isLoggedIn()) {
            makeRequestCallback.onFeedMessage(feedMessage);
            return;
        }

        Account loggedAccount = menuController.getAccountStorage().getAccount();

        // TextUtils.isEmpty treats null and zero-length strings alike, so a null name also opens
        // the dialog.
        if (TextUtils.isEmpty(loggedAccount.getFirstName())) {
            menuController.getMainScreenFactory().createUserDataInputDialog().show(fragmentManager, BaseUserDataInputDialog.Companion.getTag());
            return;
        }

        if (TextUtils.isEmpty(loggedAccount.getPhoneNumber())) {
            menuController.getMainScreenFactory().createUserDataInputDialog().show(fragmentManager, BaseUserDataInputDialog.Companion.getTag());
            return;
        }

        // Reached only when both fields are non-empty; the last name is not checked.
        makeRequestCallback.onFeedMessage(feedMessage);
    }
}
