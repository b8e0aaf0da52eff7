/*
 * Gallery pager fragment that inflates fragment_gallery_item_pager_violet and wires the layout's
 * close button to close the current screen through the menu controller. The button is read through
 * a read-only delegate from FragmentExtensionsKt.view, and the KProperty describing it is built
 * once in the static initializer and passed on each access. Like the other pagers it caches view
 * lookups by id in a map that onDestroyView clears, and is created through a factory that packs
 * items and start index into arguments.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class GalleryPagerFragmentViolet extends BaseGalleryPagerFragment {
    public static final Factory factory = new Factory(null);
    private HashMap viewCache;
    private final ReadOnlyProperty closeBtnDelegate = FragmentExtensionsKt.view(this, R.id.closeButton);
    /**
     * Property descriptors handed to the delegates; index 0 is closeBtn, filled in by the static
     * block.
     */
    static final KProperty[] delegatedProperties;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Rejects a null list, then stores the list and start index i as arguments through the
         * base class's createArguments.
         */
        public final GalleryPagerFragmentViolet newInstance(List<AlbumFile> list, int i) {
            Intrinsics.checkParameterIsNotNull(list, "items");
            GalleryPagerFragmentViolet galleryPagerFragmentViolet = new GalleryPagerFragmentViolet();
            galleryPagerFragmentViolet.setArguments(Companion.createArguments(list, i));
            return galleryPagerFragmentViolet;
        }
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gallery_item_pager_violet;
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private final View getCloseBtn() {
        // Relies on delegatedProperties being filled by the static initializer, which runs when
        // the class loads, before any instance exists.
        return (View) this.closeBtnDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void updateToolbar() {
        // Each call sets a fresh listener that replaces the previous one, so repeated calls leave
        // one handler on the button.
        getCloseBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GalleryPagerFragmentViolet.this.getMenuController().getMenuView().closeScreen();
            }
        });
    }

    static {
        PropertyReference1Impl closeBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GalleryPagerFragmentViolet.class), "closeBtn", "getCloseBtn()Landroid/view/View;");
        Reflection.property1(closeBtnProperty);
        delegatedProperties = new KProperty[]{closeBtnProperty};
    }
}
