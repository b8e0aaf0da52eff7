/*
 * Builds a SpannableString with clickable ranges. Each addSpan call wraps the caller's
 * ClickableSpan in a ColoredClickableSpan, which passes clicks on unchanged and draws its range in
 * one color without an underline. addSpan returns the builder so calls can be chained. getText
 * hands back the same SpannableString the spans were set on.
 */
package com.ralvevex.barbershop.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableTextBuilder {
                            
    @NotNull
    private final SpannableString text;
                                   
    private final int defaultColor;
                    
    public ClickableTextBuilder(
            @NotNull String text,
            int defaultColor
    ) {
        this.defaultColor = defaultColor;
        this.text = new SpannableString(text);
    }
                
    @NotNull
    public final SpannableString getText() {
        return text;
    }

    // Uses the color given to the constructor.
    public final ClickableTextBuilder addSpan(
            int start,
            int end,
            ClickableSpan clickableSpan
    ) {
        return addSpan(start, end, clickableSpan, defaultColor);
    }
               
    public final ClickableTextBuilder addSpan(
            int start,
            int end,
            ClickableSpan clickableSpan,
            int color
    ) {
        Intrinsics.checkNotNullParameter(clickableSpan, "clickableSpan");
        ColoredClickableSpan span = new ColoredClickableSpan(
                clickableSpan, color
        );
        // setSpan rejects a range outside the text with an IndexOutOfBoundsException. The
        // exclusive flags keep text inserted at either edge outside the span.
        text.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return this;
    }
    
    public static final class ColoredClickableSpan extends ClickableSpan {
        @NotNull
        private final ClickableSpan clickableSpan;   
                            
        private final int color;
    
        ColoredClickableSpan(
                @NotNull ClickableSpan clickableSpan,
                int color
        ) {
            this.clickableSpan = clickableSpan;
            this.color = color;
        }
                     
        /**
         * Clicks go only to the wrapped span; nothing else happens here besides the null check.
         */
        @Override
        public void onClick(@NotNull View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            clickableSpan.onClick(widget);
        }
                       
        @Override
        public void updateDrawState(@NotNull TextPaint drawState) {
            Intrinsics.checkNotNullParameter(drawState, "drawState");
            // super runs first because it applies the default link color and underline, which the
            // next two lines then replace. In the other order the link styling would win.
            super.updateDrawState(drawState);
            drawState.setUnderlineText(false);
            drawState.setColor(this.color);
        }
    }
}
