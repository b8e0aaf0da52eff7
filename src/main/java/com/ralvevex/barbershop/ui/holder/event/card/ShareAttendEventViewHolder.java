/*
 * Event card holder with a share icon, a tappable location line and an attend toggle, built on the
 * base card without the description layer. bind writes a location line that joins the start date's
 * day and the address. It styles the toggle from the subscription state using the menu's primary
 * color. It then switches between the toggle and the finished container depending on whether the
 * event is over. Tapping the toggle asks the listener for the opposite of the current
 * subscription.
 */
package com.ralvevex.barbershop.ui.holder.event.card;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.event.adapter.BaseEventAdapter;
import com.ralvevex.barbershop.util.ClickDebounce;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.time.ScheduleUtilsKt;
import timber.log.Timber;


public final class ShareAttendEventViewHolder extends ActionEventViewHolder {

    private final BaseEventAdapter.OnEventAttendItemClickListener attendListener;
    private final ImageView shareIv;
    private final LinearLayout containerAttendLl;
    private final ImageView attendIconView;
    private final TextView attendTextView;

    public ShareAttendEventViewHolder(View itemView,
                                      MenuController menuController,
                                      BaseEventAdapter.OnEventShareItemClickListener onEventShareItemClickListener,
                                      BaseEventAdapter.OnEventAttendItemClickListener onEventAttendItemClickListener,
                                      BaseEventAdapter.OnEventLocationClickListener onEventLocationClickListener) {
        super(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener);
        this.attendListener = onEventAttendItemClickListener;
        shareIv = itemView.findViewById(R.id.share);
        containerAttendLl = itemView.findViewById(R.id.container_attend);
        attendIconView = itemView.findViewById(R.id.attend_icon);
        attendTextView = itemView.findViewById(R.id.attend_text);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Event event) {
        // super.bind already sets the title and image and, through the bindClicks override,
        // attaches this class's share, location and attend handlers.
        super.bind(event);

        // The location line combines the start date's day of the month and the address, separated by a comma.
        getLocationView().setText((event.getStartDate() != null ? event.getStartDate().toString("d") : "")
                + ", " + (event.getLocation() != null ? event.getLocation().getAddress() : ""));

        // Subscribed events get a solid primary-colored button with the attended icon and
        // attending label; others get a bordered button, the attend icon and the
        // text_color_primary_substance color.
        if (event.isSubscribed()) {
            containerAttendLl.setBackground(ButtonDrawables.solidButtonDrawable(itemView.getResources(),
                    getMenuController().getPrimaryColor()));

            updateAttendState(R.drawable.ic_event_substance_attended, R.string.ATTENDING, -1);
        } else {
            containerAttendLl.setBackground(ButtonDrawables.borderedButtonDrawable(itemView.getResources(),
                    getMenuController().getPrimaryColor()));

            updateAttendState(R.drawable.ic_event_substance_attend, R.string.ATTEND,
                    ContextCompat.getColor(itemView.getContext(), R.color.text_color_primary_substance));
        }

        // Computed once and used twice: a finished event hides the attend toggle even when the
        // subscription states differ, and shows the finished container; for example, canSubscribe
        // true, not subscribed and finished gives a hidden toggle and a visible finished
        // container.
        boolean isFinished = ScheduleUtilsKt.isFinished(event);

        // Visible when canSubscribe and isSubscribed differ, unless the event is over
        ViewKt.visibleIf(containerAttendLl, (event.getCanSubscribe() && !event.isSubscribed()
                || !event.getCanSubscribe() && event.isSubscribed()) && !isFinished);

        ViewKt.visibleIf(getContainerFinished(), isFinished);
    }

    /**
     * Unlike AttendEventViewHolder's version, this one leaves the container background to bind and
     * only swaps icon, label and label color.
     */
    private void updateAttendState(int iconId, int textId, int textColor) {
        attendIconView.setImageDrawable(ContextCompat.getDrawable(attendIconView.getContext(), iconId));
        attendTextView.setText(attendTextView.getContext().getString(textId));
        attendTextView.setTextColor(textColor);
    }

    @Override
    public void bindClicks(Event event) {
        super.bindClicks(event);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onShareClicked");

                ClickDebounce.debounceClick(shareIv);
                getShareListener().onShareClick(event);
            }
        });

        // Here the location text view itself takes the tap, and it is also the view passed to the
        // debounce call.
        getLocationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onLocationClicked");

                ClickDebounce.debounceClick(getLocationView());
                getLocationListener().onLocationClick(event);
            }
        });

        containerAttendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("onAttendClicked");

                // isSubscribed is read at tap time, so the listener receives the state to switch
                // to.
                attendListener.onAttendClick(event.getId(), !event.isSubscribed());
            }
        });
    }
}
