/*
 * Loads account settings from the repository held by MenuController and hands the result to the
 * view: success goes through MyProfileReceivedCallback and failure through ProfileErrorCallback,
 * and both run in the presenter's coroutine context.
 */
package com.ralvevex.barbershop.fragment.profile.myprofile;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.app.NavigationItem;
import kotlin.jvm.internal.Intrinsics;


public final class MyProfilePresenter extends ProfilePresenter {

    private final MyProfileView view;
    private final MenuController menuController;

    /**
     * Both collaborators must be non-null, because checkNotNullParameter throws otherwise.
     */
    public MyProfilePresenter(MyProfileView view, MenuController menuController) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.view = view;
        this.menuController = menuController;
    }

    @Override
    public String getTitle() {
        // The screen title follows whatever label is configured for the MY_ACCOUNT navigation
        // entry.
        return menuController.getMenuConfigStorage().getLabel(NavigationItem.NavigationType.MY_ACCOUNT);
    }

    @Override
    public void loadProfile() {
        menuController.getMyAccountRepository().getSettings(getCoroutineContext(), new MyProfileReceivedCallback(view), new ProfileErrorCallback(view));
    }
}
