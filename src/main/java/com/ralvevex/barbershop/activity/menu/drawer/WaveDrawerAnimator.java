/*
 * Animates a drawer's wave effect from a single offset value. Each setOffset call shifts the
 * visible RecyclerView rows sideways, sets the alpha of the special buttons and moves the wave
 * background. Row shifts come from a WaveOffsetCalculator. setState keeps its bend direction in
 * step with the background, and its item count is refreshed from the visible rows on every offset
 * change.
 */
package com.ralvevex.barbershop.activity.menu.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.animation.BendDirection;
import com.ralvevex.barbershop.view.animation.WaveBackgroundView;
import com.ralvevex.barbershop.view.animation.WaveCurves;

import java.util.List;
import kotlin.collections.CollectionsKt;

final class WaveDrawerAnimator {

    @NonNull
    private final LinearLayoutManager layoutManager;
    @NonNull
    private final List<View> specialButtons;
    @NonNull
    private final WaveBackgroundView background;
    private float offset;
    @NonNull
    private final WaveOffsetCalculator offsetCalculator;

    public WaveDrawerAnimator(@NonNull LinearLayoutManager layoutManager,
                              @NonNull List<? extends View> specialBtns,
                              @NonNull WaveBackgroundView background,
                              boolean isLtr) {
        this.layoutManager = layoutManager;
        this.specialButtons = (List<View>) specialBtns;
        this.background = background;
        // The first special button supplies the activity, so the list must not be empty or first()
        // throws NoSuchElementException. The screen width becomes the largest row shift, and isLtr
        // becomes the calculator's reversed flag.
        int drawerWidth = ActivityKt.getScreenWidth(ViewKt.getActivity(CollectionsKt.first(specialButtons)));
        offsetCalculator = new WaveOffsetCalculator(drawerWidth, isLtr);
    }

    private void applyTranslations(float progress) {
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // With rows 2 to 7 visible, the count is 5 and relative indices run from 0 to 5. The floor
        // of 1 stops the calculator from dividing by zero, as when nothing is visible and both
        // positions are equal.
        int wavedItemsCount = lastItemPosition - firstItemPosition;
        offsetCalculator.setItemCount(Math.max(wavedItemsCount, 1));
        // At progress of exactly 1, every visible row is put back to no shift instead of getting a
        // computed one.
        if (progress == 1) {
            for (int index = firstItemPosition; index <= lastItemPosition; ++index) {
                View view = layoutManager.findViewByPosition(index);
                if (view != null) {
                    view.setTranslationX(0f);
                }
            }
            return;
        }
        for (int index = firstItemPosition; index <= lastItemPosition; ++index) {
            View view = layoutManager.findViewByPosition(index);
            if (view != null) {
                float translation = offsetCalculator.computeTranslation(index - firstItemPosition);
                view.setTranslationX(translation);
            }
        }
    }

    private void applyOffset() {
        background.setOffset(offset);
    }

    private void updateButtonAlphas() {
        for (View view : specialButtons) {
            // The value 0.9 is used while bending to END, and 0.99 otherwise.
            float alpha = getState() == BendDirection.END ? .9f : .99f;
            float clampedAlpha = WaveCurves.clampProgress(offset, alpha);
            view.setAlpha(clampedAlpha);
        }
    }

    @NonNull
    public BendDirection getState() {
        return offsetCalculator.getState();
    }

    /**
     * The calculator gets the new progress first, so row shifts use the current progress.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        offsetCalculator.setProgress(offset);
        applyTranslations(this.offset);
        updateButtonAlphas();
        applyOffset();
    }

    public void setState(@NonNull BendDirection value) {
        offsetCalculator.setState(value);
        background.setBendDirection(value);
    }
}
