/*
 * Binds a section button that opens a web link. The constructor looks up the button once, and bind
 * styles it through the main screen factory, sets its label and attaches a click handler that
 * passes the item's URL to IntentHelper.openUrl.
 */
package com.ralvevex.barbershop.ui.section;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.pages.ButtonsItem;
import com.ralvevex.barbershop.util.IntentHelper;

public final class SectionButtonViewHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;

    private final Button linkButton;

    public SectionButtonViewHolder(@NonNull View itemView, @NonNull MenuController menuController) {
        super(itemView);

        this.menuController = menuController;
        linkButton = itemView.findViewById(R.id.section_link_btn);
    }

    /**
     * Returns the bound button itself, the same view looked up in the constructor.
     */
    public final Button bind(@NonNull final ButtonsItem buttonsItem) {
        MainScreenFactory mainScreenFactory = menuController.getMainScreenFactory();
        // Styling runs on every bind, before the text and listener are set, so a recycled button
        // is restyled the same way each time.
        mainScreenFactory.bindButton(linkButton, menuController);
        linkButton.setText(buttonsItem.getName());
        // The listener captures this bind's item and replaces the one from any earlier bind. It
        // reads the Context from the button at click time.
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = linkButton.getContext();
                IntentHelper.openUrl(context, buttonsItem.getUrl());
            }
        });

        return linkButton;
    }
}
