/*
 * Shows a menu's buttons in a list, drawing every row either as a full button or, in compact mode,
 * as a text link. setButtons fills the list and redraws it, while the compact flag picks one view
 * type for all rows. onCreateViewHolder builds the holder for that type and onBindViewHolder casts
 * to it, so compact must not change between creating a row and binding it. Both holder types
 * receive the MenuController, and the link layout comes from its main screen factory.
 */
package com.ralvevex.barbershop.menu.buttons;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.pages.ButtonsItem;
import com.ralvevex.barbershop.ui.section.SectionButtonViewHolder;
import com.ralvevex.barbershop.ui.section.SectionLinkViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MenuButtonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BUTTON_ITEM = 0;
    private static final int LINK_ITEM = 1;

    /**
     * Passed to every holder so rows can act through the controller; also supplies the link layout
     * through its main screen factory.
     */
    private final MenuController menuController;
    /**
     * Owned copy of the caller's items. setButtons replaces its contents, so later edits to the
     * caller's list do not show until setButtons is called again.
     */
    private final List<ButtonsItem> buttons = new ArrayList<>();
    /**
     * False by default, so rows are drawn as buttons until setCompact(true) is called.
     */
    private boolean compact;

    public MenuButtonsAdapter(@NotNull MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
    }

    public final void setButtons(@NotNull List<ButtonsItem> buttons) {
        Intrinsics.checkParameterIsNotNull(buttons, "buttons");
        this.buttons.clear();
        this.buttons.addAll(buttons);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag and does not notify the adapter; rows already on screen keep their old
     * type until a redraw, such as the notifyDataSetChanged in setButtons.
     */
    public final void setCompact(boolean value) {
        this.compact = value;
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, and position is ignored: with compact true, three buttons
        // give three LINK_ITEM rows.
        return compact ? LINK_ITEM : BUTTON_ITEM;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The cast is chosen from the current compact value and not from the holder's class, so
        // the holder must have been created while compact had the same value.
        switch (getItemViewType(position)) {
            case BUTTON_ITEM:
                ((SectionButtonViewHolder) holder).bind(buttons.get(position));
                break;
            case LINK_ITEM:
                ((SectionLinkViewHolder) holder).bind(buttons.get(position));
                break;
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        switch (viewType) {
            case BUTTON_ITEM:
                // Button rows use one fixed layout.
                return new SectionButtonViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_section_button_link), menuController);
            case LINK_ITEM:
                // Link rows take their layout resource from the main screen factory, so the screen
                // factory decides how a compact row looks.
                return new SectionLinkViewHolder(ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getSectionTextLinkLayoutRes()), menuController);
        }
        // Reached only for a view type this adapter never reports.
        throw new IllegalArgumentException();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
