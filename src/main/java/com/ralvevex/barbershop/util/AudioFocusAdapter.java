/*
 * Adapts a Kotlin one-argument function to the platform audio focus listener, so each focus change
 * code the AudioManager reports goes straight to that function.
 */
package com.ralvevex.barbershop.util;

import android.media.AudioManager;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class AudioFocusAdapter implements AudioManager.OnAudioFocusChangeListener {
    
    private final Function1<? super Integer, Unit> callback;
    
    AudioFocusAdapter(
            @NotNull Function1<? super Integer, Unit> callback
    ) {
        this.callback = callback;
    }
    
    @Override
    public final void onAudioFocusChange(int focusChange) {
        // The function's Unit result is only checked for null.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(focusChange), "invoke(...)");
    }
}
