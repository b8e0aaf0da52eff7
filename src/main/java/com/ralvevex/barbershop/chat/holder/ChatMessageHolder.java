/*
 * Binds a plain chat text row. It styles and tints the bubble, loads the sender's avatar, shows
 * the body only when there is text, prints the creation time and installs an avatar click handler.
 * The menu controller is passed in once and supplies the image loader, the tint color and the menu
 * view used throughout. Views are found once in the constructor, while bind can run many times as
 * the list recycles the holder. Each bind replaces the avatar click listener with one tied to the
 * new message.
 */
package com.ralvevex.barbershop.chat.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.model.MemberType;
import com.ralvevex.barbershop.fragment.chat.room.MessageBubblePosition;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.ChatMessageUtils;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class ChatMessageHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final ImageView userLogo;
    private final TextView messageText;
    private final View messageContainer;
    private final CardView userPhotoCard;
    private final TextView messageDate;

    public ChatMessageHolder(View root, MenuController menuController) {
        super(root);
        this.menuController = menuController;

        userLogo = root.findViewById(R.id.user_logo);
        messageText = root.findViewById(R.id.message_text);
        messageContainer = root.findViewById(R.id.message_container);
        userPhotoCard = root.findViewById(R.id.user_photo_card_view);
        messageDate = root.findViewById(R.id.message_date);
    }

    /**
     * The listener captures the given message, so it has to be reinstalled on each bind, which
     * bind does as its last step. Clicking the avatar of a CLIENT member passes that member's id,
     * widened to long, to the menu view's showNotificationCount. Clicking the avatar of any other
     * member type does nothing.
     */
    private final void bindLogoClick(ChatMessage chatMessage) {
        userLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChatMember member= chatMessage.getOwnerMember();
                if (member.getMemberType() == MemberType.CLIENT) {
                    menuController.getMenuView().showNotificationCount((long) member.getId());
                }
            }
        });
    }

    public final void bind(ChatMessage model,
                           MessageBubblePosition messageBackgroundType) {
        MenuController mc = menuController;

        // Background styling runs first, so the getBackground call below reads whatever it left on
        // the container.
        ChatMessageUtils.applyMessageBackgroundWithCard(mc, messageBackgroundType, messageContainer,
                userPhotoCard, false);
        Drawable background = messageContainer.getBackground();
        // The tint color here comes from the main screen factory, not from getPrimaryColor as in
        // the attachment bubble holders.
        DrawableExtensionsKt.tintDrawable(background, menuController.getMainScreenFactory().getTintColor(menuController));
        ImageLoader imageLoader = mc.getImageLoader();
        // mask 24: the two trailing optional arguments take their defaults
        ImageLoader.DefaultImpls.downloadArtyGeekImage(imageLoader, userLogo,
                model.getOwnerMember().getImageName(), R.drawable.placeholder_user_image, null,
                null, 24, null);

        CharSequence messageBody = model.getBody();
        // A null or empty body hides the text view. The trailing arguments are passed through as
        // given.
        ViewKt.visibleIf(messageText, !(messageBody == null || messageBody.length()  == 0), 0, null, null, 14, null);
        // Text is set only when the view is visible, so a hidden view keeps whatever text an
        // earlier bind left in it.
        if (ViewKt.isVisible(messageText)) {
            messageText.setText(messageBody);
        }
        TextView textView = messageDate;
        // The message's createdOn value is shown as formatted by DateTimeUtils.formatTimeNow.
        textView.setText(DateTimeUtils.formatTimeNow(model.getCreatedOn()));
        bindLogoClick(model);
    }
}
