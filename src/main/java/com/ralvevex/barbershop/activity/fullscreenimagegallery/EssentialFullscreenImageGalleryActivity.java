/*
 * Concrete gallery screen using the essential layout. It inherits all paging, transition and
 * result handling from BaseFullscreenImageGalleryActivity and adds only an indicator background
 * and a second back-button hook, with a Companion that fixes the target class in the Intent.
 */
package com.ralvevex.barbershop.activity.fullscreenimagegallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EssentialFullscreenImageGalleryActivity extends BaseFullscreenImageGalleryActivity implements ViewPager.OnPageChangeListener {

    public static final Companion companion = new Companion(null);

    @Override
    protected int getSessionComponent() {
        return R.layout.activity_fullscreen_image_gallery_essential;
    }

    /**
     * Cache of views by id, created on first use.
     */
    private HashMap viewCache;

    /**
     * Looks up each id once with findViewById and keeps the result; a null lookup is stored too
     * but tried again on the next call, since get returns null for it.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onPagerAdapterSet(PagerAdapter pagerAdapter) {
        // Shows the dim background behind the page indicator and wires the layout's back button;
        // both click paths end in onBackPressed.
        Intrinsics.checkNotNullParameter(pagerAdapter, "pagerAdapter");
        View dimIndicatorBackground = findCachedView(ViewIds.dimIndicatorBackground);
        Intrinsics.checkNotNullExpressionValue(dimIndicatorBackground, "dimIndicatorBackground");
        // When called from setupViewPager the file count is already above one, so the background
        // is made visible there.
        ViewKt.visibleIf(dimIndicatorBackground, getFileCount() > 1, 0, null, null, 14, null);

        ((ImageView) findCachedView(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EssentialFullscreenImageGalleryActivity.this.onBackPressed();
            }
        });
    }


    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */Companion(DefaultConstructorMarker g2) {
            this();
        }

        /**
         * Supplies this class to the base factory, so the Intent opens this screen with
         * FILES_EXTRA and POSITION_EXTRA set.
         */
        public final Intent createIntent(Context context, List<GeekFile> files, int position) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(files, "files");
            return BaseFullscreenImageGalleryActivity.companion.createIntent(context, files, position, EssentialFullscreenImageGalleryActivity.class);
        }
    }

}
