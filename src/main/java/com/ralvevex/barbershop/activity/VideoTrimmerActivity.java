/*
 * Trims a video to at most 15 seconds with the K4LVideoTrimmer view and returns the trimmed file's
 * URI. Launcher resolves the picked URI to a file path and starts for a result from a fragment;
 * onCreate points the trimmer at that path, with this activity as listener and the videos folder
 * from Paths as destination. The trimmer then calls getResult with the output URI or cancelAction.
 */
package com.ralvevex.barbershop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.Paths;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.injection.BaseActivity;

import java.util.HashMap;

import life.knowledge4.videotrimmer.K4LVideoTrimmer;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import life.knowledge4.videotrimmer.utils.FileUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VideoTrimmerActivity extends BaseActivity implements OnTrimVideoListener {

    public static final Launcher Companion = new Launcher(null);
    private HashMap viewCache;

    @Override
    public void getResult(Uri uri) {
        Timber.d("getResult(uri = [" + uri + "])", new Object[0]);
        // A null URI finishes with no result set, so the caller gets RESULT_CANCELED with no data.
        if (uri != null) {
            Intent intent = new Intent();
            intent.setData(uri);
            // -1 is RESULT_OK; the trimmed file's URI travels as the intent data.
            setResult(-1, intent);
        }
        finish();
    }

    @Override
    public void onError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void onTrimStarted() {
    }

    @Override
    public void cancelAction() {
        Timber.d("cancelAction()", new Object[0]);
        ((K4LVideoTrimmer) findViewCached(ViewIds.videoTrimmer)).destroy();
        setResult(0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        String videosDirPath = getIntent().getStringExtra("VIDEO_PATH_EXTRA");
        // A missing path becomes an empty string, so Uri.parse gets a string rather than null.
        if (videosDirPath == null) {
            videosDirPath = "";
        }
        Timber.d("onCreate, path " + videosDirPath, new Object[0]);
        K4LVideoTrimmer videoTrimmer = (K4LVideoTrimmer) findViewCached(ViewIds.videoTrimmer);
        videoTrimmer.setMaxDuration(15);
        videoTrimmer.setOnTrimVideoListener(this);
        String str = Paths.videosDirPath;
        // Paths.videosDirPath is a non-null constant, so this check cannot fail.
        Intrinsics.checkNotNullExpressionValue((Object) str, "Configuration.PROJECT_VIDEO_DIR");
        videoTrimmer.setDestinationPath(str);
        videoTrimmer.setVideoURI(Uri.parse(videosDirPath));
    }

    /**
     * Same lazy view cache, reading the field directly: the first call makes the map, and each
     * miss is looked up and stored.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void openTrimmerActivity(Fragment fragment, int requestCode, Uri videoUri) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(videoUri, "videoUri");

            // A detached fragment has no context; the extra is then null and onCreate falls back
            // to an empty path.
            Context fragmentContext = fragment.getContext();
            Intent videoTrimmerActivityIntent = new Intent(fragmentContext, VideoTrimmerActivity.class);

            videoTrimmerActivityIntent.putExtra("VIDEO_PATH_EXTRA",
                    fragmentContext != null ? FileUtils.getPath(fragmentContext, videoUri) : null);
            fragment.startActivityForResult(videoTrimmerActivityIntent, requestCode);
        }
    }
}
