/*
 * Shows one gallery image full screen in a zoomable view. The companion's newInstance puts the
 * image link in the arguments under IMAGE_LINK_EXTRA. onCreate reads it back into imageLink, and
 * onAttach keeps the host activity as an ActivityComponent. onViewCreated then asks that
 * component's ImageLoader to load the link into the touch image, with a black placeholder. Views
 * are found through a per-fragment id cache that is emptied in onDestroyView, and when the page is
 * no longer visible to the user its zoom is reset.
 */
package com.ralvevex.barbershop.fragment.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.view.TouchImageView;

import java.util.HashMap;
import timber.log.Timber;

public final class FullscreenGalleryImageFragment extends Fragment {

    public static final Companion companion = new Companion();
    /**
     * Link to load. It is never null after onCreate and is an empty string when no argument was
     * given.
     */
    private String imageLink;
    /**
     * Host activity, set in onAttach. The fragment lifecycle runs onAttach before onViewCreated,
     * which reads the image loader from it.
     */
    private ActivityComponent baseContract;
    // Views already looked up by id
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view hierarchy being destroyed, so clearing the cache stops a
        // recreated view from getting stale references.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fullscreen_image_item, container, false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        ContextKt.castContext(context, ActivityComponent.class);
        // This cast throws ClassCastException if the host activity does not implement
        // ActivityComponent.
        this.baseContract = (ActivityComponent) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader imageLoader = this.baseContract.getImageLoader();
        TouchImageView touchImage = (TouchImageView) this.findViewCached(ViewIds.touchImage);
        imageLoader.loadImage(this.imageLink, R.drawable.image_placeholder_black, touchImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            link = arguments.getString("IMAGE_LINK_EXTRA");
        } else {
            link = null;
        }

        // A missing bundle and a missing key both end up as an empty string, so the loader is
        // never handed null.
        if (link == null) {
            link = "";
        }

        this.imageLink = link;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Finds a view under getView() once per id and remembers it. A null from findViewById is
     * stored, but it reads back as null, so the lookup is simply repeated next time. Before the
     * view exists, or after it is gone, getView() is null and the method returns null without
     * touching the cache.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint, isVisibleToUser " + isVisibleToUser + ", touchImage " + (TouchImageView) this.findViewCached(ViewIds.touchImage), new Object[0]);
        // This hint can arrive before the view exists, so the touch image may be null. Only a
        // hidden page gets its zoom reset, so an image that was swiped away shows unzoomed when it
        // comes back.
        if (!isVisibleToUser) {
            TouchImageView touchImage = (TouchImageView) this.findViewCached(ViewIds.touchImage);
            if (touchImage != null) {
                touchImage.resetZoom();
            }
        }

    }

    public static final class Companion {
        /**
         * The link goes through the arguments bundle so that it survives when the fragment is
         * re-created.
         */
        public final FullscreenGalleryImageFragment newInstance(String imageLink) {
            FullscreenGalleryImageFragment fragment = new FullscreenGalleryImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("IMAGE_LINK_EXTRA", imageLink);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }
}
