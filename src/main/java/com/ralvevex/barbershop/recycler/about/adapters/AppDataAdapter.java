/*
 * Lists the about screen's sections in item_about_section rows. setSections replaces the adapter's
 * own copy of the list and redraws all rows, and onCreateViewHolder hands onSectionClick to each
 * holder once, so bind only supplies the section.
 */
package com.ralvevex.barbershop.recycler.about.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.info.holder.SectionViewHolder;
import com.ralvevex.barbershop.model.section.Section;
import com.ralvevex.barbershop.model.section.SectionType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The about screen's contact sections (locations, phones, e-mail); a tap on a row passes its
 * section type to the click handler.
 */
public final class AppDataAdapter extends RecyclerView.Adapter<SectionViewHolder> {

    private final MenuController menuController;
    private final Function1<SectionType, Unit> onSectionClick;
    /**
     * The adapter's own list; callers change it only through setSections.
     */
    private final List<Section> sections = new ArrayList<>();

    public AppDataAdapter(MenuController menuController, Function1<SectionType, Unit> onSectionClick) {
        this.menuController = menuController;
        this.onSectionClick = onSectionClick;
    }

    public void setSections(List<Section> sections) {
        this.sections.clear();
        // Copying means a later change to the caller's list does not alter the rows; an empty list
        // clears them.
        this.sections.addAll(sections);
        notifyDataSetChanged();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_about_section, parent, false), onSectionClick);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // A recycled holder keeps its click handler and only gets the new section here.
        holder.bind(sections.get(position));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
