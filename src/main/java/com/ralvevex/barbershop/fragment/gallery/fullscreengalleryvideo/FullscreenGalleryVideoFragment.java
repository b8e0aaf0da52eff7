/*
 * The video name comes from the arguments set by createArgs, and onViewCreated starts playing it
 * when it is present. Both onPause and a hidden page lead to pause, which stops playback through
 * the player's play-when-ready flag. pause checks the view and the player for null first, because
 * the visibility hint can arrive when neither exists.
 */
package com.ralvevex.barbershop.fragment.gallery.fullscreengalleryvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.view.videoplayer.PlayerOwnerPlayerView;

/**
 * One video page of the full-screen gallery: plays the file's video, and pauses it when the page
 * is left or the screen goes to the background.
 */
public final class FullscreenGalleryVideoFragment extends Fragment {

    public static final Companion Companion = new Companion();
    /**
     * The key under which createArgs stores the video name and onViewCreated reads it back.
     */
    private static final String VIDEO_NAME_EXTRA = "VIDEO_NAME_EXTRA";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fullscreen_gallery_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no stored name nothing is played, and the page stays empty.
        String videoName = getArguments() != null ? getArguments().getString(VIDEO_NAME_EXTRA) : null;
        if (videoName != null) {
            ((PlayerOwnerPlayerView) view.findViewById(R.id.video_view)).playUrl(videoName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback even while the page is the one on screen.
        pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding the page acts; becoming visible again does not resume playback.
        if (!isVisibleToUser) {
            pause();
        }
    }

    private void pause() {
        View view = getView();
        // The view is null before it is created and after it is destroyed, and the player may not
        // exist yet; either case skips the pause.
        PlayerOwnerPlayerView videoView = view != null ? view.findViewById(R.id.video_view) : null;
        if (videoView != null && videoView.getPlayer() != null) {
            // Clearing play-when-ready pauses the player without releasing it.
            videoView.getPlayer().setPlayWhenReady(false);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** A page for the file, which must be a video. */
        public final FullscreenGalleryVideoFragment createArgs(GeekFile file) {
            FullscreenGalleryVideoFragment fragment = new FullscreenGalleryVideoFragment();
            Bundle args = new Bundle();
            args.putString(VIDEO_NAME_EXTRA, file.getVideoName());
            fragment.setArguments(args);
            return fragment;
        }
    }
}
