/*
 * Binds a chat message that carries a voice recording to a RecyclerView row: the avatar, the
 * bubble background and tint, an AudioView that plays the first attachment's file, and the
 * creation date. Each holder creates its own player in the constructor and attaches it to its
 * AudioView, and each bind stops that view before reusing it for the new message. Subclasses call
 * bindMessage first, then restyle the AudioView through getAudioView and getMenuController.
 */
package com.ralvevex.barbershop.chat.holder.audio2;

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
import com.ralvevex.barbershop.util.MediaUrls;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.view.audioplayer.AudioView;
import com.ralvevex.barbershop.view.audioplayer.exo.ExoAudioPlayer;

public abstract class AudioMessageHolder extends RecyclerView.ViewHolder {
    private final ImageView userLogoView;
    private final View messageContainerView;
    private final AudioView audioView;
    private final TextView messageDateView;

    public AudioMessageHolder(View root, MenuController menuController) {
        super(root);

        // Assigned before the player is created below, because that creation reads the activity
        // from this field.
        this.menuController = menuController;
        this.userLogoView = root.findViewById(R.id.user_logo);
        this.messageContainerView = root.findViewById(R.id.message_container);
        this.audioView = root.findViewById(R.id.audio_view);
        this.messageDateView = root.findViewById(R.id.message_date);

        // Each holder gets its own player, and because holders are recycled, that player serves
        // every message later bound to this row.
        audioView.setPlayer(ExoAudioPlayer.Companion.create(this.menuController.getActivity()));
    }

    public void bindMessage(ChatMessage model, MessageBubblePosition messageBackgroundType,
            AudioView.PlayPauseListener onPlayPauseClickListener) {

        // Called first, so whatever the view was playing for the previous message is stopped
        // before its source is replaced.
        audioView.stop();

        // The background is applied before tinting, since the tint acts on the drawable the
        // container holds after this call.
        ChatMessageUtils.applyMessageBackground(menuController,
                messageBackgroundType, messageContainerView, false);
        DrawableExtensionsKt.tintDrawable(messageContainerView.getBackground(),
                menuController.getMainScreenFactory().getTintColor(menuController));

        ImageLoader imageLoader = menuController.getImageLoader();
        // 24 marks the last two optional arguments as defaulted
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, userLogoView,
                model.getOwnerMember().getImageName(), R.drawable.placeholder_user_image, null, null, 24, null);

        if (model.getAttachmentModel() == null) {
        }

        ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);

        audioView.setOnPlayPauseClickListener(onPlayPauseClickListener);
        String fileName = attachment != null ? attachment.getFileName() : null;
        // If there is no first attachment, or it has no file name, the bind ends here with a
        // NullPointerException, before the source, the date and the avatar click are set.
        if (fileName == null) {
            throw new NullPointerException();
        }
        audioView.setPlayingFileSource(MediaUrls.soundUrl(fileName));

        messageDateView.setText(DateTimeUtils.formatDate(new org.joda.time.LocalDateTime(model.getCreatedOn())));

        setupUserLogoClick(model);
    }

    private void setupUserLogoClick(ChatMessage model) {
        // The listener reads the owner at tap time from the model captured at bind time, and a
        // later bind replaces it.
        userLogoView.setOnClickListener(view -> {
            ChatMember member = model.getOwnerMember();
            if (member.getMemberType() == MemberType.CLIENT) {
                getMenuController().getMenuView().showNotificationCount((long) member.getId());
            }
        });
    }

    protected final AudioView getAudioView() {
        return audioView;
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    private final MenuController menuController;
}
