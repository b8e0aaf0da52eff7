/*
 * Image message holder for the swipeable layout. It adds a remove button that reports the message
 * and its current adapter position to the listener. After the base bind, it rounds the image
 * corners to match the bubble position and switches swiping off on every bind.
 */
package com.ralvevex.barbershop.chat.message.holder.image;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.applyMessageCornerRadius;

import ru.rambler.libs.swipe_layout.SwipeLayout;

class SwipeableImageMessageViewHolder(root: View,
                                      menuController: MenuController,
                                      onMessageItemClicked: ChatAdapter.OnMessageItemClickListener) :
        BaseImageMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val swipeLayout = root.findViewById<SwipeLayout>(R.id.swipeLayout)
    private val removeMessageButton = root.findViewById<View>(R.id.remove_message_button)

    override fun bindActions(model: ChatMessage) {
        super.bindActions(model)
        // adapterPosition is read when the click happens, not at bind time, so it follows later
        // list shifts; RecyclerView reports NO_POSITION (-1) for a holder no longer bound.
        removeMessageButton.setOnClickListener { onMessageItemClicked.onMessageClick(model, adapterPosition) }
    }

    override fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition, isLoading: Boolean) {
        super.bind(model, messageBackgroundType, isLoading)
        // Runs after super.bind so the corners apply to the image view once its content is set;
        // the last argument is passed as true for both swipeable holders.
        applyMessageCornerRadius(menuController, messageImage, messageBackgroundType, true)
        // Reset on each bind, so a recycled holder never keeps an earlier swipe setting.
        swipeLayout.isSwipeEnabled = false
    }
}
