/*
 * Abstract base for a section row. It owns the title, the description, a nested list of menu
 * buttons and a share toggle, while each subclass fills its own content in bindContent. bind
 * stores the item, fills the texts and shows the share toggle only in email-sharing mode. It then
 * calls bindContent before refreshing the buttons adapter. Tapping the toggle flips it and sends a
 * broadcast carrying the new checked state and the bound section's id.
 */
package com.ralvevex.barbershop.ui.section;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.pages.TabSectionsItem;
import com.ralvevex.barbershop.menu.buttons.MenuButtonsAdapter;
import com.ralvevex.barbershop.recycler.decoration.BottomSpacingDecoration;
import com.ralvevex.barbershop.util.android.ViewKt;

public abstract class SectionViewHolder extends RecyclerView.ViewHolder {

    private final TextView sectionNameTv;
    private final TextView sectionDescriptionTv;
    private final RecyclerView buttonsRecyclerView;
    private final CheckedTextView shareBtn;

    private final MenuController menuController;
    /**
     * One adapter per holder, created in the constructor and refilled on every bind instead of
     * being replaced.
     */
    private MenuButtonsAdapter adapter;
    /**
     * Set at the start of each bind. Subclasses and the share listener read it, and it is null
     * until the first bind.
     */
    protected TabSectionsItem sectionItem;

    public SectionViewHolder(@NonNull View itemView,
                             @NonNull final MenuController menuController) {
        super(itemView);

        this.menuController = menuController;
        sectionNameTv = itemView.findViewById(R.id.section_name_tv);
        sectionDescriptionTv = itemView.findViewById(R.id.section_description_tv);
        buttonsRecyclerView = itemView.findViewById(R.id.buttons_recycler_view);
        shareBtn = itemView.findViewById(R.id.section_send_by_email_tv);
        // The nested list is wired up once here because recycled holders keep their views. Adding
        // the spacing decoration in bind would stack another decoration on each reuse.
        adapter = new MenuButtonsAdapter(menuController);
        buttonsRecyclerView.setAdapter(adapter);
        buttonsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // The spacing is a dimension resource cast to int, which drops any fractional pixel.
        buttonsRecyclerView.addItemDecoration(
                new BottomSpacingDecoration((int) buttonsRecyclerView.getResources().getDimension(R.dimen.bottom_page_recycler_item_button_padding)));

        MainScreenFactory mainScreenFactory = menuController.getMainScreenFactory();
        // The factory styles the toggle once, with the MenuController, before any item is bound.
        mainScreenFactory.bindCheckedText(shareBtn, menuController);
        // The handler reads the section id through getSectionItem, so it relies on the row having
        // been bound before the toggle is tapped.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the inverse of the current one. It is computed first so the
                // broadcast and the view receive the same value.
                boolean isSectionChecked = !shareBtn.isChecked();
                Context context = shareBtn.getContext();
                // With no Context nothing is broadcast, but the toggle still flips below.
                if (context != null) {
                    // Receivers of this action get the checked flag and the section id as extras,
                    // keyed by the enum constant names.
                    Intent intent = new Intent("com.ralvevex.app14412.ADD_SECTION_TO_SHARE_LIST");
                    intent.putExtra(ArgumentKey.SHARE_IS_CHECKED_KEY.name(), isSectionChecked);
                    intent.putExtra(ArgumentKey.SHARE_SECTION_ID.name(), getSectionItem().getId());
                    context.sendBroadcast(intent);
                }

                shareBtn.setChecked(isSectionChecked);
            }
        });
    }

    private void bindAdapter(@NonNull TabSectionsItem tabSectionsItem) {
        adapter.setCompact(tabSectionsItem.isDisplayButtonsAsLink());
        adapter.setButtons(tabSectionsItem.getButtons());
    }

    /**
     * Stores the item first, so that bindContent and later clicks can see it. bindContent then
     * runs before bindAdapter sets compact mode and replaces the button list.
     */
    public final void bind(@NonNull TabSectionsItem tabSectionsItem, boolean isEmailSharing) {
        sectionItem = tabSectionsItem;
        sectionNameTv.setText(tabSectionsItem.getTitle());
        sectionDescriptionTv.setText(tabSectionsItem.getDescription());
        // Default-argument bridge of the Kotlin extension: only the visibility flag is passed
        ViewKt.visibleIf$default(shareBtn, isEmailSharing, 0, null, null, 14, null);

        // Subclasses fill their own views here, after the title, description and share toggle
        // visibility are already set.
        bindContent(tabSectionsItem);
        bindAdapter(tabSectionsItem);
    }

    public abstract void bindContent(@NonNull TabSectionsItem sectionItem);

    protected final MenuController getMenuController() {
        return menuController;
    }

    /**
     * Returns null until bind has run once.
     */
    protected final TabSectionsItem getSectionItem() {
        return sectionItem;
    }
}
