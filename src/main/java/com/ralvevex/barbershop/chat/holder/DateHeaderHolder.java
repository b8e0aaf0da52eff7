/*
 * Binds a chat date separator row by turning the DateItem's date into a Joda LocalDateTime and
 * showing it as a localized date string.
 */
package com.ralvevex.barbershop.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.chat.model.DateItem;
import com.ralvevex.barbershop.util.DateTimeUtils;

import org.joda.time.LocalDateTime;

public final class DateHeaderHolder extends RecyclerView.ViewHolder {

    private final TextView dateText;

    public DateHeaderHolder(View itemView) {
        super(itemView);
        this.dateText = itemView.findViewById(R.id.chat_date);
    }

    public final void bind(DateItem dateItem) {
        TextView textView = this.dateText;
        // fromDateFields takes the date's fields as seen in the JVM default time zone, so the
        // shown day follows the device's zone.
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(dateItem.getDate());
        textView.setText(DateTimeUtils.formatDateLocalized(localDateTime));
    }
}
