/*
 * Shared base for chat video-message rows. The constructor finds the avatar, preview placeholder,
 * preview image and date views once. bind shows the sender's avatar, the first attachment's
 * thumbnail and the creation date, then installs click handlers. A tap on the preview passes both
 * the thumbnail and the full file name to the menu view's loadImageWithPlaceholder. Subclasses use
 * the protected getters to round or tint views around the bind call.
 */
package com.ralvevex.barbershop.chat.holder.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt;
import com.ralvevex.barbershop.chat.model.MemberType;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.joooonho.SelectableRoundedImageView;

import kotlin.jvm.internal.Intrinsics;

public abstract class VideoMessageViewHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final ImageView userLogo;
    /**
     * Not used by bind in this class; it is exposed through getPreviewPlaceholder so a subclass
     * can style it.
     */
    private final View previewPlaceholder;
    private final SelectableRoundedImageView imageMessage;
    private final TextView messageDate;

    public VideoMessageViewHolder(View root, MenuController menuController) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
        this.userLogo = root.findViewById(R.id.user_logo);
        this.previewPlaceholder = root.findViewById(R.id.preview_placeholder);
        this.imageMessage = root.findViewById(R.id.image_message);
        this.messageDate = root.findViewById(R.id.message_date);
    }

    /**
     * Reinstalled at the end of every bind, so the captured message matches the row currently
     * shown.
     */
    private void setClickListeners(ChatMessage message) {
        userLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMember member = message.getOwnerMember();
                // An avatar tap opens anything only for CLIENT members.
                if (member.getMemberType() == MemberType.CLIENT) {
                    menuController.getMenuView().showNotificationCount((long) member.getId());
                }
            }
        });
        imageMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first attachment is considered; any others are ignored.
                ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(message);
                String fileName = attachment != null ? attachment.getFileName() : null;
                if (fileName == null) {
                    // A missing attachment or file name makes the tap throw a
                    // NullPointerException, while the thumbnail passed alongside it may still be
                    // null.
                    Intrinsics.throwNpe();
                }
                menuController.getMenuView().loadImageWithPlaceholder(imageMessage,
                        attachment != null ? attachment.getThumbnail() : null,
                        fileName
                        );
            }
        });
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final SelectableRoundedImageView getImageView() {
        return imageMessage;
    }

    protected final View getPreviewPlaceholder() {
        return previewPlaceholder;
    }

    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(messageBackgroundType, "messageBackgroundType");
        String imageServerIdName = model.getOwnerMember().getImageName();
        ImageLoader imageLoader = menuController.getImageLoader();
        // Mask 24 leaves the last two loader parameters at their defaults
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, userLogo, imageServerIdName,
                R.drawable.placeholder_user_image, null, null, 24, null);
        // Unlike image rows, the list shows the attachment's thumbnail rather than its file name.
        // With no attachment, a null name goes to the loader together with image_placeholder.
        ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);
        // Reuses the imageLoader already fetched for the avatar.
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, imageMessage,
                attachment != null ? attachment.getThumbnail() : null,
                R.drawable.image_placeholder, null, null, 24, null);
        // createdOn is converted to a Joda LocalDateTime so DateTimeUtils.formatDate can produce
        // the shown text.
        messageDate.setText(DateTimeUtils.formatDate(new org.joda.time.LocalDateTime(model.getCreatedOn())));
        setClickListeners(model);
    }
}
