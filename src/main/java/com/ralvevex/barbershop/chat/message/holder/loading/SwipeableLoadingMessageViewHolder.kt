/*
 * Loading-media holder for the swipeable layout. It wires a remove button to the listener with the
 * holder's current adapter position. On every bind, after the base bind, it turns swiping off and
 * rounds the image corners for the bubble position.
 */
package com.ralvevex.barbershop.chat.message.holder.loading;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.applyMessageCornerRadius;

import ru.rambler.libs.swipe_layout.SwipeLayout;

class SwipeableLoadingMessageViewHolder(root: View,
                                        menuController: MenuController,
                                        onMessageItemClicked: ChatAdapter.OnMessageItemClickListener) :
        BaseLoadingMessageViewHolder(root, menuController, onMessageItemClicked) {
    private val swipeLayout = root.findViewById<SwipeLayout>(R.id.swipeLayout)
    private val removeMessageButton = root.findViewById<View>(R.id.remove_message_button)

    override fun bindActions(model: ChatMessage) {
        super.bindActions(model)
        // The position is taken at click time, so it matches the item's place after earlier
        // inserts or removals; it is NO_POSITION (-1) once the holder is unbound.
        removeMessageButton.setOnClickListener { onMessageItemClicked.onMessageClick(model, adapterPosition) }
    }

    override fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition, isLoading: Boolean) {
        super.bind(model, messageBackgroundType, isLoading)
        // Switched off on every bind, so recycled holders start with swiping disabled whatever
        // they held before.
        swipeLayout.isSwipeEnabled = false

        // Applied after super.bind has loaded or cleared the image, so the rounding is not
        // overwritten by that step.
        applyMessageCornerRadius(menuController, messageIv, messageBackgroundType, true)
    }
}
