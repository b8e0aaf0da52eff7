package com.ralvevex.barbershop.fragment.about.aboutus;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;

/**
 * Click handler for the business terms text that shares the storage's share link.
 */
final class ShareButtonListener implements View.OnClickListener {

    final MenuController menuController;
    final BaseAboutUsFragment fragment;

    ShareButtonListener(MenuController menuController, BaseAboutUsFragment fragment) {
        this.menuController = menuController;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The label currently shown on the business terms view is sent as the share text.
        String shareUrl = menuController.getStorage().getShareLink();
        menuController.getMenuView().shareLink(shareUrl, fragment.getBusinessTermsTv().getText().toString());
    }

}
