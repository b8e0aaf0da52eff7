/*
 * Binds one product option as a text button. Background state and clicks come from
 * OptionButtonHolder. Text colours are fixed at construction, and each bind sets the option value
 * as the label.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.options;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.cart.OptionSelector.OptionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextOptionViewHolder extends OptionButtonHolder {
    private final TextView textView;

    public TextOptionViewHolder(View root, ColorStateList backgroundColors, ColorStateList textColors,
            Function1<? super Option, Unit> onClick) {
        super(root, backgroundColors, onClick);
        TextView view = (TextView) root.findViewById(R.id.button);
        // Text colours are the same for every option, so they are set once here rather than on
        // each bind.
        view.setTextColor(textColors);
        textView = view;
    }

    @Override
    public void bind(Option optionModel, OptionState optionState) {
        super.bind(optionModel, optionState);
        // The option value is shown as it is, after the base class has applied state and click
        // handling.
        textView.setText(optionModel.getValue());
    }
}
