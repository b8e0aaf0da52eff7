/*
 * A voice message holder that differs from the shared binding only in the Lottie animation
 * resource it sets on the AudioView after each bind.
 */
package com.ralvevex.barbershop.chat.holder.audio2;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.view.audioplayer.AudioView;

public final class VoiceWhiteMessageHolder extends AudioMessageHolder {

    public VoiceWhiteMessageHolder(View root, MenuController menuController) {
        super(root, menuController);
    }

    @Override
    public void bindMessage(ChatMessage model,
            MessageBubblePosition messageBackgroundType,
            AudioView.PlayPauseListener onPlayPauseClickListener) {
        super.bindMessage(model, messageBackgroundType, onPlayPauseClickListener);

        // Applied after super.bindMessage, so it follows whatever the parent set on the same view
        // during that bind.
        getAudioView().setLottieAnimation(R.raw.chat_voice_white_substance);
    }
}
