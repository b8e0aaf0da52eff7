/*
 * Common base for rows that bind one Option; isLastItem lets each subclass decide whether to hide
 * its divider.
 */
package com.ralvevex.barbershop.dimension.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.cart.option.Option;

public abstract class DimensionOptionViewHolder extends RecyclerView.ViewHolder {
    public DimensionOptionViewHolder(View view) {
        super(view);
    }

    public abstract void bindOption(Option option, boolean isLastItem);
}
