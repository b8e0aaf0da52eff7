/*
 * Player view that routes its play and pause commands through an AudioFocusControlDispatcher. It
 * shows a custom play button whenever a player is set but not actively playing. Child views are
 * fetched lazily by id through property delegates, each read with the matching entry of
 * viewProperties. A single listener is moved between players in setPlayer and added or removed
 * with window attachment, refreshing the button on every state change. setStyle and setThumbnail
 * restyle the time bar, the time labels and the shutter.
 */
package com.ralvevex.barbershop.view.videoplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.NoPaddingDefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.Player;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public class StyleablePlayerView extends PlayerView {

    private final ReadOnlyProperty slashTextView = ViewKt.viewDelegate(R.id.slash_text_view);
    private final ReadOnlyProperty durationTextView = ViewKt.viewDelegate(R.id.exo_duration);
    private final ReadOnlyProperty timeBar = ViewKt.viewDelegate(R.id.exo_progress);
    private final ReadOnlyProperty customPlayButton = ViewKt.viewDelegate(R.id.custom_play_button);
    /**
     * Built in a field initializer, so it exists before the constructor body installs it on the
     * base view.
     */
    private final AudioFocusControlDispatcher controlDispatcher = new AudioFocusControlDispatcher(this);
    /**
     * Optional lookup: the shutter may be absent, and setThumbnail then does nothing.
     */
    private final ReadOnlyProperty shutterView = ViewKt.optionalView(this, R.id.exo_shutter);

    private final Player.EventListener playerEventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayButtonVisibility();
        }
    };

    public StyleablePlayerView(Context context) {
        this(context, null);
    }

    public StyleablePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleablePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setControlDispatcher(controlDispatcher);
        // A negative timeout keeps the ExoPlayer controller from hiding on its own.
        setControllerShowTimeoutMs(-1);
        getCustomPlayBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Player player = getPlayer();
                if (player != null) {
                    // 4 is the ended playback state: restart from the beginning
                    if (player.getPlaybackState() == 4) {
                        // Seeking window 0 to position 0 replays a finished clip instead of
                        // resuming at its end.
                        controlDispatcher.dispatchSeekTo(player, 0, 0L);
                    }

                    // Going through the dispatcher rather than the player requests audio focus
                    // before playback resumes.
                    controlDispatcher.dispatchSetPlayWhenReady(player, true);
                }
            }
        });
    }

    // Playback states: 4 is ended, 1 is idle
    private boolean isPlaybackActive() {
        // True only when there is a player whose state is neither ended nor idle and whose
        // play-when-ready is set. Buffering with play-when-ready true counts as active; a paused
        // ready player does not.
        Player player = getPlayer();
        return !(player == null || player.getPlaybackState() == 4
                || player.getPlaybackState() == 1 || !player.getPlayWhenReady());
    }

    private void updatePlayButtonVisibility() {
        // The button is shown when a player exists but is paused, idle or ended, and hidden when
        // there is no player at all.
        ViewKt.visibleIf(getCustomPlayBtn(), getPlayer() != null && !isPlaybackActive());
    }

    private View getCustomPlayBtn() {
        return (View) customPlayButton.getValue(this, viewProperties[3]);
    }

    private TextView getDurationTv() {
        return (TextView) durationTextView.getValue(this, viewProperties[1]);
    }

    private View getShutterView() {
        return (View) shutterView.getValue(this, viewProperties[4]);
    }

    private TextView getSlashTv() {
        return (TextView) slashTextView.getValue(this, viewProperties[0]);
    }

    private NoPaddingDefaultTimeBar getTimeBar() {
        return (NoPaddingDefaultTimeBar) timeBar.getValue(this, viewProperties[2]);
    }

    private void setPlayedColor(@ColorInt int color) {
        NoPaddingDefaultTimeBar timeBar = getTimeBar();
        timeBar.setPlayedColor(color);
        // The scrubber is tinted with the same color as the played portion.
        timeBar.setScrubberColor(color);
    }

    private void setScrubberDrawable(Drawable scrubber) {
        getTimeBar().setScrubberDrawable(scrubber);
    }

    private void setTimeDurationColor(@ColorInt int color) {
        getSlashTv().setTextColor(color);
        getDurationTv().setTextColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Player player = getPlayer();
        if (player != null) {
            // Re-registers the listener that detach removed, so button updates resume for the same
            // player.
            player.addListener(playerEventListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Player player = getPlayer();
        if (player != null) {
            player.removeListener(playerEventListener);
        }
    }

    @Override
    public void setPlayer(Player newPlayer) {
        Player prevPlayer;
        if ((prevPlayer = getPlayer()) != null) {
            prevPlayer.removeListener(playerEventListener);
            // Pausing the outgoing player through the dispatcher also abandons audio focus.
            controlDispatcher.dispatchSetPlayWhenReady(prevPlayer, false);
        }

        super.setPlayer(newPlayer);
        // Reads the player back from the base view rather than relying on the argument; a null
        // player leaves no listener attached and hides the play button.
        if ((newPlayer = getPlayer()) != null) {
            newPlayer.addListener(playerEventListener);
            showController();
        }

        updatePlayButtonVisibility();
    }

    public void setStyle(PlayerStyle style) {
        setPlayedColor(style.getPlayedColor());
        setTimeDurationColor(style.getTimeDurationColor());
        setScrubberDrawable(style.getScrubberDrawable());
    }

    public void setThumbnail(Drawable thumbnail) {
        View shutterView = getShutterView();
        if (shutterView != null) {
            shutterView.setBackground(thumbnail);
        }
    }

    /**
     * Order matters because each getter reads its delegate by index: slashTv 0, durationTv 1,
     * timeBar 2, customPlayBtn 3, shutterView 4.
     */
    static final KProperty[] viewProperties = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StyleablePlayerView.class), "slashTv", "getSlashTv()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StyleablePlayerView.class), "durationTv", "getDurationTv()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StyleablePlayerView.class), "timeBar", "getTimeBar()Lcom/ralvevex/barbershop/view/NoPaddingDefaultTimeBar;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StyleablePlayerView.class), "customPlayBtn", "getCustomPlayBtn()Landroid/view/View;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StyleablePlayerView.class), "shutterView", "getShutterView()Landroid/view/View;"))
    };
}
