/*
 * Displays a comment text cut to three lines with a "show more" button, and expands it with a
 * short animation when the text or the button is tapped. The constructor inflates the layout and
 * attaches one click listener to both children. It then registers a pre-draw listener that toggles
 * the button and applies the optional font, color and size attributes. The expanded flag is
 * shared: the click listener sets it, collapse() clears it, and the pre-draw listener reads it on
 * every frame to decide whether the button shows.
 */
package com.ralvevex.barbershop.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.Styleable;
import com.ralvevex.barbershop.util.DimensionUtils;
import com.ralvevex.barbershop.util.FontHelper;
import com.ralvevex.barbershop.util.android.TextViewExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExpandableTextView extends LinearLayout {
    @Nullable
    private TextView showMoreButton;
    @Nullable
    private NoScrollTextView commentView;

    public static final Companion Companion = new Companion();
    /**
     * Set to true once the user expands the text; while it is true the pre-draw listener keeps the
     * button hidden.
     */
    private boolean expanded;

    // Shows the "show more" button only while the collapsed text is longer than three lines
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            NoScrollTextView comment = commentView;
            if (comment != null) {
                if (comment.getLayout() == null) {
                    // A missing layout means the text has not been laid out yet, so the button is
                    // left as it is; returning true still lets the frame draw.
                    return true;
                }
                Layout layout = comment.getLayout();
                TextView button = showMoreButton;
                if (button == null) {
                    return true;
                }
                button.setVisibility(layout.getLineCount() > 3 && !expanded ? View.VISIBLE : View.GONE);
            }
            return true;
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NoScrollTextView comment = commentView;
            // The max-lines check makes taps on an already expanded view do nothing until
            // collapse() resets it. For example, a 7-line text animates from 3 to 7 lines, and
            // later taps see 7 and are ignored.
            if (comment != null && comment.getMaxLines() <= 3) {
                expanded = true;
                // Links inside the text only respond to taps after the text has been expanded.
                comment.setMovementMethod(LinkMovementMethod.getInstance());
                animateMaxLinesTo(commentView, comment.getLineCount());
            }
        }
    };

    public ExpandableTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // lookups below search this view.
        View view = View.inflate(this.getContext(), R.layout.content_expandable_text, this);
        this.commentView = view.findViewById(R.id.user_comment);
        this.showMoreButton = view.findViewById(R.id.show_more_btn);
        TextView textView = this.commentView;
        if (textView != null) {
            textView.setOnClickListener(this.clickListener);
        }

        textView = this.showMoreButton;
        if (textView != null) {
            textView.setOnClickListener(this.clickListener);
        }

        textView = this.commentView;
        if (textView != null) {
            ViewTreeObserver observer = textView.getViewTreeObserver();
            if (observer != null) {
                observer.addOnPreDrawListener(this.preDrawListener);
            }
        }

        if (attrs != null) {
            TypedArray attrsStyleable = context.obtainStyledAttributes(attrs, Styleable.ExpandableTextView);
            // When the attribute is absent, the layout's own text color is kept.
            int textColor = attrsStyleable.getColor(1, -1);
            if (attrsStyleable.hasValue(1)) {
                textView = this.commentView;
                if (textView != null) {
                    textView.setTextColor(textColor);
                }
            }

            // Index 0 holds a font name; an absent or empty value keeps the layout's own font.
            String textFont = attrsStyleable.getString(0);
            if (!TextUtils.isEmpty(textFont)) {
                NoScrollTextView comment = this.commentView;
                if (comment != null) {
                    FontHelper.setFont(comment, textFont);
                }
            }

            // Index 2 is the text size, with the dimension resource as its fallback.
            int defaultTextSize = this.getResources().getDimensionPixelSize(R.dimen.expandable_text_view_default_text_size);
            float textSize = (float) attrsStyleable.getDimensionPixelSize(2, defaultTextSize);
            // Only a size that differs from the default is applied. TextView.setTextSize(float)
            // expects sp, so the pixel value is converted first.
            if (textSize != (float) defaultTextSize) {
                textView = this.commentView;
                if (textView != null) {
                    Resources resources = context.getResources();
                    textView.setTextSize(DimensionUtils.pxToSp(resources, textSize));
                }
            }

            // Recycled only after the last attribute has been read.
            attrsStyleable.recycle();
        }

    }

    public ExpandableTextView(@NotNull Context context) {
        this(context, null, 0);
    }

    public ExpandableTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void animateMaxLinesTo(TextView textView, int maxLines) {
        // Given a single target value, the animator starts from the view's current maxLines and
        // calls setMaxLines on each frame for 100 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(textView, "maxLines", new int[]{maxLines});
        animator.setDuration(100L);
        animator.start();
    }

    /**
     * Restores the three-line state so that the next tap can expand the text again.
     */
    public final void collapse() {
        this.expanded = false;
        TextView textView = this.commentView;
        if (textView != null) {
            textView.setMaxLines(3);
        }

        textView = this.showMoreButton;
        if (textView != null) {
            // The button is shown at once; on the next frame the pre-draw listener hides it again
            // if the layout has three lines or fewer.
            textView.setVisibility(View.VISIBLE);
        }

    }

    public final void setText(@Nullable String text) {
        TextView textView = this.commentView;
        if (textView != null) {
            textView.setText(text);
        }

        NoScrollTextView comment = this.commentView;
        if (comment != null) {
            // The hyperlink helper runs after the new text is set, so it works on the current
            // content.
            TextViewExtensionsKt.makeTextViewWithHyperlink(comment);
        }

        // Only a null text hides the whole view; an empty string leaves it visible.
        this.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
