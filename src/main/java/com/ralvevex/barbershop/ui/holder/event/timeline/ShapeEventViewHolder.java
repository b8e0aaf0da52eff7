/*
 * Timeline row that, after the base name and location binding, shows the selected shape only on
 * the first row and fills the default shape with the menu's accent color.
 */
package com.ralvevex.barbershop.ui.holder.event.timeline;

import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class ShapeEventViewHolder extends NamedEventViewHolder {

    private final MenuController menuController;
    private final ImageView selectedShape;
    private final ImageView defaultShape;

    public ShapeEventViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        this.menuController = menuController;
        selectedShape = itemView.findViewById(R.id.selected_shape);
        defaultShape = itemView.findViewById(R.id.default_shape);
    }

    @Override
    public void bind(Event event) {
        super.bind(event);
        // getAdapterPosition returns NO_POSITION (-1) when the holder has no adapter position;
        // that is not 0, so visibleIf then receives false as well.
        ViewKt.visibleIf(selectedShape, getAdapterPosition() == 0);
        ViewKt.colorizeBackgroundShape(defaultShape, menuController.getAccentColor());
    }
}
