/*
 * Gallery pager fragment built on fragment_gallery_item_pager that caches views found by id in a
 * map created on first use. The static factory is the entry point: it rejects a null item list and
 * stores the items and start index as arguments. Because onDestroyView clears the map, lookups
 * after the view is rebuilt search the new hierarchy.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.media.album.AlbumFile;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryPagerFragmentSubstance extends BaseGalleryPagerFragment {

    public static final GalleryPagerFragmentSubstance.Factory factory = new GalleryPagerFragmentSubstance.Factory((DefaultConstructorMarker)null);
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gallery_item_pager;
    }

    public View findCachedView(int viewId) {
        // Lazy creation keeps fragments that never look up a view from allocating the map.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(viewId);
        if (view == null) {
            // Before the view exists or after it is gone, getView gives null, and so does this
            // method, without touching the cache.
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            // A null result from findViewById is stored too, which still counts as a miss on the
            // next call.
            viewCache.put(viewId, view);
        }

        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final GalleryPagerFragmentSubstance newInstance(List<AlbumFile> items, int startIndex) {
            Intrinsics.checkParameterIsNotNull(items, "items");
            GalleryPagerFragmentSubstance fr = new GalleryPagerFragmentSubstance();
            fr.setArguments(Companion.createArguments(items, startIndex));
            return fr;
        }
    }
}
