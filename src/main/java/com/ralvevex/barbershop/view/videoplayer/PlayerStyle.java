/*
 * Immutable bundle of the played-progress color, the time and duration text color and the scrubber
 * drawable, applied together by StyleablePlayerView.setStyle.
 */
package com.ralvevex.barbershop.view.videoplayer;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;

public final class PlayerStyle {
    private final int playedColor;
    @NotNull
    private final Drawable scrubberDrawable;
    private final int timeDurationColor;

    @ColorInt
    public final int getPlayedColor() {
        return this.playedColor;
    }

    @NotNull
    public final Drawable getScrubberDrawable() {
        return this.scrubberDrawable;
    }

    @ColorInt
    public final int getTimeDurationColor() {
        return this.timeDurationColor;
    }

    /**
     * Arguments take the played color first, then the time and duration color, then the scrubber
     * drawable.
     */
    public PlayerStyle(@ColorInt int playedColor, @ColorInt int timeDurationColor, @NotNull Drawable scrubber) {
        super();
        this.playedColor = playedColor;
        this.timeDurationColor = timeDurationColor;
        this.scrubberDrawable = scrubber;
    }
}
