/*
 * Produces bitmaps for display: the first frame of a video file, and a drawable resource drawn
 * onto a bitmap for a Google Maps marker.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class VideoBitmapUtils {                                     
                   
    @NotNull
    public static final Bitmap extractVideoThumbnail(@NotNull String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");

        Bitmap thumb;
        MediaMetadataRetriever retriever = null;
        try {
           retriever = new MediaMetadataRetriever();
           retriever.setDataSource(videoPath);
           // The time is in microseconds, so 0 asks for the frame at the start. A null frame makes
           // the check below throw.
           thumb = retriever.getFrameAtTime(0L);
           retriever.release();
        } catch (Throwable e) {
            // The retriever is released on failure too. An error from that release is dropped, so
            // the original error is the one rethrown.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Throwable ignored) {
                }
            }
            // Passed on unchecked, the method declares no checked exception
            throw rethrowUnchecked(e);
        }

        Intrinsics.checkNotNullExpressionValue(thumb, "thumb");
        return thumb;
    }
               
    @NotNull
    public static final BitmapDescriptor toBitmapDescriptor(@NotNull Context context, int iconResId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextCompat.getDrawable(context, iconResId);
        if (drawable == null) {
            Intrinsics.throwNpe();
        }

        Drawable mDrawable = drawable;

        // The bitmap takes the drawable's intrinsic size. Drawables with no intrinsic size report
        // -1, which makes createBitmap throw.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        Bitmap mMarkerBitmap = Bitmap.createBitmap(
                mDrawable.getIntrinsicWidth(),
                mDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(mMarkerBitmap);
        mDrawable.draw((Canvas)canvas);
        // The descriptor wraps the ARGB_8888 bitmap the drawable was painted onto.
        BitmapDescriptor mMarker = BitmapDescriptorFactory.fromBitmap(mMarkerBitmap);
        Intrinsics.checkNotNullExpressionValue(mMarker, "BitmapDescriptorFactory.fromBitmap(bitmap)");
        return mMarker;
    }

    /**
     * The same unchecked rethrow as in AddressResolver: T becomes RuntimeException at the call
     * site, and the erased cast throws the original exception unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
