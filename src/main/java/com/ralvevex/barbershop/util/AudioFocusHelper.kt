/*
 * Requests and releases permanent media audio focus, using AudioFocusRequest on API 26 and above
 * and the deprecated stream-based calls below that. The caller's lambda is wrapped in
 * AudioFocusAdapter and given to the system for later focus changes. requestAudioFocus also calls
 * the lambda once, right away, with the outcome of the request. This gives callers one code path
 * for the first result and for later changes. abandonAudioFocus builds the request with the same
 * settings before releasing focus.
 */
@file:JvmName("AudioFocusHelper")

package com.ralvevex.barbershop.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

fun requestAudioFocus(context: Context, onAudioFocusChangeListener: (Int) -> Unit) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val result: Int
    // AudioFocusRequest and requestAudioFocus(AudioFocusRequest) exist only from API 26 (O), so
    // older devices take the else branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        // With delayed gain refused the request is either granted or failed, never delayed.
        // Because it pauses when ducked, the system does not lower the volume itself and reports
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK to the listener instead.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(
                        AudioFocusAdapter(onAudioFocusChangeListener)
                )
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .setAudioAttributes(audioAttributes)
                .build()
        result = audioManager.requestAudioFocus(focusRequest)
    } else {
        @Suppress("DEPRECATION")
        result = audioManager.requestAudioFocus(
                AudioFocusAdapter(onAudioFocusChangeListener),
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
        )
    }
    // Any result other than AUDIOFOCUS_REQUEST_GRANTED, such as a failed request while a call is
    // active, is treated as a loss.
    val focusWasSet = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    // This runs synchronously on the calling thread, before any change the system reports later
    // through the adapter.
    onAudioFocusChangeListener.invoke(
            if (focusWasSet) AudioManager.AUDIOFOCUS_GAIN else AudioManager.AUDIOFOCUS_LOSS
    )
}

fun abandonAudioFocus(context: Context, onAudioFocusChangeListener: (Int) -> Unit) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        // The request is rebuilt with the same usage, content type and flags as in
        // requestAudioFocus.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(
                        AudioFocusAdapter(onAudioFocusChangeListener)
                )
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .setAudioAttributes(audioAttributes)
                .build()
        audioManager.abandonAudioFocusRequest(focusRequest)
    } else {
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(AudioFocusAdapter(onAudioFocusChangeListener))
    }
}
