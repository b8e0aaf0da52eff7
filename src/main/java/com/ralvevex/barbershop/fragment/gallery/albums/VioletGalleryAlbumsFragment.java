/*
 * Violet-styled variant of the gallery albums screen. It supplies its layout and styles a gradient
 * toolbar. After the base fragment's view setup, it adds top spacing to the album list.
 */
package com.ralvevex.barbershop.fragment.gallery.albums;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.recycler.decoration.TopSpacingDecoration;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;

public final class VioletGalleryAlbumsFragment extends BaseGalleryAlbumsFragment {

    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first, so the base fragment has finished its view setup before getRecycler()
        // is used.
        super.onViewCreated(view, savedInstanceState);
        // getDimension returns pixels as a float. The cast truncates it to a whole pixel count for
        // the decoration.
        int margin = (int) this.getResources().getDimension(R.dimen.item_album_violet_card_margin);
        this.getRecycler().addItemDecoration(new TopSpacingDecoration(margin));
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery_albums_violet;
    }

    @Override
    public void initViews() {
        ToolbarStyler.setupGradientToolbar(this.getMenuController(), this.getToolbar());
    }

    public static final class Companion {
        public final VioletGalleryAlbumsFragment newInstance() {
            return new VioletGalleryAlbumsFragment();
        }

        private Companion() {
        }
    }
}
