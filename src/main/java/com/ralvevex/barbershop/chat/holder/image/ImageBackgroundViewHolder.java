/*
 * Binds an image message drawn directly on a bubble background. The image's corners are first
 * rounded to match the bubble's position in a run of messages. The shared image-message binding
 * then loads the avatar, the image and the date.
 */
package com.ralvevex.barbershop.chat.holder.image;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.util.ChatMessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBackgroundViewHolder extends ImageMessageViewHolder {

    public ImageBackgroundViewHolder(View root, MenuController menuController) {
        super(root, menuController);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(messageBackgroundType, "messageBackgroundType");
        MenuController menuController = getMenuController();
        // Runs before super.bind, so the shape is already in place when the downloads into this
        // view begin.
        ChatMessageUtils.applyMessageCornerRadius(menuController, getImageView(),
                messageBackgroundType, false);
        super.bind(model, messageBackgroundType);
    }
}
