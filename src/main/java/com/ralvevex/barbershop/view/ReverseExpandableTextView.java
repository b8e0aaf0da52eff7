/*
 * Comment text block that toggles between a three-line collapsed view and its full length when the
 * text or the chevron is tapped, animating maxLines over 100 ms and swapping the chevron between
 * down and up. The text view and chevron are reached through view delegates keyed by
 * delegatedProperties, which the static initializer fills. Styled attributes can set the text
 * colour and font. setText also runs the hyperlink helper and passes value != null to visibleIf
 * for the whole block.
 */
package com.ralvevex.barbershop.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.Styleable;
import com.ralvevex.barbershop.util.FontHelper;
import com.ralvevex.barbershop.util.android.TextViewExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ReverseExpandableTextView extends LinearLayout {

    // Property references handed to the view delegates.
    static final KProperty[] delegatedProperties;

    /**
     * Each delegate pairs a view id with a getter below: index 0 of delegatedProperties belongs to
     * userComment, index 1 to showMoreBtn.
     */
    private final ReadOnlyProperty userComment = ViewKt.viewDelegate(R.id.user_comment);
    private final ReadOnlyProperty showMoreBtn = ViewKt.viewDelegate(R.id.show_more_btn);

    public ReverseExpandableTextView(@NonNull Context context) {
        this(context, null);
    }

    public ReverseExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReverseExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.content_reverse_expandable_text, this);
        setOrientation(VERTICAL);
        // clickListener is a field initializer, which runs right after the super call, so it is
        // non-null here even though it is declared further down.
        getTextView().setOnClickListener(clickListener);
        getShowMoreArrow().setOnClickListener(clickListener);

        if (attrs != null) {
            // Index 1 of ExpandableTextView is the text colour and index 0 the font name.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ExpandableTextView);
            // When the attribute is absent, the layout's own text colour is kept.
            int textColor = typedArray.getColor(1, -1);
            if (typedArray.hasValue(1)) {
                getTextView().setTextColor(textColor);
            }
            String font = typedArray.getString(0);
            // A null font leaves the text view's current typeface.
            if (font != null) {
                FontHelper.setFont(getTextView(), font);
            }
            typedArray.recycle();
        }
    }

    // Default-arguments constructor: set bits in mask mark parameters that take their default value.
    public ReverseExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private NoScrollTextView getTextView() {
        return (NoScrollTextView) userComment.getValue(this, delegatedProperties[0]);
    }

    private ImageView getShowMoreArrow() {
        return (ImageView) showMoreBtn.getValue(this, delegatedProperties[1]);
    }

    public final void setText(@Nullable String value) {
        TextView textView = getTextView();
        textView.setText(value);
        // Called after setText, so the hyperlink helper works on the new text.
        TextViewExtensionsKt.makeTextViewWithHyperlink(textView);
        ViewKt.visibleIf$default(this, value != null, 0, null, null, 14, null);
    }

    // Toggles between the collapsed (3 lines) and the fully expanded text.
    private final OnClickListener clickListener = new OnClickListener() {

        public final void onClick(View it) {
            ImageView arrow;
            int drawableRes;
            // A maxLines of 3 or fewer counts as collapsed: maxLines 3 with 8 lines of text
            // animates from 3 to 8 and shows the up chevron, and the next tap animates from 8 back
            // to 3.
            if (textViewOf(ReverseExpandableTextView.this).getMaxLines() <= 3) {
                animateMaxLines(ReverseExpandableTextView.this, textViewOf(ReverseExpandableTextView.this), textViewOf(ReverseExpandableTextView.this).getLineCount());
                arrow = showMoreArrowOf(ReverseExpandableTextView.this);
                drawableRes = R.drawable.ic_chevron_up;
            } else {
                animateMaxLines(ReverseExpandableTextView.this, textViewOf(ReverseExpandableTextView.this), 3);
                arrow = showMoreArrowOf(ReverseExpandableTextView.this);
                drawableRes = R.drawable.ic_chevron_down;
            }
            arrow.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
        }
    };

    private final void setMaxLinesAnimated(TextView textView, int newLines) {
        // Given one value, ObjectAnimator reads the start from getMaxLines, so the animation runs
        // from the current limit to newLines.
        ObjectAnimator.ofInt(textView, "maxLines", new int[]{newLines}).setDuration(100).start();
    }

    /**
     * These static bridges let the anonymous listener reach the private getters and the animation
     * method.
     */
    public static final void animateMaxLines(ReverseExpandableTextView view, TextView textView, int newLines) {
        view.setMaxLinesAnimated(textView, newLines);
    }

    public static final NoScrollTextView textViewOf(ReverseExpandableTextView view) {
        return view.getTextView();
    }

    public static final ImageView showMoreArrowOf(ReverseExpandableTextView view) {
        return view.getShowMoreArrow();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl textViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReverseExpandableTextView.class), "textView",
                "getTextView()Lcom/ralvevex/barbershop/view/NoScrollTextView;");
        Reflection.property1(textViewProperty);
        properties[0] = textViewProperty;
        PropertyReference1Impl showMoreArrowProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReverseExpandableTextView.class), "showMoreArrow",
                "getShowMoreArrow()Landroid/widget/ImageView;");
        Reflection.property1(showMoreArrowProperty);
        properties[1] = showMoreArrowProperty;
        delegatedProperties = properties;
        new Companion(null);
    }
}
