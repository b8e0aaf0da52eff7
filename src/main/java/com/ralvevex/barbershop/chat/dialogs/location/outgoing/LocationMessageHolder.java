/*
 * Binds an outgoing location chat bubble. The inherited bind runs first, then this holder loads
 * the sender's avatar and tints the location icon with the menu controller's primary color. Both
 * views are looked up once in the constructor and reused each time the recycled row is bound
 * again.
 */
package com.ralvevex.barbershop.chat.dialogs.location.outgoing;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public final class LocationMessageHolder extends LocationOutgoingViewHolder {

    private final ImageView userLogo;
    private final ImageView locationIcon;

    public LocationMessageHolder(View root, MenuController menuController,
                                 OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        this.userLogo = root.findViewById(R.id.user_logo);
        this.locationIcon = root.findViewById(R.id.location_icon);
    }

    @Override
    public void bind(ChatMessage model,
                     MessageBubblePosition messageBackgroundType) {
        super.bind(model, messageBackgroundType);

        // The avatar name comes from the message's owner member, and placeholder_user_image is
        // passed as the placeholder argument.
        ImageLoader imageLoader = getMenuController().getImageLoader();
        ImageView imageView = this.userLogo;
        // mask 24: the two trailing optional arguments take their defaults
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, imageView,
                model.getOwnerMember().getImageName(), R.drawable.placeholder_user_image, null,
                null, 24, null);

        ImageView imageView2 = this.locationIcon;
        // The icon keeps its current drawable. On every bind, only that drawable is handed to
        // tintDrawable with the primary color.
        Drawable drawable = imageView2.getDrawable();
        DrawableExtensionsKt.tintDrawable(drawable, getMenuController().getPrimaryColor());
    }

}
