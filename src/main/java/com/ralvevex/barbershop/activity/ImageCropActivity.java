/*
 * Lets the user crop an image and returns both the cropped copy and the original to a calling
 * fragment. Launcher.start passes the image URI as a string extra and starts for a result;
 * onCreate wires the buttons and loads that URI into the crop view. Done asks for an asynchronous
 * crop; the completion listener goes through deliverCropResult to handleCropResult, which saves
 * the bitmap as a JPEG in the cache folder, returns both URIs as strings and finishes.
 * Launcher.parseResult turns that result intent into a CropResult.
 */
package com.ralvevex.barbershop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCropActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher(null);
    private HashMap viewCache;

    /**
     * Pair of URI strings read back from the result intent; both must be non-null.
     */
    public static final class CropResult {
        private final String originalImage;
        private final String croppedImage;

        public CropResult(String originalImage, String croppedImage) {
            Intrinsics.checkNotNullParameter(originalImage, "originalImage");
            Intrinsics.checkNotNullParameter(croppedImage, "croppedImage");
            this.originalImage = originalImage;
            this.croppedImage = croppedImage;
        }

        public final String getCroppedImage() {
            return this.croppedImage;
        }

        public final String getOriginalImage() {
            return this.originalImage;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The crop itself arrives later through the listener set in initCropImageView, not
                // as a return value here.
                CropImageView cropImageFragment = (CropImageView) findViewCached(ViewIds.cropImageView);
                cropImageFragment.getCroppedImageAsync();
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageCropActivity.this.finish();
            }
        });
        initCropImageView();
    }

    private File saveBitmapToFile(Bitmap croppedImage) {
        try {
            // Named by the current time in milliseconds plus .jpeg, so two crops saved within the
            // same millisecond would write to the same file.
            File photoFile = new File(getCacheDir(), String.valueOf(System.currentTimeMillis()) + ".jpeg");
            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
            try {
                // Quality 100 is the highest JPEG setting, favoring fidelity over file size.
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (Throwable cause) {
                // On failure, closeFinally closes the stream, attaching any close error to the
                // original as suppressed, and the original is rethrown.
                try {
                    throw cause;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, cause);
                }
            }
            CloseableKt.closeFinally(fileOutputStream, null);

            return photoFile;
        } catch (Throwable thrown) {
            // Checked I/O errors, such as a failed open, leave here undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry point the anonymous completion listener calls to reach the private
     * handleCropResult.
     */
    public static final void deliverCropResult(ImageCropActivity activity, CropImageView.CropResult result) {
        activity.handleCropResult(result);
    }

    private void handleCropResult(CropImageView.CropResult cropResult) {
        // The cropped bitmap is written to a cache file whose file URI becomes the cropped result.
        Uri croppedImageUri = Uri.fromFile(saveBitmapToFile(cropResult.getBitmap()));

        Intent backToUserPicturesEditFragmentIntent = new Intent();
        backToUserPicturesEditFragmentIntent.putExtra("EXTRA_CROPPED_IMAGE", croppedImageUri.toString());
        backToUserPicturesEditFragmentIntent.putExtra("EXTRA_ORIGINAL_IMAGE", cropResult.getOriginalUri().toString());
        // -1 is RESULT_OK; parseResult expects both extras set here.
        setResult(-1, backToUserPicturesEditFragmentIntent);
        finish();
    }

    private void initCropImageView() {
        // Uri.parse throws on a null string, so the activity needs the EXTRA_IMAGE_URI extra that
        // Launcher.start sets.
        Uri imageToCropUri = Uri.parse(getIntent().getStringExtra("EXTRA_IMAGE_URI"));
        CropImageView cropImageFragment = (CropImageView) findViewCached(ViewIds.cropImageView);
        cropImageFragment.setImageUriAsync(imageToCropUri);
        // Registered during onCreate, before any Done tap can request a crop.
        cropImageFragment.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public final void onCropImageComplete(CropImageView view, CropImageView.CropResult resultUri) {
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(resultUri, "cropResult");
                ImageCropActivity.deliverCropResult(ImageCropActivity.this, resultUri);
            }
        });
    }

    /**
     * Lazy id-to-view cache: made on first call, and each miss falls back to findViewById and is
     * stored.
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

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws if either extra is missing, so call it only with data from a RESULT_OK return.
         */
        public final CropResult parseResult(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            String croppedImage = intent.getStringExtra("EXTRA_CROPPED_IMAGE");
            String originalImage = intent.getStringExtra("EXTRA_ORIGINAL_IMAGE");
            Intrinsics.checkNotNullExpressionValue((Object) originalImage, "original");
            Intrinsics.checkNotNullExpressionValue((Object) croppedImage, "croppedImage");
            return new CropResult(originalImage, croppedImage);
        }

        /**
         * Started from the fragment so the result returns to that fragment's onActivityResult with
         * requestCode.
         */
        public final void start(Fragment callerFragment, Uri imageUri, int requestCode) {
            Intrinsics.checkNotNullParameter(callerFragment, "fragment");
            Intrinsics.checkNotNullParameter(imageUri, "imageUri");

            Intent goToImageCropperIntent = new Intent(callerFragment.getActivity(), ImageCropActivity.class);

            goToImageCropperIntent.putExtra("EXTRA_IMAGE_URI", imageUri.toString());
            callerFragment.startActivityForResult(goToImageCropperIntent, requestCode);
        }
    }
}
