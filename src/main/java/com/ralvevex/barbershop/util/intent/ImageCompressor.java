/*
 * Re-encodes an image file as a downsized, orientation-corrected JPEG. The path is resolved from a
 * URI string, and the image is first read for its dimensions only. A target size is then chosen:
 * either a fit inside 800x600 or the caller's exact crop size. The image is decoded with a sample
 * size near that target and drawn scaled into a bitmap of exactly that size. Finally it is rotated
 * according to its EXIF tag and written at quality 80. Any failure, checked or not, propagates
 * unchanged to the caller.
 */
package com.ralvevex.barbershop.util.intent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.ralvevex.barbershop.util.FilePathResolver;

import java.io.FileOutputStream;
import timber.log.Timber;

public final class ImageCompressor {

    private static final Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

    public static void compressImage(Context context, String inputImageUri, String outputImageUri,
                                     Point resultCroppedImagePoint) {
        try {
            Timber.d("compressImage, inputImageUri " + inputImageUri, new Object[0]);
            String compressFilepath = resolveFilePath(context, inputImageUri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: fills outWidth and outHeight without allocating pixels, so the
            // bitmap returned here is not used.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(compressFilepath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            if (resultCroppedImagePoint == null) {
                float maxHeight = 600.0f;
                float maxWidth = 800.0f;
                // Integer division gives zero whenever the width is smaller than the height, and
                // imgRatio is then 1. For example, 1200x900 gives 1.333 and 900x1200 gives 1. A
                // zero height throws ArithmeticException.
                float imgRatio = actualWidth / actualHeight != 0 ? (float) actualWidth / actualHeight : 1;
                float maxRatio = maxWidth / maxHeight;

                // Fits inside 800x600 while keeping the aspect ratio. For example, 1600x900 has
                // ratio 1.78 > 1.33, so height = 800 / 1600 * 900 = 450 and width = 800. Images
                // already within both limits keep their size.
                if (actualHeight > maxHeight || actualWidth > maxWidth) {
                    if (imgRatio < maxRatio) {
                        actualWidth = (int) (maxHeight / actualHeight * actualWidth);
                        actualHeight = (int) maxHeight;
                    } else if (imgRatio > maxRatio) {
                        actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                        actualWidth = (int) maxWidth;
                    } else {
                        actualHeight = (int) maxHeight;
                        actualWidth = (int) maxWidth;
                    }
                }
            } else {
                // A crop point sets the exact output size, and the scale below stretches the image
                // to it without keeping the aspect ratio.
                actualWidth = resultCroppedImagePoint.x;
                actualHeight = resultCroppedImagePoint.y;
            }

            options.inSampleSize = calculateSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Scratch buffer of 16 KB that the decoder uses while reading the file.
            options.inTempStorage = new byte[16 * 1024];
            bmp = BitmapFactory.decodeFile(compressFilepath, options);

            Bitmap scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);

            // After the second decode, outWidth and outHeight hold the subsampled size, so these
            // ratios map the decoded bitmap onto the target. For example, 800 / 800 = 1 when
            // sampling already landed on the target.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centred on the canvas centre, and the matrix scales about that
            // same centre, so it fills the target exactly.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2,
                    new Paint(Paint.FILTER_BITMAP_FLAG));

            ExifInterface exif = new ExifInterface(compressFilepath);
            Matrix matrix = new Matrix();
            // Only the three pure rotations are applied; mirrored, normal or missing orientations
            // leave the identity matrix.
            int orientationInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientationInt) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270f);
                    break;
            }
            // Creates a rotated copy, so a 90 or 270 degree rotation swaps the output width and
            // height.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);

            // The output argument is opened as a plain filesystem path, not parsed as a URI.
            FileOutputStream out = new FileOutputStream(outputImageUri);

            try {
                scaledBitmap.compress(outputFormat, 80, out);
            } finally {
                out.close();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Picks a decode subsample that keeps at most twice the requested pixel count. For example,
     * 4000x3000 requested at 800x600 gives both ratios 5. Then 12,000,000 / 25 = 480,000 is within
     * the cap of 960,000, so the result is 5.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the sample size until the decoded pixel count is within the cap, even when the
        // ratio step left it above.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Fallback chain: the resolver's path, then the URI's path component, then the raw string
     * itself, so a bare file path is also accepted.
     */
    private static String resolveFilePath(Context context, String imageUri) {
        Uri contentUri = Uri.parse(imageUri);
        String path = FilePathResolver.instance.getPath(context, contentUri);
        if (path == null) {
            path = contentUri.getPath();
        }
        return path == null ? imageUri : path;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
