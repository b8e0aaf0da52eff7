/*
 * Day cell that shows the day of month and colours both labels. The first adapter position and any
 * selected day get the brand colour, and all other cells get blue-grey.
 */
package com.ralvevex.barbershop.calendar.day;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

import org.joda.time.LocalDateTime;

public final class ColoredDayViewHolder extends CalendarDayViewHolder {

    private final View rootView;
    private final MenuController menuController;

    public ColoredDayViewHolder(View root, MenuController menuController) {
        super(root);
        rootView = root;
        this.menuController = menuController;
    }

    private void applyTextColor(int color) {
        getDayOfWeekView().setTextColor(color);
        getDateView().setTextColor(color);
    }

    @Override
    public void bind(LocalDateTime dateItem, boolean selected) {
        super.bind(dateItem, selected);
        getDateView().setText(String.valueOf(dateItem.getDayOfMonth()));
        int textColor;
        // For example, position 0 unselected, or any selected position, takes the brand colour,
        // while position 3 unselected takes the blue-grey colour.
        if (super.getAdapterPosition() != 0 && !selected) {
            textColor = ContextCompat.getColor(rootView.getContext(), R.color.text_blue_grey_700);
        } else {
            textColor = menuController.getBrandColor();
        }
        applyTextColor(textColor);
    }
}
