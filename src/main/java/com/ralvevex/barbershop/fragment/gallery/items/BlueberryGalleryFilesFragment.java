/*
 * Blueberry-styled variant of the gallery files screen, laid out as a three-column vertical
 * staggered grid. It keeps one list of item layout params that grows with the file list.
 * getLayoutParams asks the presenter for params only for files not yet covered, each sized from a
 * third of the screen width. It starts the list over when the file list has shrunk.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BlueberryGalleryFilesFragment extends BaseGalleryFilesFragment {

    public static final Companion Companion = new Companion();
    /**
     * Item width in pixels, computed once on first read. That first read needs the fragment to be
     * attached to an activity.
     */
    private final kotlin.Lazy<Integer> itemWidthDelegate;
    private HashMap viewCache;
    /**
     * One layout param per file, in order. The same list is returned on every call and only
     * extended, so params already created are kept.
     */
    private final List<ViewGroup.LayoutParams> itemLayoutParams;

    private final int itemWidth() {
        kotlin.Lazy<Integer> delegate = this.itemWidthDelegate;
        return ((Number) delegate.getValue()).intValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gallery_items_blueberry;
    }

    @Override
    public void initViews() {
        ToolbarStyler.setupBasicToolbar(this.getMenuController(), this.getToolbar());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(RecyclerViewWithEmptyPlaceholder recycler) {
        // Three spans; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        return new StaggeredGridLayoutManager(3, 1);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public List<ViewGroup.LayoutParams> getLayoutParams() {
        // When there are fewer files than params, for example after a refresh, the list is rebuilt
        // from scratch. Example: with 10 params and 4 files, the list is cleared and 4 new params
        // are requested. With 10 params and 15 files, the 10 are kept and 5 more are requested.
        if (this.getFiles().size() - this.itemLayoutParams.size() < 0) {
            this.itemLayoutParams.clear();
        }

        List<ViewGroup.LayoutParams> params = this.itemLayoutParams;
        GalleryFilesController presenter = this.getPresenter();
        Resources resources = this.getResources();
        params.addAll(presenter.createItemLayoutParams(resources, this.getFiles().size() - this.itemLayoutParams.size(), this.itemWidth()));
        return this.itemLayoutParams;
    }

    public BlueberryGalleryFilesFragment() {
        // A third of the screen width, computed on first use
        this.itemWidthDelegate = kotlin.LazyKt.lazy(() -> {
            FragmentActivity activity = BlueberryGalleryFilesFragment.this.getActivity();
            if (activity == null) {
                // Reading the width while detached throws, since the screen width needs an
                // activity.
                throw new NullPointerException();
            }

            return ActivityKt.getScreenWidth(activity) / 3;
        });
        this.itemLayoutParams = new ArrayList<>();
    }

    public static final class Companion {
        public final BlueberryGalleryFilesFragment newInstance(Album album) {
            BlueberryGalleryFilesFragment fragment = new BlueberryGalleryFilesFragment();
            fragment.setArguments(fragment.createArgs(album));
            return fragment;
        }

        private Companion() {
        }
    }
}
