/*
 * Combines animator frame updates with progress callbacks, so one object can receive both.
 */
package com.ralvevex.barbershop.view.audioplayer;

import android.animation.ValueAnimator;

import com.ralvevex.barbershop.view.audioplayer.listener.ProgressListener;

public interface AnimatedPlayerListener extends ValueAnimator.AnimatorUpdateListener,
        ProgressListener { }
