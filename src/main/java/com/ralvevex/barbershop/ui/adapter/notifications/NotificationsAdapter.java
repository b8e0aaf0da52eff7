/*
 * Adapts a list of notifications to a RecyclerView, with each row inflated from
 * item_my_notification and bound by a ProfileViewHolder. Row count and contents both come from the
 * same backing list, and every holder is given the MenuController.
 */
package com.ralvevex.barbershop.ui.adapter.notifications;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.notification.Notification;
import com.ralvevex.barbershop.ui.profile.ProfileViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class NotificationsAdapter extends RecyclerView.Adapter<ProfileViewHolder> {

    private final MenuController menuController;
    /**
     * Starts empty, and its size is what getItemCount reports to RecyclerView.
     */
    private final List<Notification> notifications;

    public NotificationsAdapter(MenuController menuController) {
        this.menuController = menuController;
        this.notifications = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is not consulted.
        return new ProfileViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_my_notification), menuController);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        holder.bind(notifications.get(position));
    }
}
