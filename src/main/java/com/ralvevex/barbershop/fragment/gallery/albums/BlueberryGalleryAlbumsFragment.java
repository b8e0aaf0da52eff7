/*
 * Blueberry-styled variant of the gallery albums screen. It supplies the album layout to the base
 * fragment and, in initViews, styles a basic toolbar from the menu controller.
 */
package com.ralvevex.barbershop.fragment.gallery.albums;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;

public final class BlueberryGalleryAlbumsFragment extends BaseGalleryAlbumsFragment {

    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties this fragment's view cache after the base class has finished its own view
        // teardown.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery_albums_blueberry;
    }

    @Override
    public void initViews() {
        ToolbarStyler.setupBasicToolbar(this.getMenuController(), this.getToolbar());
    }

    public static final class Companion {
        public final BlueberryGalleryAlbumsFragment newInstance() {
            return new BlueberryGalleryAlbumsFragment();
        }

        private Companion() {
        }
    }
}
