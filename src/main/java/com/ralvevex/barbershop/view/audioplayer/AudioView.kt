/*
 * Shows an audio clip with a play/pause button, a Lottie animation and a remaining-time label, and
 * drives an ExoAudioPlayer supplied from outside. play registers this view for player progress and
 * animation updates, sets the source and waits for a ready event before showing the time. stop
 * removes those registrations, stops the player and hides the label. Progress callbacks update the
 * label and call stop once progress reaches the duration. The button icon is swapped on every
 * state change, so the stored tint color is applied again after each swap.
 */
package com.ralvevex.barbershop.view.audioplayer

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt
import com.ralvevex.barbershop.util.android.invisible
import com.ralvevex.barbershop.util.android.isVisible
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.view.audioplayer.exo.ExoAudioPlayer
import com.ralvevex.barbershop.view.audioplayer.listener.PlaybackEventListener
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AudioView : LinearLayout, AnimatedPlayerListener {

    companion object

    /**
     * Called each time playback starts on this view.
     */
    interface PlayPauseListener {
        fun onPlay(view: AudioView)
    }

    private var playPauseListener: AudioView.PlayPauseListener? = null

    /**
     * Zero means no tint has been set, so icon swaps are left untinted.
     */
    private var playButtonColor: Int = 0

    /**
     * Only PLAY counts as playing, and both the toggle and the animation looping check for it.
     */
    private var playState: PlaybackState = PlaybackState.NONE

    private var player: ExoAudioPlayer? = null

    private var playingFileSource: String? = null

    private var durationValue: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        View.inflate(context, R.layout.content_audio_view, this)

        gravity = Gravity.CENTER_VERTICAL

        clipChildren = false

        findViewById<ImageView>(ViewIds.play_pause_iv).setOnClickListener {
            togglePlayState()
        }
    }

    private fun togglePlayState() {
        if (playState != PlaybackState.PLAY) {
            play()
        } else {
            stop()
        }
    }

    fun play() {
        Timber.d("play")
        player?.addProgressListener(this)
        findViewById<ImageView>(ViewIds.play_pause_iv).setImageResource(R.drawable.ic_pause_audio)
        if (playButtonColor != 0) {
            setPlayButtonColor(playButtonColor)
        }

        findViewById<LottieAnimationView>(ViewIds.animation_view).run {
            addAnimatorUpdateListener(this@AudioView)
            playAnimation()
        }

        playState = PlaybackState.PLAY

        playingFileSource?.let {
            player?.setSource(it)
        }

        // Once the player is ready, its duration is stored in durationValue, which
        // invalidateProgress relies on, and the time label slides in.
        player?.addReadyListener(object : PlaybackEventListener {
            override fun onPlaybackEvent() {
                val duration: Int = player!!.duration
                durationValue = duration

                findViewById<TextView>(ViewIds.audio_file_time_tv).run {
                    visible()
                    startAnimation(android.view.animation.AnimationUtils.loadAnimation(this@AudioView.context, R.anim.slide_in_up))
                }

                invalidateProgress(duration.toLong())
            }
        })

        // A listener must be set through setOnPlayPauseClickListener before play, because it is
        // dereferenced with !! here.
        playPauseListener!!.onPlay(this)
    }

    override fun onProgress(progress: Int) {
        Timber.d("onProgressChanged: %s", progress)

        // The player must be set when progress arrives. Reaching or passing the duration ends
        // playback through stop.
        val duration: Int = player!!.duration

        setDuration(progress)

        if (progress >= duration) {
            stop()
        }
    }

    fun stop() {
        Timber.d("stop")
        player?.removeProgressListener(this)

        findViewById<LottieAnimationView>(ViewIds.animation_view).run {
            removeUpdateListener(this@AudioView)
        }

        findViewById<ImageView>(ViewIds.play_pause_iv).setImageResource(R.drawable.ic_play_audio)
        if (playButtonColor != 0) {
            setPlayButtonColor(playButtonColor)
        }

        playState = PlaybackState.NONE

        player?.stop()

        // Leaves the animation on its final frame while stopped.
        findViewById<LottieAnimationView>(ViewIds.animation_view).setProgress(1F)

        setDuration(durationValue)

        findViewById<TextView>(ViewIds.audio_file_time_tv).also {
            if (it.isVisible()) {
                it.startAnimation(android.view.animation.AnimationUtils.loadAnimation(it.context, R.anim.slide_out_down))
                it.invisible()
            }
        }
    }

    /**
     * While playing, the animation jumps back to 25% whenever it reaches 75%, so it loops its
     * middle section until stop moves it to the end.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val progress: Float = valueAnimator.animatedValue as Float
        if (playState != PlaybackState.PLAY) return

        if (progress >= 0.75F) {
            findViewById<LottieAnimationView>(ViewIds.animation_view).setProgress(0.25F)
        }
    }

    @SuppressLint("DefaultLocale")
    private fun invalidateProgress(progress: Long) {
        Timber.d("invalidateProgress: " + progress + ", mDurationValue: " + durationValue)
        // secondsElapsed receives the whole minutes of progress and minutesElapsed the seconds
        // left over. The Total pair splits durationValue the same way.
        val secondsElapsed: Int = TimeUnit.MILLISECONDS.toMinutes(progress).toInt()
        val minutesElapsed: Int = (TimeUnit.MILLISECONDS.toSeconds(progress) - TimeUnit.MINUTES.toSeconds(secondsElapsed.toLong())).toInt()
        val secondsTotal: Int = TimeUnit.MILLISECONDS.toMinutes(durationValue.toLong()).toInt()
        val minutesTotal: Int = (TimeUnit.MILLISECONDS.toSeconds(durationValue.toLong()) - TimeUnit.MINUTES.toSeconds(secondsTotal.toLong())).toInt()
        // Remaining time in seconds, so the seconds part never goes negative
        val secondsRemaining: Int = (secondsTotal - secondsElapsed) * 60 + (minutesTotal - minutesElapsed)

        // Example: progress 75000 ms and durationValue 200000 ms give 1 and 15 elapsed and 3 and
        // 20 total. That leaves 125 seconds, so the label reads "02:05".
        findViewById<TextView>(ViewIds.audio_file_time_tv).run {
            text = String.format("%02d:%02d", secondsRemaining / 60, secondsRemaining % 60)
        }
    }

    /**
     * Takes a playback position in milliseconds, not a length, and the label shows durationValue
     * minus this value.
     */
    fun setDuration(duration: Int) {
        invalidateProgress(duration.toLong())
    }

    fun setDurationViewTextColor(color: Int) {
        findViewById<TextView>(ViewIds.audio_file_time_tv).run {
            setTextColor(color)
        }
    }

    fun setLottieAnimation(res: Int) {
        findViewById<LottieAnimationView>(ViewIds.animation_view).run {
            setAnimation(res)
        }
    }

    fun setOnPlayPauseClickListener(listener: AudioView.PlayPauseListener?) {
        playPauseListener = listener
    }

    /**
     * Tints whatever drawable the button holds now and keeps the color for later icon swaps.
     */
    fun setPlayButtonColor(color: Int) {
        this.playButtonColor = color

        findViewById<ImageView>(ViewIds.play_pause_iv).run {
            DrawableExtensionsKt.tintDrawable(drawable, color)
        }
    }

    /**
     * Only the first non-null player is kept and later calls are ignored, but passing null leaves
     * the slot open.
     */
    fun setPlayer(player: ExoAudioPlayer?) {
        if (this.player == null) {
            this.player = player
        }
    }

    /**
     * Read by play, which passes it to the player each time playback starts.
     */
    fun setPlayingFileSource(playingFileSource: String?) {
        this.playingFileSource = playingFileSource
    }

}
