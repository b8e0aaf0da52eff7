/*
 * Binds an attachment bubble hosted in a SwipeLayout with a remove button. Its bind extends the
 * base bind by tinting the bubble background with the primary color and turning swiping off. Its
 * bindListeners adds a remove-button handler that reports the message and its adapter position to
 * onMessageClick. Because the base bind calls bindListeners, the remove handler is reinstalled on
 * every bind.
 */
package com.ralvevex.barbershop.chat.holder.bubble;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter.OnMessageItemClickListener;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class SwipeMessageHolder extends BaseMessageHolder {

    private final SwipeLayout swipeLayout;
    private final FrameLayout removeButton;

    public SwipeMessageHolder(View root, MenuController menuController,
                              OnMessageItemClickListener onMessageItemClicked) {
        super(root, menuController, onMessageItemClicked);
        this.swipeLayout = root.findViewById(R.id.swipeLayout);
        this.removeButton = root.findViewById(R.id.remove_message_button);
    }

    @Override
    protected void bindListeners(final ChatMessage model) {
        super.bindListeners(model);
        this.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read at click time. If the row is no longer attached to the
                // adapter, getAdapterPosition returns RecyclerView.NO_POSITION.
                getItemClickListener().onMessageClick(model, getAdapterPosition());
            }
        });
    }

    @Override
    public void bind(ChatMessage model,
                     MessageBubblePosition messageBackgroundType,
                     boolean ignoreMessageStatus) {
        super.bind(model, messageBackgroundType, ignoreMessageStatus);

        View messageView = getMessageView();
        Drawable background = messageView.getBackground();
        // Tinting follows super.bind, so it acts on the background the base bind left on the
        // container.
        DrawableExtensionsKt.tintDrawable(background, getMenuController().getPrimaryColor());

        SwipeLayout swipeLayout = this.swipeLayout;
        // Swiping is switched off on every bind, so no recycled row stays swipeable.
        swipeLayout.setSwipeEnabled(false);
    }
}
