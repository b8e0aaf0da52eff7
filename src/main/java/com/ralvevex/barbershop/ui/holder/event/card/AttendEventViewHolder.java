/*
 * Event card that adds an attend toggle to the described card. On bind it outlines the attend
 * container in the accent color, then styles it by subscription state. Subscribed cards get an
 * accent fill, the attended icon, the attending label and white text. Unsubscribed cards get a
 * white fill, the attend icon tinted with the accent color and accent-colored text. The toggle
 * shows only in the two mixed states of canSubscribe and isSubscribed, and tapping it asks the
 * listener for the opposite of the current subscription.
 */
package com.ralvevex.barbershop.ui.holder.event.card;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import timber.log.Timber;


public final class AttendEventViewHolder extends DescribedEventViewHolder {

    private final BaseEventAdapter.OnEventAttendItemClickListener attendListener;
    private final LinearLayout containerAttendLl;
    private final ImageView attendIconIv;
    private final TextView attendTextView;

    public AttendEventViewHolder(View itemView,
                                 MenuController menuController,
                                 BaseEventAdapter.OnEventShareItemClickListener onEventShareItemClickListener,
                                 BaseEventAdapter.OnEventAttendItemClickListener onEventAttendItemClickListener,
                                 BaseEventAdapter.OnEventLocationClickListener onEventLocationClickListener) {
        super(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener);
        this.attendListener = onEventAttendItemClickListener;
        containerAttendLl = itemView.findViewById(R.id.container_attend);
        attendIconIv = itemView.findViewById(R.id.attend_icon);
        attendTextView = itemView.findViewById(R.id.attend_text);
    }

    @Override
    public void bind(Event event) {
        super.bind(event);

        final int accentColor = getMenuController().getAccentColor();

        ViewKt.colorizeBackgroundStroke(containerAttendLl, accentColor);

        if (event.isSubscribed()) {
            updateAttendState(accentColor, R.drawable.ic_event_blueberry_attended, R.string.ATTENDING, Color.WHITE);
        } else {
            updateAttendState(Color.WHITE, R.drawable.ic_event_blueberry_attend, R.string.ATTEND, accentColor);

            // The tint must follow updateAttendState, which replaces the icon drawable; tinting
            // earlier would act on a drawable that is about to be dropped.
            Drawable iconDrawable = attendIconIv.getDrawable();
            DrawableExtensionsKt.tintDrawable(iconDrawable, accentColor);
        }

        // Visible when canSubscribe and isSubscribed differ
        ViewKt.visibleIf(containerAttendLl, event.getCanSubscribe() && !event.isSubscribed()
                || !event.getCanSubscribe() && event.isSubscribed());
    }

    /**
     * Applies one subscription style: background shape color, icon resource, label string and
     * label color, all loaded from the views' own context.
     */
    private void updateAttendState(int shapeBackgroundColor, int iconId, int textId, int textColor) {
        ViewKt.colorizeBackgroundShape(containerAttendLl, shapeBackgroundColor);

        attendIconIv.setImageDrawable(ContextCompat.getDrawable(attendIconIv.getContext(), iconId));
        attendTextView.setText(attendTextView.getContext().getString(textId));
        attendTextView.setTextColor(textColor);
    }

    @Override
    public void bindClicks(Event event) {
        super.bindClicks(event);
        containerAttendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onAttendClicked");

                // isSubscribed is read when the tap happens, so a subscribed event requests false
                // and an unsubscribed one requests true.
                attendListener.onAttendClick(event.getId(), !event.isSubscribed());
            }
        });
    }
}
