/*
 * Styles an appointment's two action buttons from its status. BOOKED gets a background, the
 * caller's click listener and the DECLINE label. CANCELED and COMPLETED get no background, no
 * listener, and a label naming the status. Each public method switches on the status and passes
 * the background, listener, colour and text to applyButtonStyle, which sets all four, so a
 * recycled button loses its earlier style.
 */
package com.ralvevex.barbershop.chat.message.binder;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;

import java.util.Objects;

public class StatusButtons {

    /**
     * Both are zero, so the reset in setSecondaryButtonStyle strips all padding.
     */
    private static final int VERTICAL_PADDING = 0;
    private static final int HORIZONTAL_PADDING = 0;

    public static void setPrimaryButtonStyle(TextView decline, AppointmentModel appointment,
            View.OnClickListener clickListener) {
        // A null status throws NullPointerException. Any status not listed leaves the button
        // untouched.
        switch (Objects.requireNonNull(appointment.getStatus())) {
            case BOOKED:
                applyButtonStyle(decline, R.drawable.grey_button, clickListener,
                        R.color.appointment_status_booked_blueberry, R.string.DECLINE);
                break;
            case CANCELED:
                applyButtonStyle(decline, 0, null,
                        R.color.appointment_status_canceled_blueberry, R.string.CANCELED);
                break;
            case COMPLETED:
                applyButtonStyle(decline, 0, null,
                        R.color.appointment_status_completed_blueberry, R.string.COMPLETED);
                break;
        }
    }

    public static void setSecondaryButtonStyle(TextView confirm, AppointmentModel appointment,
            View.OnClickListener clickListener) {
        switch (Objects.requireNonNull(appointment.getStatus())) {
            case BOOKED:
                applyButtonStyle(confirm, R.drawable.round_decline_button_substance, clickListener,
                        R.color.appointment_status_booked_substance, R.string.DECLINE);
                // BOOKED returns before the padding reset, so the booked button keeps its padding;
                // canceled and completed buttons get zero padding.
                return;
            case CANCELED:
                applyButtonStyle(confirm, 0, null,
                        R.color.appointment_status_canceled_substance, R.string.CANCELED);
                break;
            case COMPLETED:
                applyButtonStyle(confirm, 0, null,
                        R.color.appointment_status_completed_substance, R.string.COMPLETED);
                break;
            default:
                return;
        }
        confirm.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING);
    }

    private static void applyButtonStyle(TextView button, int background, View.OnClickListener clickListener,
            int textColor, int text) {
        // A background id of 0 removes the background. A null listener removes the click handler
        // from the previous bind.
        button.setBackgroundResource(background);
        button.setOnClickListener(clickListener);
        button.setTextColor(button.getResources().getColor(textColor));
        button.setText(text);
    }
}
