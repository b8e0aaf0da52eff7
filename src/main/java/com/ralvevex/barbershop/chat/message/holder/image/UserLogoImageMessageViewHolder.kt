/*
 * Image message holder that also shows the sender's avatar. It loads the avatar after the base
 * bind has handled the image, status and actions.
 */
package com.ralvevex.barbershop.chat.message.holder.image;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;

class UserLogoImageMessageViewHolder constructor(root: View,
                                                 menuController: MenuController,
                                                 onMessageItemClicked: ChatAdapter.OnMessageItemClickListener) :
        BaseImageMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo = root.findViewById<ImageView>(R.id.user_logo)

    override fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition, isLoading: Boolean) {
        super.bind(model, messageBackgroundType, isLoading)
        // Reloaded on every bind, so a recycled holder shows the new sender's picture, with the
        // user placeholder until the image loads.
        menuController.imageLoader.loadImage(model.ownerMember.imageName, R.drawable.placeholder_user_image, userLogo)
    }
}
