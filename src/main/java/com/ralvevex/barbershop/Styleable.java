package com.ralvevex.barbershop;

import com.ralvevex.app14412.R;

/**
 * Attribute arrays of the custom views, read by index; each is the R.styleable of the same name
 * (values/views.xml declares the attributes in that index order).
 */
public final class Styleable {
    private Styleable() {
    }

    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] IndefinitePagerIndicator = R.styleable.IndefinitePagerIndicator;
    public static final int[] PositiveNumberPicker = R.styleable.PositiveNumberPicker;
    public static final int[] SubstanceGradientFrame = R.styleable.SubstanceGradientFrame;
    public static final int[] TitleListView = R.styleable.TitleListView;
}
