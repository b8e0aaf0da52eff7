/*
 * Contract, tied to a resource scope, for requesting file pagination info and file pages, reading
 * the screen title, and building layout params for a given count of items of a given width.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

import java.util.List;

public abstract class GalleryFilesController extends ResourceScope {
    public abstract void requestFilesPaginationInfo(Integer var1, Integer var2, boolean var3);

    public abstract void requestFilesPage(Integer var1, Integer var2, Integer var3, boolean var4);

    public abstract String getTitle();

    public abstract List<ViewGroup.LayoutParams> createItemLayoutParams(Resources resources, int count, int itemWidth);
}
