/*
 * On any click this stub reports the chosen URI untrimmed, ignoring maxDuration and
 * destinationPath; k4l-video-trimmer trims into the destination path first.
 */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Stand-in for k4l-video-trimmer's view (the library is not served and trims with native media
 * code): a click hands the chosen video back untrimmed.
 */
public class K4LVideoTrimmer extends FrameLayout {
    private OnTrimVideoListener listener;
    private Uri videoUri;
    private int maxDuration;
    private String destinationPath;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && videoUri != null) {
                listener.onTrimStarted();
                listener.getResult(videoUri);
            }
        });
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void destroy() {
        listener = null;
    }
}
