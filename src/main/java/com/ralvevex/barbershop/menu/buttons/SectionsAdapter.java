/*
 * Lists tab sections, choosing the holder type from the total number of sections rather than from
 * each section. With zero or one section, the single row is a photo-style holder built by the main
 * screen factory. With two or more, every row uses MultiSectionViewHolder. updateSections either
 * replaces the list or appends to it, then redraws everything so the view types are looked up
 * again. Each bind also passes the expandable flag given to the constructor.
 */
package com.ralvevex.barbershop.menu.buttons;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.pages.TabSectionsItem;
import com.ralvevex.barbershop.ui.section.MultiSectionViewHolder;
import com.ralvevex.barbershop.ui.section.SectionViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SectionsAdapter extends RecyclerView.Adapter<SectionViewHolder> {

    private static final int SECTION_ITEM = 0;
    private static final int MULTI_SECTION_ITEM = 1;

    /**
     * Fixed for the adapter's lifetime and handed to every bind.
     */
    private final boolean expandable;
    private final MenuController menuController;
    private final List<TabSectionsItem> sections = new ArrayList<>();

    public SectionsAdapter(@NotNull MenuController menuController, boolean expandable) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.menuController = menuController;
        this.expandable = expandable;
    }

    /**
     * With isNested false the list is replaced. With true the new sections are appended, so two
     * calls with one section each leave two sections.
     */
    public final void updateSections(@NotNull List<TabSectionsItem> sections, boolean isNested) {
        Intrinsics.checkParameterIsNotNull(sections, "sections");
        if (!isNested) this.sections.clear();
        this.sections.addAll(sections);
        // A full redraw is needed because adding items can change the view type of rows already
        // shown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the count alone. One section gives SECTION_ITEM at position 0; once
        // a nested update brings the count to 2, both positions report MULTI_SECTION_ITEM.
        return getItemCount() <= 1 ? SECTION_ITEM : MULTI_SECTION_ITEM;
    }

    @NotNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        switch (viewType) {
            case SECTION_ITEM:
                // The factory both inflates and builds this holder, so its layout and class are
                // the screen factory's choice.
                return menuController.getMainScreenFactory().createSectionPhotosViewHolder(menuController, parent);
            case MULTI_SECTION_ITEM:
                return new MultiSectionViewHolder(ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getMultiSectionLayoutRes()), menuController);
        }
        // Reached only for a view type this adapter never reports.
        throw new IllegalArgumentException("No item view type found");
    }

    @Override
    public void onBindViewHolder(@NotNull SectionViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Both holder types share the SectionViewHolder bind signature, so binding needs no check
        // on the view type.
        holder.bind(sections.get(position), expandable);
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
