/*
 * Fills one incoming location message row in the chat list from a ChatMessage. It paints the
 * bubble background for the given bubble position, shows the shared address, loads the sender's
 * avatar with a placeholder, and prints the creation time. It then wires a click that broadcasts
 * an open-map event carrying the coordinates.
 */
package com.ralvevex.barbershop.chat.dialogs.location.incoming

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.keys.ArgumentKey
import com.ralvevex.barbershop.util.applyMessageBackground
import com.ralvevex.barbershop.util.DateTimeUtils
import org.joda.time.LocalDateTime
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition

/**
 * Abstract, so a concrete subclass supplies the layout, and it may override bind or
 * setupClickListeners.
 */
abstract class LocationIncomingViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val messageContainer: View = itemView.findViewById(R.id.location_message_container)
    private val addressTv: TextView = itemView.findViewById(R.id.address_tv)
    private val messageDate: TextView = itemView.findViewById(R.id.message_date)
    private val userLogo: ImageView = itemView.findViewById(R.id.user_logo)

    open fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition) {
        applyMessageBackground(menuController, messageBackgroundType, messageContainer, false)

        val location = model.location

        // With no location, the address view is left untouched rather than cleared.
        if (location != null) {
            addressTv.text = location.address
        }

        menuController.imageLoader.loadImage(model.ownerMember.imageName, R.drawable.placeholder_user_image, userLogo)
        messageDate.text = DateTimeUtils.formatDate(LocalDateTime(model.createdOn))
        // Runs on every bind, so the listener captures the model now shown by this reused holder.
        setupClickListeners(model)
    }

    protected open fun setupClickListeners(model: ChatMessage) {
        messageContainer.setOnClickListener {
            // Asks for the map to be opened at the shared coordinates
            model.location?.coordinates?.let {
                // The coordinates must implement Parcelable, or the cast throws at click time.
                // Nothing is sent when the location or its coordinates are null.
                itemView.rootView.context.sendBroadcast(
                    Intent("com.ralvevex.app14412.EVENT_OPEN_MAP")
                        .putExtra(ArgumentKey.COORDINATES_KEY.name, it as Parcelable)
                )
            }
        }
    }
}
