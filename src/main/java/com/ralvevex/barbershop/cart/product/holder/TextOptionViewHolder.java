/*
 * Shows one text option by writing its name and value as plain strings into two text views.
 */
package com.ralvevex.barbershop.cart.product.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.cart.option.Option;

public final class TextOptionViewHolder extends RecyclerView.ViewHolder {

    public TextOptionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void bind(@NonNull Option option) {
        View itemView = super.itemView;
        // Both text views are looked up in the item view on every bind rather than cached in
        // fields.
        TextView optionNameTv = (TextView) itemView.findViewById(ViewIds.optionNameTv);
        optionNameTv.setText(option.getName());
        TextView optionValueTv = (TextView) itemView.findViewById(ViewIds.optionValueTv);
        optionValueTv.setText(option.getValue());
    }
}
