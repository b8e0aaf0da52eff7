/*
 * Declares what menu code asks of its host activity: closing the drawer, the MenuView, a popup
 * notifier, the activity itself, a menu listener, the toolbar and a loader. MenuMessages reaches
 * the view and the activity through it.
 */
package com.ralvevex.barbershop.activity.menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;
import com.ralvevex.barbershop.util.popup.AppPopupManager;

public interface MenuController extends ActivityComponent {
    void closeDrawer();

    MenuView getMenuView();

    AppPopupManager getNotifier();

    AppCompatActivity getActivity();

    void setMenuListener(PermissionRequester menuListener);

    void setToolbar(Toolbar mToolbar);

    void showLoader();
}
