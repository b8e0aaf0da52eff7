/*
 * Binds an image attachment bubble. It does everything the base holder does, covering the bubble
 * background, file name, status, download click and retry click, and then loads the sender's
 * avatar through the menu controller's image loader. It adds no listeners of its own, so clicks
 * behave exactly as in the base holder.
 */
package com.ralvevex.barbershop.chat.holder.bubble;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.image.loader.ImageLoader;

public final class ImageMessageHolder extends BaseMessageHolder {

    private final ImageView userLogo;

    public ImageMessageHolder(View root, MenuController menuController,
                              OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        this.userLogo = root.findViewById(R.id.user_logo);
    }

    @Override
    public void bind(ChatMessage model,
                     MessageBubblePosition messageBackgroundType,
                     boolean ignoreMessageStatus) {
        super.bind(model, messageBackgroundType, ignoreMessageStatus);

        // The avatar file name comes from the message's owner member, and placeholder_user_image
        // is passed as the placeholder argument. The avatar load runs after the base bind has
        // styled the bubble and bound its listeners.
        ImageLoader imageLoader = getMenuController().getImageLoader();
        ImageView imageView = this.userLogo;
        // mask 24: the two trailing optional arguments take their defaults
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, imageView,
                model.getOwnerMember().getImageName(), R.drawable.placeholder_user_image, null,
                null, 24, null);
    }
}
