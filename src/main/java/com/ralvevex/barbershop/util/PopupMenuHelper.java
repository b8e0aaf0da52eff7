/*
 * Shows menus anchored to a view, driven by Triples of item or view id, visibility and click
 * action. showPopupMenu inflates a menu resource, sets the visibility of each listed item and
 * sends every click to one listener, ignoring the Triple's action. showPopupWindow puts a custom
 * content view in a PopupWindow. It gives each listed view its visibility and a click handler that
 * runs the action and then dismisses the window.
 */
package com.ralvevex.barbershop.util;

import android.os.Build;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupMenuHelper {

    private PopupMenuHelper() {
        // should not be instantiated
    }

    public static void showPopupMenu(@MenuRes int menuRes, @NonNull View anchorView,
                                     PopupMenu.OnMenuItemClickListener listener,
                                     @Nullable List<? extends Triple<Integer, Boolean, ? extends Function0<Unit>>> menuItems) {
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView);
        popupMenu.inflate(menuRes);
        if (menuItems != null) {
            for (Triple<Integer, Boolean, ? extends Function0<Unit>> it : menuItems) {
                // findItem returns null for an id that is not in menuRes, so every listed id must
                // exist in the inflated menu.
                MenuItem menuItem = popupMenu.getMenu().findItem(it.getFirst());
                menuItem.setVisible(it.getSecond());
            }
        }
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();
    }


    public static void showPopupWindow(@NonNull View anchorView, @NonNull View contentView,
            @Nullable List<? extends Triple<Integer, Boolean, ? extends Function0<Unit>>> menuItems) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(contentView.getContext(), R.drawable.background_feed_menu_violet));
        // setElevation exists only from Lollipop onward, so older devices get no elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(anchorView.getResources().getDimension(R.dimen.violet_menu_elevation));
        }
        int[] coordinates = new int[2];
        anchorView.getLocationInWindow(coordinates);
        // NO_GRAVITY with the anchor's window coordinates puts the popup's top-left corner on the
        // anchor's top-left corner.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, coordinates[0], coordinates[1]);
        if (menuItems != null) {
            for (Triple<Integer, Boolean, ? extends Function0<Unit>> it : menuItems) {
                // Each listed id must name a view inside contentView, and the handlers are set
                // after the window is already showing.
                View view = contentView.findViewById(it.component1());
                ViewKt.visibleIf$default(view, it.component2(), 0, null, null, 14, null);
                view.setOnClickListener(v -> {
                    it.component3().invoke();
                    popupWindow.dismiss();
                });
            }
        }
    }
}
