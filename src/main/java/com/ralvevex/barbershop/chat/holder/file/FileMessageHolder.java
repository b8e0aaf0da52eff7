/*
 * Binds a chat message carrying a file to a RecyclerView row: the bubble background, the owner's
 * avatar, the first attachment's display name and the creation date. bindMessage ends by
 * installing click listeners, so each rebind replaces the previous message's handlers. Tapping the
 * bubble downloads the first attachment's file URL under its display name through the
 * storage-permission helper, and tapping the avatar acts only for client owners. Subclasses add
 * their tinting after calling bindMessage, using the protected getters.
 */
package com.ralvevex.barbershop.chat.holder.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.chat.model.MemberType;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt;
import com.ralvevex.barbershop.util.ChatMessageUtils;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.DownloadHelperKt;
import com.ralvevex.barbershop.util.MediaUrls;

public abstract class FileMessageHolder extends RecyclerView.ViewHolder {
    private final ImageView userLogoView;
    private final View locationMessageContainer;
    private final TextView messageDateView;
    private final TextView fileNameView;

    protected final ImageView getFolderIcon() {
        return folderIconView;
    }

    /**
     * Exposed only through getFolderIcon so that subclasses can tint it; this class never sets it.
     */
    private final ImageView folderIconView;

    public FileMessageHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;
        // This container receives the bubble background and the tap that starts the download.
        this.locationMessageContainer = root.findViewById(R.id.location_message_container);
        this.messageDateView = root.findViewById(R.id.message_date);
        this.userLogoView = root.findViewById(R.id.user_logo);
        this.folderIconView = root.findViewById(R.id.folder_icon);
        this.fileNameView = root.findViewById(R.id.file_name);
    }

    protected void setupClickListeners(ChatMessage model) {
        locationMessageContainer.setOnClickListener(view -> {
            // The attachment is looked up at tap time from the captured model, not at bind time.
            ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);
            String displayName = attachment != null ? attachment.getDisplayName() : null;
            String fileName = attachment != null ? attachment.getFileName() : null;
            // Without a first attachment or a file name, the tap throws a NullPointerException
            // inside the click handler instead of downloading; a missing display name is passed on
            // as null.
            if (fileName == null) {
                throw new NullPointerException();
            }
            DownloadHelperKt.downloadWithStoragePermission(getMenuController(),
                    displayName,
                    MediaUrls.fileUrl(fileName));
        });
        userLogoView.setOnClickListener(view -> {
            ChatMember member = model.getOwnerMember();
            if (member.getMemberType() == MemberType.CLIENT) {
                getMenuController().getMenuView().showNotificationCount((long) member.getId());
            }
        });
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    private final MenuController menuController;

    protected final View getLocationMessageContainer() {
        return locationMessageContainer;
    }

    public void bindMessage(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        ChatMessageUtils.applyMessageBackground(menuController,
                messageBackgroundType, locationMessageContainer, false);

        String imageName = model.getOwnerMember().getImageName();
        ImageLoader imageLoader = menuController.getImageLoader();
        // 24 marks the last two optional arguments as defaulted
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, userLogoView,
                imageName, R.drawable.placeholder_user_image, null, null, 24, null);

        ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);
        // This is null when the message has no attachment, and setText then shows empty text.
        fileNameView.setText(attachment != null ? attachment.getDisplayName() : null);
        messageDateView.setText(DateTimeUtils.formatDate(new org.joda.time.LocalDateTime(model.getCreatedOn())));

        // Called last, so the listeners are installed only once the row shows the new message.
        setupClickListeners(model);
    }
}
