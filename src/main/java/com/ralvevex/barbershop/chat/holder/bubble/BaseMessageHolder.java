/*
 * Shared base for attachment chat bubbles. bind styles the bubble, shows the first attachment's
 * display name and hands the date text and retry button to MessageStatusPresenter. It then calls
 * bindListeners, which subclasses override to add handlers after calling super. Clicking the
 * bubble downloads the first attachment through the storage-permission download helper, and
 * clicking retry passes the message to the listener's onMessageRetry. Because the listeners
 * capture the model, they are replaced on every bind, so a recycled row acts on its current
 * message.
 */
package com.ralvevex.barbershop.chat.holder.bubble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.chat.message.binder.MessageStatusPresenter;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.util.ChatMessageUtils;
import com.ralvevex.barbershop.util.DownloadHelperKt;
import com.ralvevex.barbershop.util.MediaUrls;

public abstract class BaseMessageHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final OnMessageItemClickListener itemClickListener;
    private final View messageView;
    private final TextView fileNameText;
    private final TextView messageDateText;
    private final ImageView retryButton;

    public BaseMessageHolder(View root, MenuController menuController,
                             OnMessageItemClickListener onMessageItemClicked) {
        super(root);
        this.menuController = menuController;
        this.itemClickListener = onMessageItemClicked;
        this.messageView = root.findViewById(R.id.message_container);
        this.fileNameText = root.findViewById(R.id.file_name);
        this.messageDateText = root.findViewById(R.id.message_date);
        this.retryButton = root.findViewById(R.id.retry_button);
    }

    /**
     * Called from bind as its last step, so an override runs after the base views are already
     * bound.
     */
    protected void bindListeners(final ChatMessage model) {
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);
                MenuController mc = getMenuController();
                // The display name may be null and is passed to the download helper as is.
                String name = attachment != null ? attachment.getDisplayName() : null;
                String fileName = attachment != null ? attachment.getFileName() : null;
                // If a message has no attachment, or its first attachment has a null file name,
                // the click throws NullPointerException before any URL is built or download
                // starts.
                if (fileName == null) {
                    throw new NullPointerException();
                }
                // MediaUrls.fileUrl turns the attachment's file name into the URL handed to the
                // download helper.
                String url = MediaUrls.fileUrl(fileName);
                DownloadHelperKt.downloadWithStoragePermission(mc, name, url);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getItemClickListener().onMessageRetry(model);
            }
        });
    }

    public void bind(final ChatMessage model,
                     MessageBubblePosition messageBackgroundType,
                     boolean ignoreMessageStatus) {
        MenuController mc = this.menuController;
        ChatMessageUtils.applyMessageBackground(mc, messageBackgroundType, messageView, true);

        TextView textView = fileNameText;
        ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);
        // With no attachment, the file name view gets null text.
        textView.setText(attachment != null ? attachment.getDisplayName() : null);

        MessageStatusPresenter presenter = MessageStatusPresenter.INSTANCE;
        TextView textView1 = messageDateText;
        ImageView imageView = retryButton;
        // Status display is delegated to the shared MessageStatusPresenter instance. It receives
        // the message, the date text, the retry button and the primary color.
        presenter.bindStatus(model, textView1, imageView, menuController.getPrimaryColor());

        // bindListeners is overridable, so a subclass's version runs here even though the call is
        // made from this base bind.
        bindListeners(model);
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final View getMessageView() {
        return messageView;
    }

    protected final OnMessageItemClickListener getItemClickListener() {
        return itemClickListener;
    }

}
