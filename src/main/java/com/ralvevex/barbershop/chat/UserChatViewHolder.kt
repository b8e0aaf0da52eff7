package com.ralvevex.barbershop.chat

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.chat.member.ChatMemberNamesKt.fullName
import com.ralvevex.barbershop.chat.message2.ChatMessage
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel
import com.ralvevex.barbershop.util.AttachmentSummaryBuilder
import com.ralvevex.barbershop.util.DateTimeUtils
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.visible
import de.hdodenhof.circleimageview.CircleImageView
import org.joda.time.LocalDateTime

/**
 * List row for one conversation. Tapping the row opens the conversation that was bound last.
 */
class UserChatViewHolder(root: View, private val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    private lateinit var model: ChatConversationModel
    private val userLogo: CircleImageView = itemView.findViewById(R.id.user_logo)
    private val userName: TextView = itemView.findViewById(R.id.user_name)
    private val message: TextView = itemView.findViewById(R.id.user_message)
    private val newMessagesCount: TextView = itemView.findViewById(R.id.new_messages_count)
    private val messageDate: TextView = itemView.findViewById(R.id.user_message_date)
    private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.root)

    init {
        // model is lateinit, so a tap before bindModel has run throws
        // UninitializedPropertyAccessException.
        itemLayout.setOnClickListener {
            menuController.menuView.showConversation(model)
        }
    }

    /**
     * Call only after bindModel. It updates the shared model, so a later bindModel shows the same
     * count.
     */
    fun bindLastMessage(lastMessage: ChatMessage) {
        model.lastMessage = lastMessage

        if (lastMessage.isOwn) {
            // An own message resets the unread badge, while each incoming one adds one (2 becomes
            // 3).
            model.amountOfNewMessages = 0
            newMessagesCount.gone()
        } else {
            model.amountOfNewMessages += 1
            newMessagesCount.text = model.amountOfNewMessages.toString()
            newMessagesCount.visible()
        }

        message.text = lastMessage.body
    }

    fun bindModel(model: ChatConversationModel) {
        this.model = model

        var imageName: String? = null

        // Name and avatar come only from single-member conversations. Otherwise imageName stays
        // null.
        if (model.members.size == 1) {
            imageName = model.members.first().imageName
            userName.text = fullName(model.members.first())
        }

        with (menuController) {
            imageLoader.downloadArtyGeekImage(
                    userLogo, imageName,
                    R.drawable.image_placeholder, R.drawable.placeholder_user_image, null)
        }

        message.text = AttachmentSummaryBuilder.getSummary(model, message.context)
        // A conversation with no message yet shows no date.
        messageDate.text = model.lastMessage?.let { DateTimeUtils.formatDayMonth(LocalDateTime(it.createdOn)) }
        val messagesCount = model.amountOfNewMessages
        if (messagesCount > 0) {
            newMessagesCount.text = messagesCount.toString()
            newMessagesCount.visible()
        } else {
            newMessagesCount.gone()
        }

        // The badge background must be a GradientDrawable or this cast throws. It is recolored to
        // the theme color on every bind.
        val drawable = newMessagesCount.background as GradientDrawable
        drawable.setColor(menuController.backgroundColor)
    }
}
