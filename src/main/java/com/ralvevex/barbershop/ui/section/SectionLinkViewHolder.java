/*
 * Binds a section link shown as text with a leading icon. Both the text and the icon are tinted in
 * the accent color supplied by the MenuController, and tapping the link opens the item's URL
 * through IntentHelper.
 */
package com.ralvevex.barbershop.ui.section;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.pages.ButtonsItem;
import com.ralvevex.barbershop.util.IntentHelper;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public final class SectionLinkViewHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;

    private final TextView linkView;

    public SectionLinkViewHolder(@NonNull View itemView, @NonNull MenuController menuController) {
        super(itemView);

        this.menuController = menuController;
        linkView = itemView.findViewById(R.id.section_link_tv);
    }

    public final TextView bind(@NonNull final ButtonsItem buttonsItem) {
        final int accentColor = menuController.getAccentColor();
        // getCompoundDrawablesRelative returns the start, top, end and bottom drawables in that
        // order, so index 0 is the start-side icon. That icon is tinted to match the text color
        // set next.
        Drawable icon = linkView.getCompoundDrawablesRelative()[0];
        DrawableExtensionsKt.tintDrawable(icon, accentColor);
        linkView.setTextColor(accentColor);
        linkView.setText(buttonsItem.getName());
        // A new listener is set on every bind, so a click always opens the URL of the item
        // currently shown rather than one from a recycled row.
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = linkView.getContext();
                IntentHelper.openUrl(context, buttonsItem.getUrl());
            }
        });

        // Returns the same text view that was looked up in the constructor, now bound.
        return linkView;
    }
}
