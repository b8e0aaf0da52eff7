/*
 * Single-choice list of text options. setItems loads the labels, and each row shows its label and
 * whether it is selected. A tap moves the selection and reports the tapped position to the
 * listener given at construction. selectedPosition starts at -1, so no row is selected at first.
 */
package com.ralvevex.barbershop.ui.adapter.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.characteristic.holder.option.OptionViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class ProfileEditBirthAdapter extends RecyclerView.Adapter<OptionViewHolder> {

    // Companion object; it holds no members.
    static {
        new Companion();
    }

    private final Function1<Integer, Unit> birthClickListener;

    private final List<CharSequence> items;
    private int selectedPosition;

    @SuppressWarnings("unchecked")
    public ProfileEditBirthAdapter(Function1<? super Integer, Unit> onProfileEditBirthClickListener) {
        // The cast only narrows the wildcard: the listener is only ever invoked with an Integer
        // position, which it accepts.
        birthClickListener = (Function1<Integer, Unit>) onProfileEditBirthClickListener;
        selectedPosition = -1;
        items = new ArrayList<>();
    }

    public void setItems(List<? extends CharSequence> items) {
        this.items.clear();
        CollectionsKt.addAll(this.items, items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_profile_edit_birth_substance));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, final int position) {
        holder.bind(items.get(position), selectedPosition == position);

        // The handler captures the position at bind time; setItems redraws every row, which
        // rebinds the handlers to the new positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
                birthClickListener.invoke(position);
            }
        });
    }

    private void selectItem(int position) {
        // Both the new and the previous row are refreshed so that only one shows as selected; for
        // example, moving from 2 to 5 redraws rows 5 and 2.
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
