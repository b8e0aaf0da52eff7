/*
 * Binds the name and location through the base timeline holder, then paints the line view with the
 * menu controller's brand gradient in a top-to-bottom orientation. The gradient is applied again
 * on every bind rather than once in the constructor, so the controller's current value is used
 * each time.
 */
package com.ralvevex.barbershop.ui.holder.event.timeline;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.util.android.ViewKt;

/**
 * Timeline row whose connecting line is drawn with the brand gradient.
 */
public final class LineEventViewHolder extends NamedEventViewHolder {

    private final MenuController menuController;
    private final View line;

    public LineEventViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        this.menuController = menuController;
        line = itemView.findViewById(R.id.line);
    }

    @Override
    public void bind(Event event) {
        super.bind(event);
        ViewKt.colorizeGradientView(line, menuController.getBrandGradient(), GradientDrawable.Orientation.TOP_BOTTOM);
    }
}
