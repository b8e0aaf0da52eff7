/*
 * Shows one image full screen in a zoomable TouchImageView. Companion.start puts the image URL
 * under the IMAGE_NAME key and launches with a shared-element transition; onCreate reads the same
 * key, shows a black placeholder when it is missing or empty, and otherwise has the image loader
 * fetch the URL with that placeholder. The back button finishes the activity.
 */
package com.ralvevex.barbershop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.view.TouchImageView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenImageActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Single key read by both start and onCreate through getImageNameExtra, so the two always
     * agree on it.
     */
    private static String imageNameExtra = "IMAGE_NAME";
    private HashMap viewCache;

    public static final String getImageNameExtra() {
        return imageNameExtra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);

        findViewCached(ViewIds.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FullscreenImageActivity.this.finish();
            }
        });

        String imageUrl = getIntent().getStringExtra(imageNameExtra);

        // Both cases show the placeholder and skip the image loader entirely.
        if (imageUrl == null || imageUrl.length() == 0) {
            TouchImageView touchImageView = (TouchImageView) findViewCached(ViewIds.touchImageView);
            touchImageView.setImageResource(R.drawable.image_placeholder_black);
        } else {
            ImageLoader imageLoader = getImageLoader();
            TouchImageView imageView = (TouchImageView) findViewCached(ViewIds.touchImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "touchImageView");
            // 24 marks the two trailing null arguments as defaulted
            ImageLoader.DefaultImpls.loadImage(imageLoader, imageView, imageUrl, R.drawable.image_placeholder_black, null, null, 24, null);
        }
    }

    /**
     * Lazy id-to-view cache: the map is made on first call, and each miss falls back to
     * findViewById and is stored.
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only a null imageUrl is rejected here; an empty one is accepted and later shown as the
         * placeholder.
         */
        public final void start(Activity activity, ImageView sharedImageView, String imageUrl) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(sharedImageView, "sharedImage");
            Intrinsics.checkNotNullParameter(imageUrl, "imageName");
            Intent imageToFullscreenIntent = new Intent(activity, FullscreenImageActivity.class);
            imageToFullscreenIntent.putExtra(FullscreenImageActivity.getImageNameExtra(), imageUrl);
            // Transition name comes from transition_name_photo, the same resource the video player
            // launcher uses.
            ActivityOptionsCompat ob = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImageView,
                    activity.getString(R.string.transition_name_photo));
            Intrinsics.checkNotNullExpressionValue(ob, "ActivityOptionsCompat.ma\u2026name_photo)\n            )");
            // The options bundle carries the shared-element animation to the started activity.
            activity.startActivity(imageToFullscreenIntent, ob.toBundle());
        }
    }
}
