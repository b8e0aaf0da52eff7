/*
 * A file message holder that, after the shared binding, tints the bubble background with the
 * colour that the main screen factory derives from the menu controller.
 */
package com.ralvevex.barbershop.chat.holder.file;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public final class PlainFileMessageHolder extends FileMessageHolder {

    public PlainFileMessageHolder(View root, MenuController menuController) {
        super(root, menuController);
    }

    @Override
    public void bindMessage(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        super.bindMessage(model, messageBackgroundType);

        // The parent call applies the message background first, and this tint then acts on that
        // drawable.
        DrawableExtensionsKt.tintDrawable(getLocationMessageContainer().getBackground(),
                getMenuController().getMainScreenFactory().getTintColor(getMenuController()));
    }
}
