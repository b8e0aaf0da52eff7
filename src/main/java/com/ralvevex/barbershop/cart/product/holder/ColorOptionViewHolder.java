/*
 * Shows one colour option: its name as text, and its value parsed as a colour string and tinted
 * into a circular image. A white swatch gets a thin black border so it stays visible against the
 * row.
 */
package com.ralvevex.barbershop.cart.product.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.cart.option.Option;
import com.ralvevex.barbershop.util.android.ViewKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ColorOptionViewHolder extends RecyclerView.ViewHolder {

    public ColorOptionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    private final void applyBorder(int borderWidth, int borderColor, View view) {
        CircleImageView dimensionColor;
        dimensionColor = (CircleImageView) view.findViewById(ViewIds.dimensionColor);
        dimensionColor.setBorderWidth(borderWidth);
        dimensionColor = (CircleImageView) view.findViewById(ViewIds.dimensionColor);
        dimensionColor.setBorderColor(borderColor);
    }

    public final void bind(@NonNull Option option) {
        View itemView = super.itemView;
        TextView optionNameTv = (TextView) itemView.findViewById(ViewIds.optionNameTv);
        optionNameTv.setText(option.getName());
        // The comparison is exact, so only the lower-case "#ffffff" counts as white; "#FFFFFF"
        // gets no border.
        boolean isWhite = Intrinsics.areEqual(option.getValue(), "#ffffff");
        int borderWidth = isWhite ? 1 : 0;
        // As ARGB ints, -16777216 is opaque black and -1 opaque white, so white gets a black
        // border of width 1 and other colours a zero-width one.
        int borderColor = isWhite ? -16777216 : -1;
        applyBorder(borderWidth, borderColor, itemView);
        CircleImageView dimensionColor = (CircleImageView) itemView.findViewById(ViewIds.dimensionColor);
        // Color.parseColor throws IllegalArgumentException when the value is not a colour string
        // it understands.
        int color = Color.parseColor(option.getValue());
        ViewKt.colorizeBackgroundShape(dimensionColor, color);
    }

    private static final class Companion {
    }

    private static final Companion Companion = new Companion();
}
