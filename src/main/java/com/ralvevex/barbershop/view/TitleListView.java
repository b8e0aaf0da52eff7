/*
 * Vertical block with a title text view above a list, both inflated from one layout. An optional
 * font attribute styles the title, and setTitle replaces its text.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.Styleable;
import com.ralvevex.barbershop.util.FontHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TitleListView extends LinearLayout {

    private TextView titleView;

    public TitleListView(Context context) {
        this(context, null);
    }

    public TitleListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        View parentView = inflate(getContext(), R.layout.item_title_recycler_layout, this);
        // The list view is looked up here but not kept; only the title view is stored for
        // setTitle.
        titleView = parentView.findViewById(R.id.field_title);
        RecyclerView recyclerView = parentView.findViewById(R.id.field_recycler);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TitleListView);
            String font = typedArray.getString(0);
            // Index 0 of the TitleListView attributes is the font name; TextUtils.isEmpty is true
            // for both null and empty, so neither changes the title font.
            if (!TextUtils.isEmpty(font) && titleView != null && font != null) {
                FontHelper.setFont(titleView, font);
            }
            typedArray.recycle();
        }
    }

    // Default-arguments constructor: set bits in mask mark parameters that take their default value.
    public TitleListView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bits 2 and 4 replace attrs with null and defStyleAttr with 0, while context is
        // always kept.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * An empty title is ignored and the previous text stays; a non-empty one is set only when the
     * title view was found in the layout.
     */
    public final void setTitle(@NonNull String title) {
        if (title.length() > 0) {
            TextView textView = titleView;
            if (textView != null) {
                textView.setText(title);
            }
        }
    }
}
