/*
 * Base RecyclerView holder for media messages whose preview is a thumbnail behind a loading
 * ViewFlipper. Each `bind` flips to the loading or content child and loads the first server
 * attachment's thumbnail, or clears the image. It then binds date, status and retry through
 * `MessageStatusPresenter` and calls `bindActions` last. Clicks either open a YouTube link outside
 * the app or open the full media in the app's viewer. Subclasses extend both methods and call
 * super first.
 */
package com.ralvevex.barbershop.chat.message.holder.loading;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.message.binder.MessageStatusPresenter;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt.firstAttachment;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.joooonho.SelectableRoundedImageView;

abstract class BaseLoadingMessageViewHolder(root: View,
                                            protected val menuController: MenuController,
                                            protected val onMessageItemClicked: ChatAdapter.OnMessageItemClickListener) :
        RecyclerView.ViewHolder(root) {
    companion object {}

    protected val messageIv = root.findViewById<SelectableRoundedImageView>(R.id.image_message)
    protected val messageDateTv = root.findViewById<TextView>(R.id.message_date)
    private val retryBtn = root.findViewById<ImageView>(R.id.retry_button)
    private val loadingVf = root.findViewById<ViewFlipper>(R.id.loading_view_flipper)

    open fun bind(model: ChatMessage, messageBackgroundType: MessageBubblePosition, isLoading: Boolean) {
        // Child indices follow the order of the flipper's children in the layout: 1 while loading,
        // 0 otherwise; reordering them in XML swaps the states.
        loadingVf.displayedChild = if (isLoading) 1 else 0

        val attachedFile = model.attachmentModel
        // Example: a message with a local attachmentModel gets a cleared image even if server
        // attachments exist; one with no local file and a non-null attachments list gets its first
        // thumbnail, with image_placeholder passed as the placeholder.
        if (attachedFile == null && model.attachments != null) {
            menuController.imageLoader
                    .loadImage(firstAttachment(model)?.thumbnail, R.drawable.image_placeholder, messageIv)
        } else {
            // Clearing here keeps a recycled holder from showing the previous message's picture.
            messageIv.setImageDrawable(null)
        }

        MessageStatusPresenter.INSTANCE.bindStatus(model, messageDateTv, retryBtn, menuController.brandColor)
        bindActions(model)
    }

    protected open fun bindActions(model: ChatMessage) {
        messageIv.setOnClickListener {
            // YouTube attachments open externally through ACTION_VIEW on the fileName. Other
            // attachments open in the app with the thumbnail as placeholder. The source falls back
            // from fileName to url; with neither (a local file not uploaded yet) a click does nothing.
            val attachment = model.attachments?.firstOrNull()
            if (attachment?.type == AttachmentType.YOUTUBE) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(firstAttachment(model)?.fileName))
                // Any view of this holder can supply the context; the date view is used here.
                messageDateTv.context.startActivity(intent)
            } else {
                (firstAttachment(model)?.fileName ?: firstAttachment(model)?.url)?.let {
                    menuController.menuView.loadImageWithPlaceholder(messageIv, firstAttachment(model)?.thumbnail, it)
                }
            }
        }
        retryBtn.setOnClickListener { onMessageItemClicked.onMessageRetry(model) }
    }
}
