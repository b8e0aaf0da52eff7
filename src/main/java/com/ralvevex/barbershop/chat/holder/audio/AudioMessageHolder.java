/*
 * Base view holder for a chat row that plays a voice message. The constructor looks up the bubble
 * container, audio view, date label and retry button once, and bind() fills them for one
 * ChatMessage. bind() attaches a new ExoAudioPlayer, styles the bubble by its position, and points
 * the player at the first attachment's sound URL. It then lets MessageStatusPresenter show the
 * date or status and the retry button, and calls setupRetryButton() last. Subclasses override
 * bind() and setupRetryButton(), call super first, and restyle the shared views through the
 * protected getters.
 */
package com.ralvevex.barbershop.chat.holder.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.message.binder.MessageStatusPresenter;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.message2.ChatMessageAttachmentsKt;
import com.ralvevex.barbershop.util.ChatMessageUtils;
import com.ralvevex.barbershop.util.MediaUrls;
import com.ralvevex.barbershop.view.audioplayer.AudioView;
import com.ralvevex.barbershop.view.audioplayer.exo.ExoAudioPlayer;

public abstract class AudioMessageHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final ChatAdapter.OnMessageItemClickListener messageClickListener;
    private final View messageContainer;
    private final AudioView audioView;
    private final TextView messageDate;
    private final ImageView retryButton;

    public AudioMessageHolder(View root, MenuController menuController, ChatAdapter.OnMessageItemClickListener onMessageItemClicked) {
        super(root);
        this.menuController = menuController;
        this.messageClickListener = onMessageItemClicked;
        messageContainer = root.findViewById(R.id.message_container);
        audioView = root.findViewById(R.id.audio_view);
        messageDate = root.findViewById(R.id.message_date);
        retryButton = root.findViewById(R.id.retry_button);
    }

    /**
     * Hook called at the end of every bind(). The lambda captures the message being bound, so
     * re-binding a recycled holder replaces the previous message's retry action. Subclasses extend
     * it to wire their own buttons and must call super to keep retry working.
     */
    protected void setupRetryButton(final ChatMessage chatMessage) {
        retryButton.setOnClickListener(view -> messageClickListener.onMessageRetry(chatMessage));
    }

    public void bind(final ChatMessage model, MessageBubblePosition messageBackgroundType, boolean isCurrent,
                     AudioView.PlayPauseListener onPlayPauseClickListener) {
        // A player is created from the menu controller's activity on every bind and set on the
        // view before stop(), so the new message starts from a stopped state.
        ExoAudioPlayer exoPlayer = ExoAudioPlayer.Companion.create(menuController.getActivity());
        audioView.setPlayer(exoPlayer);
        audioView.stop();

        // The bubble's background is chosen by the position the adapter passes in, and it is
        // applied to the outer message container.
        ChatMessageUtils.applyMessageBackground(menuController, messageBackgroundType, messageContainer, true);

        if (model.getAttachmentModel() == null) {
        }
        // Only the first attachment is played; MediaUrls.soundUrl turns its file name into the
        // source the player loads.
        ServerAttachment attachment = ChatMessageAttachmentsKt.firstAttachment(model);
        audioView.setOnPlayPauseClickListener(onPlayPauseClickListener);
        audioView.setPlayingFileSource(MediaUrls.soundUrl(attachment.getFileName()));

        MessageStatusPresenter.INSTANCE
                .bindStatus(model, messageDate, retryButton, menuController.getPrimaryColor());
        setupRetryButton(model);
    }

    /**
     * These getters let subclasses restyle the same views after super.bind() has set them up.
     */
    protected final AudioView getAudioView() {
        return audioView;
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final View getMessageContainer() {
        return messageContainer;
    }

    protected final ChatAdapter.OnMessageItemClickListener getMessageClickListener() {
        return messageClickListener;
    }
}
