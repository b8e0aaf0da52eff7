/*
 * Loading-media holder that adds the sender's avatar. It loads the avatar after the base bind has
 * set the flipper, thumbnail, status and click actions.
 */
package com.ralvevex.barbershop.chat.message.holder.loading;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;

class UserLogoLoadingMessageViewHolder(root: View,
                                       menuController: MenuController,
                                       onMessageItemClicked: ChatAdapter.OnMessageItemClickListener) :
        BaseLoadingMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo = root.findViewById<ImageView>(R.id.user_logo)

    override fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition, isLoading: Boolean) {
        super.bind(model, messageBackgroundType, isLoading)
        // Loaded on each bind through the shared image loader, with the user placeholder shown
        // until the picture arrives, so recycled holders show the correct sender.
        menuController.imageLoader.loadImage(model.ownerMember.imageName, R.drawable.placeholder_user_image, userLogo)
    }
}
