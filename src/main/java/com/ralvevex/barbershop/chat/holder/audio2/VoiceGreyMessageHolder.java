/*
 * A voice message holder that, after the shared binding, colours the AudioView's duration text and
 * play button with the menu controller's primary colour and sets its own Lottie animation
 * resource.
 */
package com.ralvevex.barbershop.chat.holder.audio2;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.view.audioplayer.AudioView;

public final class VoiceGreyMessageHolder extends AudioMessageHolder {

    public VoiceGreyMessageHolder(View root, MenuController menuController) {
        super(root, menuController);
    }

    @Override
    public void bindMessage(ChatMessage model,
            MessageBubblePosition messageBackgroundType,
            AudioView.PlayPauseListener onPlayPauseClickListener) {
        // The shared binding runs first, so these colour and animation settings are applied on top
        // of it for each message.
        super.bindMessage(model, messageBackgroundType, onPlayPauseClickListener);

        AudioView audioView = getAudioView();
        audioView.setDurationViewTextColor(getMenuController().getPrimaryColor());
        audioView.setPlayButtonColor(getMenuController().getPrimaryColor());
        audioView.setLottieAnimation(R.raw.chat_voice_grey_blueberry);
    }
}
