/*
 * Shows one media page per album file. setItems replaces the whole content and redraws every row.
 * Each page is inflated from the gallery pager item layout and gets the menu controller plus two
 * boolean callbacks, one for zoom and one for image loading, passed unchanged to every holder.
 */
package com.ralvevex.barbershop.album.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.album.holder.MediaViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryAdapter extends RecyclerView.Adapter<MediaViewHolder> {

    private final MenuController menuController;
    private final List<AlbumFile> items;
    private final Function1<Boolean, Unit> onImageZoomListener;
    private final Function1<Boolean, Unit> onImageLoadedListener;

    public GalleryAdapter(MenuController menuController, Function1<? super Boolean, Unit> onImageZoomListener,
                          Function1<? super Boolean, Unit> onImageLoadedListener) {
        this.menuController = menuController;
        // The casts narrow the wildcard callback types to Function1<Boolean, Unit> so the same
        // instances can be stored and handed to each MediaViewHolder.
        this.onImageZoomListener = (Function1<Boolean, Unit>) onImageZoomListener;
        this.onImageLoadedListener = (Function1<Boolean, Unit>) onImageLoadedListener;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        AlbumFile albumFile = items.get(position);
        holder.bind(albumFile);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to newItems do not alter
     * what is shown. An empty list clears the view.
     */
    public final void setItems(List<AlbumFile> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_gallery_pager), menuController,
                onImageZoomListener, onImageLoadedListener);
    }
}
