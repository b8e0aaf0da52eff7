/*
 * Text-message holder with the sender's avatar and an edit button that is shown only when
 * isCurrent is true. Tapping the text or the row reports a selection through onMessageSelected.
 * Tapping the edit button hides it and reports a long click for the message. Listeners are rewired
 * on each bind through setupRetryButton(), and bind() resets the button's visibility, label and
 * icon.
 */
package com.ralvevex.barbershop.chat.holder.text;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.substance.SubstanceMenuView;

public final class UserLogoTextMessageHolder extends TextMessageHolder {

    private final ImageView userLogo;
    private final SubstanceMenuView editMessageButton;

    public UserLogoTextMessageHolder(View root, MenuController menuController, ChatAdapter.OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        userLogo = root.findViewById(R.id.user_logo);
        editMessageButton = root.findViewById(R.id.edit_message_button);
    }

    @Override
    protected void setupRetryButton(final ChatMessage chatMessage) {
        super.setupRetryButton(chatMessage);
        // The text view gets the same handler as the root because a clickable child consumes its
        // own taps, which then never reach the root's listener.
        getMessageText().setOnClickListener(view -> dispatchEdit());
        getRootView().setOnClickListener(view -> dispatchEdit());
        editMessageButton.setOnClickListener(view -> {
            // The button is hidden before the callback, so a later tap on the row passes the
            // adapter position instead of -1.
            ViewKt.gone(editMessageButton);
            getMessageClickListener().onMessageLongClick(chatMessage, getAdapterPosition());
        });
    }

    // Passes -1 while the edit button is shown, otherwise this item's position
    private void dispatchEdit() {
        getMessageClickListener().onMessageSelected(ViewKt.isVisible(editMessageButton) ? -1 : getAdapterPosition());
    }

    @Override
    public void bind(ChatMessage model, MessageBubblePosition backgroundType, boolean isCurrent) {
        super.bind(model, backgroundType, isCurrent);
        // The avatar is looked up by the message owner's image name, with placeholder_user_image
        // passed as its placeholder.
        getMenuController().getImageLoader().downloadArtyGeekImage(userLogo,
                model.getOwnerMember().getImageName(), R.drawable.placeholder_user_image,
                null, null);

        // Visibility is recomputed from isCurrent on every bind, so a button hidden by a tap shows
        // again when the holder is re-bound as current.
        ViewKt.visibleIf(editMessageButton, isCurrent);
        editMessageButton.setText(R.string.EDIT);
        editMessageButton.setIcon(R.drawable.ic_edit_substance);
    }
}
