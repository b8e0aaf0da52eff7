/*
 * A frame whose inflated layout holds a gradient-backed root, a title, an optional subtitle and a
 * content card. Views declared inside it in XML are moved into that card. Titles come from styled
 * attributes at construction or from setTitles, and the background comes from setGradient. All
 * child lookups go through findCachedView, which stores findViewById results keyed by id.
 */
package com.ralvevex.barbershop.view.substance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.Styleable;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradientKt;

import java.util.HashMap;

public final class SubstanceGradientFrame extends FrameLayout {

    private HashMap viewCache;

    public SubstanceGradientFrame(Context context) {
        this(context, null, 0);
    }

    public SubstanceGradientFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstanceGradientFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.frame_substance_gradient, this);
        if (attrs != null) {
            // Index 1 of the styleable is read as the title and index 0 as the subtitle. Either
            // one, if missing, becomes an empty string, and the TypedArray is recycled once both
            // strings are read.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.SubstanceGradientFrame, 0, 0);
            String title = a.getString(1);
            String str = "";
            if (title == null) {
                title = str;
            }
            String subTitle = a.getString(0);
            if (subTitle != null) {
                str = subTitle;
            }
            a.recycle();

            this.setTitles(title, str);
        }
    }

    public final void setTitles(String titleText, String subTitleText) {
        ((AppCompatTextView) this.findCachedView(ViewIds.title)).setText(titleText);
        // A null or empty subtitle hides the subtitle view, so setTitles("A", "") shows only A.
        // Any other text is set and the view is made visible again, which undoes an earlier hide.
        if (subTitleText == null || subTitleText.length() == 0) {
            ((AppCompatTextView) this.findCachedView(ViewIds.subTitle)).setVisibility(GONE);
        } else {
            ((AppCompatTextView) this.findCachedView(ViewIds.subTitle)).setText(subTitleText);
            ((AppCompatTextView) this.findCachedView(ViewIds.subTitle)).setVisibility(VISIBLE);
        }

    }

    // Looks a view up once and caches it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null entry, stored when the view wasn't in the tree yet, is looked up again on the
        // next call, so a miss before inflation finishes doesn't stick.
        View result = (View) this.viewCache.get(id);
        if (result == null) {
            result = this.findViewById(id);
            this.viewCache.put(id, result);
        }

        return result;
    }

    // Children go into the content card once it exists
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // While the constructor inflates, the card isn't in the tree yet, so the inflated layout
        // itself goes straight into this frame. Children added later go into the card.
        if ((CardView) this.findCachedView(ViewIds.contentContainer) == null) {
            super.addView(child, index, params);
        } else {
            ((CardView) this.findCachedView(ViewIds.contentContainer)).addView(child, index, params);
        }

    }

    /**
     * The gradient runs from top-left to bottom-right over the colours
     * BrandGradientKt.toColorArray returns, and it replaces the root's background on each call.
     */
    public final void setGradient(BrandGradient gradient) {
        ((LinearLayout) this.findCachedView(ViewIds.root)).setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                BrandGradientKt.toColorArray(gradient)));
    }
}
