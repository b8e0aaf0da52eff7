/*
 * Fills one outgoing location message row from a ChatMessage. It applies the bubble background
 * with the outgoing flag set, shows the address, and hands the date view and retry button to
 * MessageStatusPresenter. It then wires the listeners. A tap on the bubble broadcasts an open-map
 * event with the coordinates, and the retry button passes the message back through the adapter's
 * click listener.
 */
package com.ralvevex.barbershop.chat.dialogs.location.outgoing

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.chat.adapter.ChatAdapter
import com.ralvevex.barbershop.chat.message.binder.MessageStatusPresenter
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.util.applyMessageBackground

abstract class LocationOutgoingViewHolder(root: View, protected val menuController: MenuController, protected val onMessageItemClicked: ChatAdapter.OnMessageItemClickListener) : RecyclerView.ViewHolder(root) {

    protected val messageContainer: View = itemView.findViewById(R.id.location_message_container)
    private val addressTv: TextView = itemView.findViewById(R.id.address_tv)
    private val messageDateTv: TextView = itemView.findViewById(R.id.message_date)
    private val retryBtn: ImageView = itemView.findViewById(R.id.retry_button)

    open fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition) {
        applyMessageBackground(menuController, messageBackgroundType, messageContainer, true)

        val location = model.location

        // Without a location, the previous address text stays in place.
        if (location != null) {
            addressTv.text = location.address
        }

        // The presenter decides what the date view and retry button show for this message's send
        // state, using the brand color.
        MessageStatusPresenter.INSTANCE.bindStatus(model, messageDateTv, retryBtn, menuController.brandColor)
        bindListeners(model)
    }

    protected open fun bindListeners(chatMessage: ChatMessage) {
        messageContainer.setOnClickListener {
            // Asks for the map to be opened at the shared coordinates
            chatMessage.location?.coordinates?.let {
                // The extra key is the enum constant's name, so the receiver must read it under
                // the same name.
                itemView.rootView.context.sendBroadcast(Intent("com.ralvevex.app14412.EVENT_OPEN_MAP").putExtra(ArgumentKey.COORDINATES_KEY.name, it as Parcelable))
            }
        }
        // The whole message is forwarded so the listener can resend it; this holder does not
        // change its status itself.
        retryBtn.setOnClickListener {
            onMessageItemClicked.onMessageRetry(chatMessage)
        }
    }
}
