/*
 * Substance-styled variant of the gallery albums screen. It gives the base fragment its layout,
 * and initViews styles the substance toolbar together with the regular toolbar. The substance
 * toolbar comes from a view delegate bound to R.id.substance_toolbar. That delegate is read with
 * the property metadata built in the static block.
 */
package com.ralvevex.barbershop.fragment.gallery.albums;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SubstanceGalleryAlbumsFragment extends BaseGalleryAlbumsFragment {

    public static final Companion Companion;
    /**
     * Delegate that supplies the substance toolbar found by R.id.substance_toolbar in this
     * fragment.
     */
    private final kotlin.properties.ReadOnlyProperty substanceToolbarDelegate = FragmentExtensionsKt.view(this, R.id.substance_toolbar);
    private HashMap viewCache;
    /**
     * Single-entry metadata array; index 0 describes substanceToolbar and is passed with every
     * delegate read.
     */
    static final KProperty[] delegatedProperties;

    // Property metadata handed to the substance toolbar delegate
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl substanceToolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceGalleryAlbumsFragment.class), "substanceToolbar",
                "getSubstanceToolbar()Lcom/ralvevex/barbershop/view/substance/SubstanceToolbarLayout;");
        Reflection.property1(substanceToolbarProperty);
        properties[0] = substanceToolbarProperty;
        delegatedProperties = properties;
        Companion = new Companion();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        return R.layout.fragment_gallery_albums_substance;
    }

    @Override
    public void initViews() {
        // Reads the substance toolbar through the view delegate, so it relies on the fragment's
        // view being in place when initViews runs.
        ToolbarStyler.setupSubstanceToolbar(this.getMenuController(), this.getSubstanceToolbar(), this.getToolbar());
    }

    public final SubstanceToolbarLayout getSubstanceToolbar() {
        // delegatedProperties[0] is always set here, because the static block fills it before any
        // instance can exist.
        return (SubstanceToolbarLayout) this.substanceToolbarDelegate.getValue(this, delegatedProperties[0]);
    }

    public static final class Companion {
        public final SubstanceGalleryAlbumsFragment newInstance() {
            return new SubstanceGalleryAlbumsFragment();
        }

        private Companion() {
        }
    }
}
