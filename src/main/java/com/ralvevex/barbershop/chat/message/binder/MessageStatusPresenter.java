/*
 * Binds a chat message's delivery status onto two views: a NOT_SENT message shows only the retry
 * button, and any other status shows the formatted creation time with a leading status icon.
 * bindStatus chooses between these two layouts. For the date layout it hands the status to
 * setStatusIcon, which attaches a plain sent icon, a tinted seen icon, or no icon at all. The
 * constructor is private, so INSTANCE is the only way in, and the presenter keeps no state between
 * calls.
 */
package com.ralvevex.barbershop.chat.message.binder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.chat.model.MessageStatus;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class MessageStatusPresenter {

    public static final MessageStatusPresenter INSTANCE = new MessageStatusPresenter();

    private MessageStatusPresenter() {}

    public final void bindStatus(ChatMessage model, TextView messageDate, ImageView retryButton,
            @ColorInt int statusIconTint) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(messageDate, "messageDate");
        Intrinsics.checkParameterIsNotNull(retryButton, "retryButton");

        MessageStatus status = model.getStatus();
        // A failed message returns early, so the date view keeps whatever text and icon an earlier
        // bind left while it is hidden.
        if (status == MessageStatus.NOT_SENT) {
            ViewKt.visible(retryButton);
            ViewKt.gone(messageDate);
            return;
        }

        ViewKt.gone(retryButton);
        ViewKt.visible(messageDate);
        messageDate.setText(DateTimeUtils.formatDate(new LocalDateTime(model.getCreatedOn())));
        // This runs on every date bind, so a recycled view always has its icon replaced or
        // cleared.
        setStatusIcon(status, messageDate, statusIconTint);

    }

    private void setStatusIcon(MessageStatus status, TextView messageDate,
            @ColorInt int statusIconTint) {
        // A null status gets here because only NOT_SENT is filtered out above; checking first
        // keeps it out of the switch, where a null enum would throw NullPointerException.
        if (status == null) {
            messageDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }

        switch (status) {
            case SENT:
                messageDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_sent, 0, 0, 0);
                return;

            case SEEN:
                Resources resources = messageDate.getResources();
                // The seen icon is loaded as a Drawable rather than passed by id, so it can be
                // tinted with statusIconTint before it is attached; the sent icon keeps its own
                // colours.
                Drawable messageSeenIcon = resources.getDrawable(R.drawable.ic_message_seen);
                Intrinsics.checkExpressionValueIsNotNull(messageSeenIcon, "drawable");
                DrawableExtensionsKt.tintDrawable(messageSeenIcon, statusIconTint);
                messageDate.setCompoundDrawablesWithIntrinsicBounds(messageSeenIcon, null, null, null);
                return;

            default:
                // Any remaining status clears all four compound drawables.
                messageDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
