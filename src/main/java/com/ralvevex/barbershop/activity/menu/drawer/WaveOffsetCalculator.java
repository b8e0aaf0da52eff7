/*
 * Computes the sideways shift of one drawer row from state set beforehand: progress, visible item
 * count and bend direction. The largest shift and the sign flip are fixed at construction.
 */
package com.ralvevex.barbershop.activity.menu.drawer;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.view.animation.BendDirection;
import com.ralvevex.barbershop.view.animation.WaveCurves;

import kotlin.NoWhenBranchMatchedException;

public final class WaveOffsetCalculator {

    @NonNull
    private BendDirection state;
    private final int maxOffset;
    private final boolean reversed;
    private int itemCount;
    private float progress;

    public WaveOffsetCalculator(int maxOffset, boolean reversed) {
        this.maxOffset = maxOffset;
        this.reversed = reversed;
        state = BendDirection.END;
    }

    // Shifts an item in proportion to its distance from the side the wave bends to.
    public final float computeTranslation(int itemIndex) {
        float translation;
        int coefficient;
        // For example, maxOffset 1000, clamped progress 0.5 and itemCount 5 give 500. END then
        // shifts index 0 by 0 and index 5 by -150, START does the reverse, and reversed flips the
        // sign. itemCount starts at 0, so setItemCount must run first.
        float linearProgress = maxOffset * (1 - WaveCurves.clampProgress$default(progress, 0.0f, 2, null));
        // Any state other than END or START throws.
        switch (state) {
            case END:
                translation = linearProgress * ((-0.3f / itemCount) * itemIndex);
                break;
            case START:
                coefficient = itemCount - itemIndex;
                translation = linearProgress * ((-0.3f / itemCount) * coefficient);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (reversed) {
            translation *= -1;
        }
        return translation;
    }

    @NonNull
    public final BendDirection getState() {
        return state;
    }

    public final void setProgress(float value) {
        progress = value;
    }

    public final void setItemCount(int value) {
        itemCount = value;
    }

    public final void setState(@NonNull BendDirection value) {
        state = value;
    }
}
