/*
 * Base view holder for a chat text row. The constructor keeps the root and looks up the text,
 * status and retry views once, and bind() fills them for one ChatMessage. bind() styles the text
 * bubble by its position, shows the body only when it is non-empty, and hands status and retry
 * display to MessageStatusPresenter. It calls setupRetryButton() last, which is the hook
 * subclasses extend to wire their own buttons. Subclasses call super.bind() first and restyle
 * through the getters.
 */
package com.ralvevex.barbershop.chat.holder.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.message.binder.MessageStatusPresenter;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.ChatMessageUtils;
import com.ralvevex.barbershop.util.android.ViewKt;

public abstract class TextMessageHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final ChatAdapter.OnMessageItemClickListener messageClickListener;
    private final TextView messageText;
    private final TextView messageStatus;
    private final ImageView retryButton;
    private final View rootView;

    public TextMessageHolder(View root, MenuController menuController,
                             ChatAdapter.OnMessageItemClickListener onMessageItemClicked) {
        super(root);
        rootView = root;
        this.menuController = menuController;
        this.messageClickListener = onMessageItemClicked;
        messageText = rootView.findViewById(R.id.message_text);
        messageStatus = rootView.findViewById(R.id.message_status);
        retryButton = rootView.findViewById(R.id.retry_button);
    }

    /**
     * bind() calls this every time, so the retry listener always captures the message currently
     * shown. Overrides must call super to keep retry working.
     */
    protected void setupRetryButton(final ChatMessage chatMessage) {
        retryButton.setOnClickListener(view -> messageClickListener.onMessageRetry(chatMessage));
    }

    public void bind(final ChatMessage model, MessageBubblePosition backgroundType, boolean isCurrent) {
        // The bubble background goes on messageText itself, so subclasses tint that view rather
        // than the root.
        ChatMessageUtils.applyMessageBackground(menuController, backgroundType, messageText, true);

        CharSequence messageBody = model.getBody();
        // A null or empty body hides the text view. For example, an empty string has length 0, so
        // the view is hidden and setText is skipped, which leaves the view's previous text in
        // place.
        ViewKt.visibleIf(messageText, messageBody != null && messageBody.length() != 0);
        // This tests the visibility just set instead of re-testing the body, so setText runs only
        // when the body is non-empty.
        if (ViewKt.isVisible(messageText)) {
            messageText.setText(messageBody);
        }

        MessageStatusPresenter.INSTANCE
                .bindStatus(model, messageStatus, retryButton, menuController.getPrimaryColor());
        setupRetryButton(model);
    }

    /**
     * getRootView lets subclasses attach click handling to the whole row, not just the text.
     */
    public final MenuController getMenuController() {
        return menuController;
    }

    protected final TextView getMessageText() {
        return messageText;
    }

    public final ChatAdapter.OnMessageItemClickListener getMessageClickListener() {
        return messageClickListener;
    }

    public final View getRootView() {
        return rootView;
    }
}
