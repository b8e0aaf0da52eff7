/*
 * Base RecyclerView holder for chat messages that show one image. Its views are looked up once in
 * the constructor, and the `!!` makes construction fail if the layout lacks any of them. Each
 * `bind` sets the loading placeholder and picks the image source. It then binds the date, status
 * and retry button through `MessageStatusPresenter` and finally calls `bindActions`. Subclasses
 * extend `bind` and `bindActions` by calling super first, then adding their own views.
 */
package com.ralvevex.barbershop.chat.message.holder.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.message.binder.MessageStatusPresenter;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt.firstAttachment;
import com.ralvevex.barbershop.util.android.visibleIf;
import com.joooonho.SelectableRoundedImageView;

abstract class BaseImageMessageViewHolder(
        root: View,
        protected val menuController: MenuController,
        protected val onMessageItemClicked: ChatAdapter.OnMessageItemClickListener) :
        RecyclerView.ViewHolder(root) {
    /**
     * Protected so subclasses can reshape the same image view, for example by rounding its corners
     * after the base bind.
     */
    protected val messageImage: SelectableRoundedImageView = root.findViewById(R.id.image_message)!!
    private val messageDate: TextView = root.findViewById(R.id.message_date)!!
    private val retryButton: ImageView = root.findViewById(R.id.retry_button)!!
    private val imageLoaderPlaceholder: View = root.findViewById(R.id.image_loader_placeholder)!!

    /**
     * The base ignores messageBackgroundType; only subclasses read it, after super.bind has set
     * the image.
     */
    open fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition, isLoading: Boolean) {
        // Set on every bind, so a recycled holder does not keep the previous message's placeholder
        // state.
        imageLoaderPlaceholder.visibleIf(isLoading)

        // A locally attached file is shown from its URI, otherwise the first server attachment is loaded
        val attachedFile = model.attachmentModel
        if (attachedFile != null) {
            // Both branches end by binding status and then actions; a new common step must be
            // added before this return as well as at the end.
            messageImage.setImageURI(attachedFile.fileUri)

            MessageStatusPresenter.INSTANCE.bindStatus(model, messageDate, retryButton, menuController.brandColor)
            bindActions(model)
            return
        }
        firstAttachment(model)?.let {
            menuController.imageLoader.loadImage(it.fileName, R.drawable.image_placeholder, messageImage)
        }
        MessageStatusPresenter.INSTANCE.bindStatus(model, messageDate, retryButton, menuController.brandColor)
        bindActions(model)
    }

    protected open fun bindActions(model: ChatMessage) {
        // The full image is always taken from the first server attachment. A click does nothing if
        // there is none, even when a local file is shown.
        messageImage.setOnClickListener {
            firstAttachment(model)?.fileName?.let {
                menuController.menuView.loadImage(messageImage, it)
            }
        }
        // Retry hands the bound model back to the adapter's listener, which decides how to resend
        // it.
        retryButton.setOnClickListener { onMessageItemClicked.onMessageRetry(model) }
    }
}
