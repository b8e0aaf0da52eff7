/*
 * Shows a video full screen after a shared-element transition. Launcher.start packs the video name
 * and an optional thumbnail URL into intent extras; onCreate reads them, has the image loader
 * fetch the thumbnail, whose listener puts it on the player view, styles the player view from the
 * profile feed factory and plays the name as a URL. Views are looked up through a per-activity
 * cache.
 */
package com.ralvevex.barbershop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.ralvevex.barbershop.view.videoplayer.PlayerOwnerPlayerView;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenExoVideoPlayerActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher(null);
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video_player);

        Intent extraIntent = getIntent();
        String videoThumb = extraIntent.getStringExtra("VIDEO_THUMB_EXTRA");
        String videoName = extraIntent.getStringExtra("VIDEO_NAME_EXTRA");

        // Fails fast if the name extra is missing; the thumbnail URL may be null and goes to the
        // loader unchecked.
        Intrinsics.checkNotNullExpressionValue(videoName, "extraIntent.getStringExtra(VIDEO_NAME_EXTRA)");
        getImageLoader().loadDrawable(videoThumb, new ThumbnailLoadListener());

        PlayerOwnerPlayerView playerView = (PlayerOwnerPlayerView) findViewCached(ViewIds.playerView);
        playerView.setStyle(getProfileFeedScreenFactory().createVideoPlayerView(this, this));
        playerView.playUrl(videoName);
        findViewCached(ViewIds.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FullscreenExoVideoPlayerActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Builds the map on first use; on a miss it calls findViewById and stores the result, so later
     * calls for the same id skip the lookup. A null view is stored but, reading back as null, is
     * looked up again each time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            hashMap.put(id, view);
        }
        return view;
    }

    /**
     * Kotlin one-argument function object handed to loadDrawable; invoke casts its argument to
     * Drawable and returns Unit.
     */
    final class ThumbnailLoadListener extends Lambda implements Function1 {

        ThumbnailLoadListener() {
            super(1);
        }

        public final void showThumbnail(Drawable drawable) {
            // A null drawable throws here instead of clearing the thumbnail.
            Intrinsics.checkNotNullParameter(drawable, "it");
            PlayerOwnerPlayerView playerView = (PlayerOwnerPlayerView) findViewCached(ViewIds.playerView);
            playerView.setThumbnail(drawable);
        }

        @Override
        public Object invoke(Object drawable) {
            showThumbnail((Drawable) drawable);
            return Unit.INSTANCE;
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity activity, ImageView sharedImageView, String videoThumb, String videoName) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(sharedImageView, "sharedImage");
            Intrinsics.checkNotNullParameter(videoName, "videoName");

            Intent launchIntent = new Intent(activity, FullscreenExoVideoPlayerActivity.class);
            launchIntent.putExtra("VIDEO_NAME_EXTRA", videoName);
            launchIntent.putExtra("VIDEO_THUMB_EXTRA", videoThumb);
            // The shared view is matched to the new screen by the transition_name_photo string, so
            // the started screen needs a view with the same transition name for the animation to
            // run.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    sharedImageView, activity.getString(R.string.transition_name_photo));
            Intrinsics.checkNotNullExpressionValue(optionsCompat, "ActivityOptionsCompat.ma\u2026name_photo)\n            )");

            activity.startActivity(launchIntent, optionsCompat.toBundle());
        }
    }
}
