/*
 * Shows one notification as a profile activity row with an avatar, a full name, action text and a
 * time. The constructor keeps the MenuController, whose image loader fetches remote avatars, and
 * looks up the four views once. bind then fills all four from a Notification each time the row is
 * reused.
 */
package com.ralvevex.barbershop.ui.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.notification.Notification;
import com.ralvevex.barbershop.notification.NotificationExtensionsKt;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.DateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;

    private final CircleImageView userAvatarView;
    private final TextView userFullNameView;
    private final TextView actionDescriptionView;
    private final TextView actionTimeView;

    public ProfileViewHolder(@NonNull View root,
                             @NonNull MenuController menuController) {
        super(root);
        this.menuController = menuController;
        userAvatarView = root.findViewById(R.id.profile_user_avatar);
        userFullNameView = root.findViewById(R.id.profile_user_full_name);
        actionDescriptionView = root.findViewById(R.id.profile_action_description);
        actionTimeView = root.findViewById(R.id.profile_action_time);
    }

    public final void bind(@NonNull Notification model) {
        String avatarName = model.getUserAvatarName();
        // A null or zero-length avatar name counts as missing. Any other value is downloaded into
        // the circular view, with image_placeholder shown as its placeholder.
        boolean hasAvatar = !(avatarName == null || avatarName.length() == 0);
        if (hasAvatar) {
            // Default-argument bridge of the Kotlin interface: the two trailing parameters keep their defaults
            ImageLoader.DefaultImpls.downloadArtyGeekImage$default(menuController.getImageLoader(),
                    userAvatarView, avatarName, R.drawable.image_placeholder, null, null, 24, null);
        }
        // Setting the local placeholder on the missing-avatar path also replaces any image left
        // from the item this recycled row showed before.
        if (!hasAvatar) {
            userAvatarView.setImageResource(R.drawable.placeholder_user_image);
        }
        userFullNameView.setText(NotificationExtensionsKt.getFullName(model));
        actionDescriptionView.setText(model.getAction());
        // The raw action time is passed through DateTimeUtils.getRelativeTime rather than shown
        // directly. The full name above comes from a Kotlin extension on Notification, not from a
        // single model field.
        actionTimeView.setText(DateTimeUtils.getRelativeTime(model.getActionTime()));
    }
}
