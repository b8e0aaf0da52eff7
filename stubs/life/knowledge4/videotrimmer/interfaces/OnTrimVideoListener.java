package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

/**
 * Stand-in for k4l-video-trimmer's listener (the library is not served).
 */
public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
