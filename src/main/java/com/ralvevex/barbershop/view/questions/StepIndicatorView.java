/*
 * Step marker built in code with a brand color. It inflates a step image, a view flipper, a step
 * number and three dots. The color is applied once at construction: fresh selected and normal
 * circle drawables are loaded, the selected one's inner layer is filled and the normal one is
 * tinted. showNextStep paints all three dots with the normal drawable, advances the flipper, gives
 * the step image the selected drawable and starts the step animation on it.
 */
package com.ralvevex.barbershop.view.questions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;

public class StepIndicatorView extends LinearLayout {

    private ImageView stepImage;
    /**
     * All three dots are given the same normal drawable instance, so its brand tint applies to
     * each of them.
     */
    private View dot1, dot2, dot3;
    private LinearLayout dotsContainer;
    private TextView stepNumberView;
    private ViewFlipper indicatorFlipper;

    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    /**
     * This is the only constructor and it takes no AttributeSet, so the view can only be created
     * in code, not from XML.
     */
    public StepIndicatorView(Context context, int color) {
        super(context);
        init(color);
    }

    private void init(int color) {
        setOrientation(HORIZONTAL);
        View root = inflate(getContext(), R.layout.content_step, this);
        this.stepImage = root.findViewById(R.id.step_iv);
        this.dotsContainer = root.findViewById(R.id.dots_container);
        this.indicatorFlipper = root.findViewById(R.id.step_indicator_view_flipper);
        this.stepNumberView = root.findViewById(R.id.step_number_tv);
        this.dot1 = root.findViewById(R.id.dot_1);
        this.dot2 = root.findViewById(R.id.dot_2);
        this.dot3 = root.findViewById(R.id.dot_3);
        // The views must already be found here, while the drawables themselves are loaded inside
        // setBrandColor.
        setBrandColor(color);
    }

    public void setDividerVisibility(boolean visibility) {
        // GONE also frees the dots' space in the layout, not just hides them.
        this.dotsContainer.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumberView.setText(String.valueOf(stepNumber));
    }

    private void applyDotBackground() {
        this.dot1.setBackground(normalDrawable);
        this.dot2.setBackground(normalDrawable);
        this.dot3.setBackground(normalDrawable);
    }

    private void loadDrawables() {
        this.selectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.background_circular_selected);
        this.normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.background_circular_normal);
    }

    private void setBrandColor(int brandColor) {
        loadDrawables();
        // The casts require background_circular_selected to be a layer list with a shape layer
        // whose id is selected_background; any other resource throws ClassCastException. Only that
        // layer takes the brand color.
        GradientDrawable selectedBackground = (GradientDrawable) ((LayerDrawable) selectedDrawable).findDrawableByLayerId(R.id.selected_background);
        selectedBackground.setColor(brandColor);
        // The whole normal circle is tinted with the brand color.
        DrawableExtensionsKt.tintDrawable(this.normalDrawable, brandColor);
    }

    public void showNextStep() {
        applyDotBackground();
        // ViewFlipper wraps from the last child back to the first, so repeated calls cycle through
        // its children.
        this.indicatorFlipper.showNext();
        this.stepImage.setBackground(selectedDrawable);
        // startAnimation restarts the step animation each time this is called.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.step_animation);
        this.stepImage.startAnimation(animation);
    }
}
