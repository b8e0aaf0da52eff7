/*
 * Base for drawer controllers: subclasses implement update() and use setLogOutVisible to show or
 * hide the log-out view. notifyItemSelected passes a selected navigation type and position to the
 * adapter's updateItemCount, and does nothing when no adapter was given.
 */
package com.ralvevex.barbershop.activity.menu.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;
import com.ralvevex.barbershop.drawer.adapter.DrawerAdapter;
import com.ralvevex.barbershop.util.android.ViewKt;

public abstract class BaseDrawerMenu {

    @Nullable
    private final DrawerAdapter adapter;
    @NonNull
    private final View logOutView;

    public BaseDrawerMenu(@Nullable DrawerAdapter adapter,
                          @NonNull View logOutView) {
        this.adapter = adapter;
        this.logOutView = logOutView;
    }

    public abstract void update();

    public final void notifyItemSelected(@NonNull NavigationType itemType, int position) {
        if (adapter != null) {
            adapter.updateItemCount(itemType, position);
        }
    }

    protected final void setLogOutVisible(boolean visible) {
        ViewKt.visibleIf(logOutView, visible, 0, null, null, 14, null);
    }

}
