/*
 * Voice-message holder for rows that show the sender's avatar. After the base binding, it loads
 * the owner's image into the logo view with a placeholder. It then restyles the player with the
 * grey voice animation, a substance text color for the duration and the primary color for the play
 * button.
 */
package com.ralvevex.barbershop.chat.holder.audio;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.view.audioplayer.AudioView;

public final class UserLogoAudioMessageHolder extends AudioMessageHolder {

    private final ImageView userLogo;

    public UserLogoAudioMessageHolder(View root, MenuController menuController,
                                      ChatAdapter.OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        userLogo = root.findViewById(R.id.user_logo);
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType, boolean isCurrent,
                     AudioView.PlayPauseListener onPlayPauseClickListener) {
        super.bind(model, messageBackgroundType, isCurrent, onPlayPauseClickListener);
        // The avatar is looked up by the message owner's image name, and placeholder_user_image is
        // passed as its placeholder.
        getMenuController().getImageLoader().downloadArtyGeekImage(userLogo,
                model.getOwnerMember().getImageName(), R.drawable.placeholder_user_image,
                null, null);
        // This styling runs after super.bind(), which has already attached a fresh player to this
        // same view.
        AudioView audioView = getAudioView();
        audioView.setDurationViewTextColor(audioView.getResources().getColor(R.color.text_color_primary_substance));
        audioView.setLottieAnimation(R.raw.chat_voice_grey_substance);
        audioView.setPlayButtonColor(getMenuController().getPrimaryColor());
    }
}
