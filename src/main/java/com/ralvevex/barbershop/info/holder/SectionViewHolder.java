/*
 * Binds one info section row: a logo, a name, the section's data lines joined by newlines, and a
 * click handler. Views are looked up once in the constructor. The click handler is a
 * SectionClickListener, which reports the section's type to the listener given at construction.
 */
package com.ralvevex.barbershop.info.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.section.Section;
import com.ralvevex.barbershop.model.section.SectionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SectionViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView dataListView;
    private final Function1<SectionType, Unit> listener;
    
    public SectionViewHolder(final View root, final Function1<? super SectionType, Unit> listener) {
        super(root);
        this.rootView = root;
        this.listener = (Function1<SectionType, Unit>) listener;
        // The logo view may be missing from the layout, because bind checks it for null; the name
        // and data views are used without checks, so the layout must contain them.
        this.logoView = (ImageView) this.rootView.findViewById(R.id.section_logo_iv);
        this.nameView = (TextView) this.rootView.findViewById(R.id.section_name_tv);
        this.dataListView = (TextView) this.rootView.findViewById(R.id.data_list_tv);
    }

    /**
     * A static accessor that lets SectionClickListener reach the private listener.
     */
    public static final Function1 getListener(final SectionViewHolder holder) {
        return holder.listener;
    }
    
    public final void bind(final Section appDataModel) {
        final ImageView logoView = this.logoView;
        if (logoView != null) {
            // The int returned by getItemCount is used here as a drawable resource id.
            logoView.setImageResource(appDataModel.getItemCount());
        }
        this.nameView.setText(appDataModel.getSectionIndex());
        final TextView dataListView = this.dataListView;
        // Lines are separated by newlines, so ["Mon","Tue"] becomes "Mon\nTue"; an empty list
        // gives an empty text.
        dataListView.setText(TextUtils.join("\n", appDataModel.getDataList()));
        // A fresh listener on each bind makes a recycled row report the section it is showing now.
        this.rootView.setOnClickListener(new SectionClickListener(appDataModel, this));
    }
}
