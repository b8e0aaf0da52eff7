/*
 * Holds the app's popup definitions and shows them as EventDialog windows. setPopups replaces the
 * stored list. showMenuPopups or showAnyPopups then picks the entries whose trigger matches,
 * builds one dialog per entry and keeps each one in popupViews. dismissPopups cancels every dialog
 * kept there. A popup with both a button title and a URL gets an action whose handler cancels the
 * dialog and passes the URL to IntentHelper.openUrl with the activity.
 */
package com.ralvevex.barbershop.util.popup;

import android.app.Activity;
import android.app.Dialog;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.app.AppPopup;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.model.app.PopupTrigger;
import com.ralvevex.barbershop.util.IntentHelper;
import com.ralvevex.barbershop.util.dialogs.EventDialog;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppPopupManager {

    private final Activity activity;
    private final MenuController menuController;
    /**
     * Popup definitions, replaced as a whole by setPopups; nothing is shown until a show method
     * filters them.
     */
    private final List<AppPopup> popups;
    /**
     * Dialogs shown since the last dismissPopups, kept so they can be cancelled when the menu
     * changes.
     */
    private final List<EventDialog> popupViews;

    public AppPopupManager(Activity activity, MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.activity = activity;
        this.menuController = menuController;

        popups = new ArrayList<>();
        popupViews = new ArrayList<>();
    }

    /**
     * Static accessor that PopupActionHandler uses to reach the private activity field.
     */
    public static final Activity getActivity(AppPopupManager manager) {
        return manager.activity;
    }

    /**
     * Returns a new list of the popups whose trigger equals the given one, in stored order. An
     * empty store or no match gives an empty list.
     */
    private final List<AppPopup> filterPopups(final PopupTrigger trigger) {
        Iterable<AppPopup> source = popups;
        List<AppPopup> filtered = new ArrayList<>();
        Iterator<AppPopup> iterator = source.iterator();

        while (iterator.hasNext()) {
            AppPopup popup = iterator.next();
            if (popup.getTrigger() == trigger) {
                filtered.add(popup);
            }
        }

        return filtered;
    }

    private final void showPopups(PopupTrigger trigger) {
        List<AppPopup> popupList = filterPopups(trigger);
        // An empty match list shows nothing and leaves popupViews unchanged.
        if (!CollectionExtensionsKt.isNullOrEmpty(popupList)) {
            for (AppPopup popup : popupList) {
                EventDialog dialog = new EventDialog(activity, menuController);
                dialog.setDescription(popup.getDescription());
                dialog.setTitle(popup.getTitle());
                dialog.setImage(popup.getImage());
                dialog.setDelaySeconds(popup.getDelay());
                // The action is attached only when both the button title and the URL are non-null;
                // otherwise no action is set on the dialog.
                if (popup.getButtonTitle() != null && popup.getUrl() != null) {
                    String buttonTitle = popup.getButtonTitle();
                    if (buttonTitle == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        String url = popup.getUrl();
                        if (url == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            dialog.setAction(buttonTitle, url, new PopupActionHandler(popup, this));
                        }

                    }
                }

                this.popupViews.add(dialog);
                dialog.show();
            }
        }
    }

    public final void dismissPopups() {
        Iterator<EventDialog> iterator = this.popupViews.iterator();

        while (iterator.hasNext()) {
            EventDialog eventView = iterator.next();
            eventView.cancel();
        }

        this.popupViews.clear();
    }

    /**
     * Cancels tracked dialogs first, then maps the navigation type to its trigger; for example,
     * MY_ACCOUNT shows PROFILE popups and ABOUT shows ABOUT_US ones. Any other type returns after
     * the dismissal, so no popups remain on screen.
     */
    public final void showMenuPopups(NavigationItem.NavigationType menuType) {
        Intrinsics.checkParameterIsNotNull(menuType, "menuType");
        this.dismissPopups();
        PopupTrigger trigger;
        switch (menuType) {
        case FEED:
            trigger = PopupTrigger.FEED;
            break;
        case SHOP:
            trigger = PopupTrigger.SHOP;
            break;
        case BOOKING:
            trigger = PopupTrigger.BOOKING;
            break;
        case EVENTS:
            trigger = PopupTrigger.EVENTS;
            break;
        case ABOUT:
            trigger = PopupTrigger.ABOUT_US;
            break;
        case MY_ACCOUNT:
            trigger = PopupTrigger.PROFILE;
            break;
        default:
            return;
        }

        this.showPopups(trigger);
    }

    /**
     * Clears before copying, so an empty list removes every stored popup; dialogs already on
     * screen are not touched.
     */
    public final void setPopups(List<AppPopup> appPopups) {
        Intrinsics.checkParameterIsNotNull(appPopups, "appPopups");
        List<AppPopup> target = this.popups;
        target.clear();
        target.addAll(appPopups);
    }

    /**
     * Does not dismiss earlier dialogs first, so these dialogs join any already tracked.
     */
    public final void showAnyPopups() {
        this.showPopups(PopupTrigger.ANY);
    }


    // Closes the dialog and opens the popup's URL when its action button is pressed.
    final static class PopupActionHandler extends Lambda implements Function1 {
        final AppPopup popup;
        final AppPopupManager manager;

        PopupActionHandler(AppPopup popup, AppPopupManager manager) {
            super(1);
            this.popup = popup;
            this.manager = manager;
        }

        /**
         * The dialog is cancelled before the URL is opened, and the URL is read from the popup
         * again at press time.
         */
        public final void onDialogAction(Dialog dialog) {
            Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            dialog.cancel();
            Activity activity = AppPopupManager.getActivity(this.manager);
            String url = this.popup.getUrl();
            if (url == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                IntentHelper.openUrl(activity, url);
            }
        }

        /**
         * Receives the dialog as a plain Object; an argument that is not a Dialog makes the cast
         * throw ClassCastException.
         */
        @Override
        public Object invoke(Object dialog) {
            this.onDialogAction((Dialog) dialog);
            return Unit.INSTANCE;
        }
    }
}
