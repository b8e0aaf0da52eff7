/*
 * Lists Section items in a RecyclerView and reports taps to the caller as a SectionType.
 * setSections refills the adapter's own list and redraws it. onCreateViewHolder inflates the
 * about-data layout from the MenuController's main screen factory and gives each holder the same
 * click callback. onBindViewHolder fills a holder from the section at its position.
 */
package com.ralvevex.barbershop.adapters2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.info.holder.SectionViewHolder;
import com.ralvevex.barbershop.model.section.Section;
import com.ralvevex.barbershop.model.section.SectionType;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MenuSectionAdapter extends RecyclerView.Adapter<SectionViewHolder> {

    private final MenuController menuController;
    /**
     * One callback instance, passed unchanged to every holder created in onCreateViewHolder.
     */
    private final Function1<SectionType, Unit> onSectionClicked;
    private final List<Section> items;

    public MenuSectionAdapter(MenuController menuController, Function1<? super SectionType, Unit> onSectionClicked) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Intrinsics.checkNotNullParameter(onSectionClicked, "onSectionClicked");
        this.menuController = menuController;
        // Narrows Function1<? super SectionType, Unit> to Function1<SectionType, Unit>; a function
        // that accepts a supertype of SectionType also accepts a SectionType, so calls through the
        // field stay valid.
        this.onSectionClicked = (Function1<SectionType, Unit>) onSectionClicked;
        items = new ArrayList<>();
    }

    /**
     * Clears first, so a second call replaces the rows instead of appending them; an empty list
     * leaves the RecyclerView blank.
     */
    public void setSections(List<Section> appDataModels) {
        Intrinsics.checkNotNullParameter(appDataModels, "appDataModels");
        items.clear();
        kotlin.collections.CollectionsKt.addAll((Collection) items, (Iterable) appDataModels);
        notifyDataSetChanged();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewGroupExtensionsKt.inflate(parent, menuController.getMainScreenFactory().getAboutDataLayoutRes());
        return new SectionViewHolder(view, onSectionClicked);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Section appDataModel = items.get(position);
        holder.bind(appDataModel);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
