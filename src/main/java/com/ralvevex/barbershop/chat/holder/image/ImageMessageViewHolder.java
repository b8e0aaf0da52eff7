/*
 * Shared base for chat image-message rows. The constructor finds the avatar, image and date views
 * once. bind loads the sender's avatar and the first attachment into them, formats the creation
 * time and installs click handlers. Subclasses use the protected getters for the controller and
 * the rounded image view to style the bubble before or after calling bind. The click handlers
 * capture the message from the latest bind, so a recycled row acts on what it shows.
 */
package com.ralvevex.barbershop.chat.holder.image;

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

public abstract class ImageMessageViewHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final ImageView userLogo;
    private final SelectableRoundedImageView imageView;
    private final TextView messageDate;

    public ImageMessageViewHolder(View root, MenuController menuController) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
        this.userLogo = root.findViewById(R.id.user_logo);
        this.imageView = root.findViewById(R.id.image_message);
        this.messageDate = root.findViewById(R.id.message_date);
    }

    /**
     * Called at the end of every bind, replacing the listeners left by the previous row.
     */
    private void setClickListeners(ChatMessage message) {
        userLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMember member = message.getOwnerMember();
                // An avatar tap reacts only for members of type CLIENT; for any other member it
                // does nothing.
                if (member.getMemberType() == MemberType.CLIENT) {
                    // The member id is widened to long for the menu view's call.
                    menuController.getMenuView().showNotificationCount((long) member.getId());
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = null;
                // Only the first attachment is used; any further attachments of the message are
                // ignored here.
                ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(message);
                if(attachment != null) {
                    fileName = attachment.getFileName();
                }
                if (fileName == null) {
                    // A message with no attachment, or with an attachment that has no file name,
                    // makes the tap throw a NullPointerException instead of opening anything.
                    Intrinsics.throwNpe();
                }
                menuController.getMenuView().loadImage(imageView, fileName);
            }
        });
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final SelectableRoundedImageView getImageView() {
        return imageView;
    }

    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(messageBackgroundType, "messageBackgroundType");
        // The owner member's image name picks the avatar, and placeholder_user_image is the
        // drawable passed to the loader alongside it.
        String imageServerIdName = model.getOwnerMember().getImageName();
        ImageLoader imageLoader = menuController.getImageLoader();
        // Mask 24 leaves the last two loader parameters at their defaults
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, userLogo, imageServerIdName,
                R.drawable.placeholder_user_image, null, null, 24, null);

        imageLoader = menuController.getImageLoader();
        String thumbnailName = null;
        // The first attachment's full file name is loaded into the list row, and the same name is
        // opened on tap. With no attachment, a null name goes to the loader together with
        // image_placeholder.
        ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);
        if(attachment != null) {
            thumbnailName = attachment.getFileName();
        }
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, imageView, thumbnailName,
                R.drawable.image_placeholder, null, null, 24, null);

        // createdOn is converted to a Joda LocalDateTime so DateTimeUtils.formatDate can produce
        // the shown text.
        messageDate.setText(DateTimeUtils.formatDate(new org.joda.time.LocalDateTime(model.getCreatedOn())));

        setClickListeners(model);
    }
}
