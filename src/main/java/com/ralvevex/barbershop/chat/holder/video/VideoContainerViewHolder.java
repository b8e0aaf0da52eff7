/*
 * Binds a video message whose preview placeholder view has a tinted background. After the shared
 * binding fills the row, the placeholder's background drawable is tinted with the colour the main
 * screen factory returns for the controller.
 */
package com.ralvevex.barbershop.chat.holder.video;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class VideoContainerViewHolder extends VideoMessageViewHolder {

    public VideoContainerViewHolder(View root, MenuController menuController) {
        super(root, menuController);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(messageBackgroundType, "messageBackgroundType");
        super.bind(model, messageBackgroundType);
        // Tinted after super.bind on every bind, so recycled rows pick up the current colour.
        View videoContainer = getPreviewPlaceholder();
        DrawableExtensionsKt.tintDrawable(videoContainer.getBackground(), getMenuController().getMainScreenFactory().getTintColor(getMenuController()));
    }
}
