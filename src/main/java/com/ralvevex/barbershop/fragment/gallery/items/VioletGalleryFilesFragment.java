/*
 * Violet-styled variant of the gallery files screen, shown as a two-column grid with a gradient
 * toolbar. It overrides recycler setup to clear the background and hide the vertical scroll bar.
 * It also adds top and bottom spacing that use the same card margin.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.recycler.decoration.BottomSpacingDecoration;
import com.ralvevex.barbershop.recycler.decoration.TopSpacingDecoration;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import java.util.HashMap;

public final class VioletGalleryFilesFragment extends BaseGalleryFilesFragment {

    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gallery_items_violet;
    }

    @Override
    public void initViews() {
        ToolbarStyler.setupGradientToolbar(this.getMenuController(), this.getToolbar());
    }

    @Override
    protected void setupRecycler(RecyclerViewWithEmptyPlaceholder recycler) {
        // Color 0 is fully transparent, so whatever lies behind the recycler shows through around
        // the cards.
        recycler.setBackgroundColor(0);
        // The top and bottom decorations both use the item_file_violet_card_margin dimension,
        // which getDimension returns in pixels and the cast truncates to a whole number.
        recycler.addItemDecoration(new TopSpacingDecoration((int) recycler.getResources().getDimension(R.dimen.item_file_violet_card_margin)));
        recycler.addItemDecoration(new BottomSpacingDecoration((int) recycler.getResources().getDimension(R.dimen.item_file_violet_card_margin)));
        recycler.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(RecyclerViewWithEmptyPlaceholder recycler) {
        // Two spans, so each file card takes half the grid's width.
        return new GridLayoutManager(recycler.getContext(), 2);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {
        public final VioletGalleryFilesFragment newInstance(Album album) {
            VioletGalleryFilesFragment fragment = new VioletGalleryFilesFragment();
            fragment.setArguments(fragment.createArgs(album));
            return fragment;
        }

        private Companion() {
        }
    }
}
