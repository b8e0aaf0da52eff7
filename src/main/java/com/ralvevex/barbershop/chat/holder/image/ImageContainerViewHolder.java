/*
 * Binds an image message that sits inside a separate container view with a tinted background. The
 * container is found once in the constructor and reused for every bind. On each bind the shared
 * binding runs first, and then the container background is tinted.
 */
package com.ralvevex.barbershop.chat.holder.image;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ImageContainerViewHolder extends ImageMessageViewHolder {

    private final View containerView;

    public ImageContainerViewHolder(View root, MenuController menuController) {
        super(root, menuController);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.containerView = root.findViewById(R.id.container_image_message);
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(messageBackgroundType, "messageBackgroundType");
        super.bind(model, messageBackgroundType);
        // The tint colour comes from the main screen factory and is applied on every bind, so a
        // recycled row always takes the current colour.
        DrawableExtensionsKt.tintDrawable(containerView.getBackground(), getMenuController().getMainScreenFactory().getTintColor(getMenuController()));
    }
}
