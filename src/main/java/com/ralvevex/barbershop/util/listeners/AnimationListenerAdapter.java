package com.ralvevex.barbershop.util.listeners;

import android.view.animation.Animation;

/**
 * An animation listener whose callbacks do nothing, so callers override only the ones they need.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
