/*
 * Implements all five Transition.TransitionListener callbacks with empty bodies, so a subclass
 * overrides only the events it handles. The TargetApi annotation only tells lint that
 * android.transition.Transition is used from KitKat onward; it adds no runtime version check.
 */
package com.ralvevex.barbershop.util.listeners;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class SimpleTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {}

    @Override
    public void onTransitionEnd(Transition transition) {}

    @Override
    public void onTransitionCancel(Transition transition) {}

    @Override
    public void onTransitionPause(Transition transition) {}

    @Override
    public void onTransitionResume(Transition transition) {}
}
