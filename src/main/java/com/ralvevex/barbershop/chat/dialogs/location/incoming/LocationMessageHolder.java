/*
 * Binds an incoming location message through the parent holder, then tints the bubble background
 * with the tint colour that the main screen factory derives from the menu controller.
 */
package com.ralvevex.barbershop.chat.dialogs.location.incoming;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public final class LocationMessageHolder extends LocationIncomingViewHolder {

    public LocationMessageHolder(View root, MenuController menuController) {
        super(root, menuController);
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition messageBackgroundType) {
        // Runs the parent bind before tinting, so the tint acts on the container's background as
        // it stands after the parent's binding.
        super.bind(model, messageBackgroundType);

        DrawableExtensionsKt.tintDrawable(getMessageContainer().getBackground(),
                getMenuController().getMainScreenFactory().getTintColor(getMenuController()));
    }
}
