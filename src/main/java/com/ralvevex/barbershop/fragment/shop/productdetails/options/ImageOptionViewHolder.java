/*
 * Binds one product option as a colour swatch button. The shared button state and click handling
 * come from OptionButtonHolder. This class finds the ImageView with id button once at
 * construction. On each bind it tints the image with the colour parsed from the option value.
 */
package com.ralvevex.barbershop.fragment.shop.productdetails.options;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.cart.OptionSelector.OptionState;
import com.ralvevex.barbershop.util.ColorParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageOptionViewHolder extends OptionButtonHolder {
    private final ImageView imageView;

    public ImageOptionViewHolder(View root, ColorStateList backGroundColorStateList,
            Function1<? super Option, Unit> onClick) {
        super(root, backGroundColorStateList, onClick);
        View view = root.findViewById(R.id.button);
        // Assumes the button view in this layout is an ImageView; the cast fails otherwise.
        imageView = (ImageView) view;
    }

    @Override
    public void bind(Option optionModel, OptionState optionState) {
        // Base binding runs first; then the tint is replaced with a one-entry ColorStateList
        // holding the parsed colour, so each rebind recolours the swatch.
        super.bind(optionModel, optionState);
        // The option value is parsed as a colour string such as "#FF0000", as ColorTagViewHolder
        // does; a value without '#' gives light gray.
        imageView.setImageTintList(new ColorStateList(
                new int[][]{{0}},
                new int[]{ColorParser.parseColorOrDefault(optionModel.getValue())}));
    }
}
