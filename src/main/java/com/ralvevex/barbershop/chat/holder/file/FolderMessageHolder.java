/*
 * A file message holder that, after the shared binding, tints the folder icon's drawable with the
 * menu controller's primary colour.
 */
package com.ralvevex.barbershop.chat.holder.file;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public final class FolderMessageHolder extends FileMessageHolder {

    public FolderMessageHolder(View root, MenuController menuController) {
        super(root, menuController);
    }

    @Override
    public void bindMessage(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        super.bindMessage(model, messageBackgroundType);

        ImageView folderIcon = this.getFolderIcon();
        // The tint targets the icon's drawable directly, and it runs on every bind because the
        // parent binding never touches the icon.
        DrawableExtensionsKt.tintDrawable(folderIcon.getDrawable(), this.getMenuController().getPrimaryColor());
    }
}
