/*
 * Shows only an option's value text: the option name is not displayed and isLastItem is ignored,
 * so this row never touches a divider.
 */
package com.ralvevex.barbershop.dimension.holder;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.cart.option.Option;

public final class ValueDimensionViewHolder extends DimensionOptionViewHolder {
    public ValueDimensionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindOption(Option option, boolean isLastItem) {
        TextView textView = (TextView) this.itemView.findViewById(ViewIds.dimensionValueTv);
        textView.setText(option.getValue());
    }
}
