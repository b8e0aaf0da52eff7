/*
 * Shows an option's name and value as two lines of text and hides the row divider when the row is
 * last in the list.
 */
package com.ralvevex.barbershop.dimension.holder;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class TextDimensionViewHolder extends DimensionOptionViewHolder {
    public TextDimensionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindOption(Option option, boolean isLastItem) {
        View view = this.itemView;
        TextView textView = (TextView) view.findViewById(ViewIds.dimensionTitleTv);
        textView.setText(option.getName());
        String value = option.getValue();
        // Here dimensionValueTv must be a TextView, whereas ColorTagViewHolder expects an image
        // view under the same id.
        TextView textView2 = (TextView) view.findViewById(ViewIds.dimensionValueTv);
        textView2.setText(value);
        View findViewById = view.findViewById(ViewIds.itemDivider);
        ViewKt.visibleIf$default(findViewById, !isLastItem, 0, null, null, 14, null);
    }
}
