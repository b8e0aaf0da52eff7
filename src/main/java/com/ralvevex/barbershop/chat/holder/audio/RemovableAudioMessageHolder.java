/*
 * Voice-message holder for a row whose bubble has a remove button inside a SwipeLayout. It reuses
 * the base binding, then tints the bubble with the primary color, switches to the white voice
 * animation and turns swiping off. The remove button is wired inside setupRetryButton(), so it is
 * re-bound together with the retry button for each message.
 */
package com.ralvevex.barbershop.chat.holder.audio;

import android.view.View;
import android.widget.FrameLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.view.audioplayer.AudioView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class RemovableAudioMessageHolder extends AudioMessageHolder {

    private final SwipeLayout swipeLayout;
    private final FrameLayout removeMessageButton;

    public RemovableAudioMessageHolder(View root, MenuController menuController, ChatAdapter.OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        swipeLayout = root.findViewById(R.id.swipeLayout);
        removeMessageButton = root.findViewById(R.id.remove_message_button);
    }

    @Override
    protected void setupRetryButton(final ChatMessage chatMessage) {
        super.setupRetryButton(chatMessage);
        // The position is read when the click happens, not at bind time, so it follows item moves.
        // It is RecyclerView.NO_POSITION if the item is no longer in the adapter.
        removeMessageButton.setOnClickListener(view -> getMessageClickListener().onMessageClick(chatMessage, getAdapterPosition()));
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType, boolean isCurrent,
                     AudioView.PlayPauseListener onPlayPauseClickListener) {
        super.bind(model, messageBackgroundType, isCurrent, onPlayPauseClickListener);
        View messageContainer = getMessageContainer();
        // Tinting runs after super.bind(), so it applies to the background that
        // applyMessageBackground has just set on the container.
        DrawableExtensionsKt.tintDrawable(messageContainer.getBackground(), getMenuController().getPrimaryColor());
        getAudioView().setLottieAnimation(R.raw.chat_voice_white_blueberry);

        // Swiping is switched off on each bind, whatever state a recycled row had before.
        swipeLayout.setSwipeEnabled(false);
    }
}
