/*
 * Declares image operations that take a URL or File and deliver into an ImageView or a callback,
 * plus static helpers for downloadArtyGeekImage's optional arguments. Every helper in
 * DefaultImpls, and the static downloadImage, ends in the same routine: it nulls the optional
 * arguments picked by a bit mask and calls the instance's downloadArtyGeekImage.
 */
package com.ralvevex.barbershop.image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ImageLoader {
    final class DefaultImpls {
        // Applies the default arguments of downloadArtyGeekImage
        public static void downloadArtyGeekImage(ImageLoader downloadArtyGeekImage, ImageView imageView, String url, Integer width, Integer height, Function1 onFailure, int mask, Object handler) {
            // Callers pass null here; any non-null handler throws UnsupportedOperationException.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: downloadArtyGeekImage");
            } else {
                // Bits 4, 8 and 16 replace width, height and onFailure with null, while imageView
                // and url always pass through. Example: mask 24 keeps width and nulls height and
                // onFailure.
                downloadArtyGeekImage.downloadArtyGeekImage(imageView, url, (mask & 4) != 0 ? null : width, (mask & 8) != 0 ? null : height, (mask & 16) != 0 ? null : onFailure);
            }
        }

        // The callers' other names for the default-arguments form above.
        public static void downloadArtyGeekImage$default(ImageLoader loader, ImageView imageView, String url, Integer width, Integer height, Function1 onFailure, int mask, Object handler) {
            downloadArtyGeekImage(loader, imageView, url, width, height, onFailure, mask, handler);
        }

        public static void downloadImage$default(ImageLoader loader, ImageView imageView, String url, Integer width, Integer height, Function1 onFailure, int mask, Object handler) {
            downloadArtyGeekImage(loader, imageView, url, width, height, onFailure, mask, handler);
        }

        public static void loadImage$default(ImageLoader loader, ImageView imageView, String url, Integer width, Integer height, Function1 onFailure, int mask, Object handler) {
            downloadArtyGeekImage(loader, imageView, url, width, height, onFailure, mask, handler);
        }

        /**
         * This static loadImage takes the mask arguments and draws through downloadArtyGeekImage;
         * it does not reach the abstract loadImage(String, int, ImageView).
         */
        public static void loadImage(ImageLoader loader, ImageView imageView, String url, Integer width, Integer height, Function1 onFailure, int mask, Object handler) {
            downloadArtyGeekImage(loader, imageView, url, width, height, onFailure, mask, handler);
        }

        public static void loadInto$default(ImageLoader loader, ImageView imageView, String url, Integer width, Integer height, Function1 onFailure, int mask, Object handler) {
            downloadArtyGeekImage(loader, imageView, url, width, height, onFailure, mask, handler);
        }
    }

    /**
     * Interface fields are implicitly static and final, so this is a single shared instance, and
     * since DefaultImpls has only static methods, calling them through it acts the same as calling
     * them through the class.
     */
    DefaultImpls Companion = new DefaultImpls();

    static void downloadImage(ImageLoader loader, ImageView imageView, String url, Integer width, Integer height, Function1 onFailure, int mask, Object handler) {
        DefaultImpls.downloadArtyGeekImage(loader, imageView, url, width, height, onFailure, mask, handler);
    }

    /**
     * Through the helpers above, width, height and onFailure may arrive as null.
     */
    void downloadArtyGeekImage(ImageView imageView, String url, Integer width, Integer height, Function1<? super Boolean, Unit> onFailure);

    void loadFileImage(File file, int placeholder, ImageView imageView);

    void cancelImage(String url);

    void loadResizedImage(String url, int width, int height, int placeholder, ImageView imageView);

    void loadImage(String url, int placeholder, ImageView imageView);

    void loadDrawable(String url, Function1<? super Drawable, Unit> onLoaded);

    void loadImageFallback(String url, int placeholder, ImageView imageView);
}
