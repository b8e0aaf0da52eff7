/*
 * Substance-styled variant of the gallery files screen, shown as a three-column grid. It gives the
 * base fragment its layout, and initViews styles the substance toolbar together with the regular
 * toolbar. The substance toolbar comes from a view delegate bound to R.id.substance_toolbar, read
 * with the property metadata that the static block builds. newInstance puts the album into the
 * arguments through the base class's createArgs.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SubstanceGalleryFilesFragment extends BaseGalleryFilesFragment {

    public static final Companion Companion;
    /**
     * Delegate that supplies the substance toolbar found by R.id.substance_toolbar in this
     * fragment.
     */
    private final kotlin.properties.ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);
    private HashMap viewCache;
    /**
     * Index 0 holds the metadata for substanceToolbar and is passed with every delegate read.
     */
    static final KProperty[] delegatedProperties;

    // Property metadata handed to the substance toolbar delegate
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceGalleryFilesFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        properties[0] = substanceToolbarProperty;
        delegatedProperties = properties;
        Companion = new Companion();
    }

    private final SubstanceToolbarLayout getSubstanceToolbar() {
        // delegatedProperties[0] is already filled by the static block before any instance exists.
        return (SubstanceToolbarLayout) this.substanceToolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gallery_items_substance;
    }

    @Override
    public void initViews() {
        // The substance toolbar is read through the view delegate, so this step relies on the
        // fragment's view being in place.
        ToolbarStyler.setupSubstanceToolbar(this.getMenuController(), this.getSubstanceToolbar(), this.getToolbar());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(RecyclerViewWithEmptyPlaceholder recycler) {
        // Three equal spans; the layout manager is built with the recycler's own context.
        return new GridLayoutManager(recycler.getContext(), 3);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {
        public final SubstanceGalleryFilesFragment newInstance(Album album) {
            SubstanceGalleryFilesFragment fragment = new SubstanceGalleryFilesFragment();
            // The album travels in the arguments bundle so that it survives when the fragment is
            // re-created.
            fragment.setArguments(fragment.createArgs(album));
            return fragment;
        }

        private Companion() {
        }
    }
}
