package com.ralvevex.barbershop.fragment.about.aboutus;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.flow.about.policies.PoliciesActivity;

/**
 * Click handler for the business terms text: opens the business terms PDF (file name from storage).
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
        // The label currently shown on the business terms view is the screen's title.
        String shareUrl = menuController.getAppConfigStorage().getTitle();
        PoliciesActivity.Companion.start(view.getContext(), shareUrl, fragment.getBusinessTermsTv().getText().toString());
    }

}
