/*
 * Text-message holder whose row sits in a SwipeLayout with an edit button. The base binding fills
 * the text and status, then the text bubble's background is tinted with the primary color. Tapping
 * edit first animates the swipe layout back to rest, then reports a long click for this message at
 * the holder's current position.
 */
package com.ralvevex.barbershop.chat.holder.text;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class SwipeTextMessageHolder extends TextMessageHolder {

    private final SwipeLayout swipeLayout;
    private final View editMessageButton;

    public SwipeTextMessageHolder(View root, MenuController menuController,
                                  ChatAdapter.OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        swipeLayout = root.findViewById(R.id.swipeLayout);
        editMessageButton = root.findViewById(R.id.edit_message_button);
    }

    @Override
    protected void setupRetryButton(final ChatMessage chatMessage) {
        super.setupRetryButton(chatMessage);
        // This is wired in setupRetryButton(), so each bind replaces the edit listener with one
        // that captures the current message.
        editMessageButton.setOnClickListener(view -> {
            swipeLayout.animateReset();
            getMessageClickListener().onMessageLongClick(chatMessage, getAdapterPosition());
        });
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition backgroundType, boolean isCurrent) {
        super.bind(model, backgroundType, isCurrent);
        // The tint targets message_text's background because the base bind() applies the bubble
        // background to that view, not to the root.
        Drawable background = getMessageText().getBackground();
        DrawableExtensionsKt.tintDrawable(background, getMenuController().getPrimaryColor());
    }
}
