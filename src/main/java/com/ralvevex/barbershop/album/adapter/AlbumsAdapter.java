/*
 * Keeps a list of albums for a RecyclerView that is either replaced or extended page by page.
 * Album tiles are inflated from the album item layout of the gallery screen factory, which is read
 * once in the constructor. updateAlbums is the only way entries enter the list, and every call
 * redraws the whole list.
 */
package com.ralvevex.barbershop.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.factory.base.GalleryScreenFactory;
import com.ralvevex.barbershop.album.holder.AlbumViewHolder;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class AlbumsAdapter extends RecyclerView.Adapter<AlbumViewHolder> {

    private final MenuController menuController;
    private final List<Album> albums;
    private final GalleryScreenFactory template;

    public AlbumsAdapter(MenuController menuController) {
        this.menuController = menuController;
        this.albums = new ArrayList<>();
        this.template = menuController.getGalleryScreenFactory();
    }

    /**
     * With isLoadMore false the old albums are dropped first, so the call acts as a reset. With
     * true, 20 existing albums plus 10 new give 30 rows. Returns the adapter's own live list, not
     * a copy.
     */
    public final List<Album> updateAlbums(List<Album> albumsToAppend, boolean isLoadMore) {
        List<Album> albumsBuffer = albums;
        if (!isLoadMore) {
            albumsBuffer.clear();
        }

        albumsBuffer.addAll(albumsToAppend);
        notifyDataSetChanged();
        return albumsBuffer;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        holder.bind(album);
    }

    public final boolean isEmpty() {
        return CollectionExtensionsKt.isNullOrEmpty(albums);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(template.getAlbumItemLayout(), parent, false);
        return new AlbumViewHolder(root, menuController);
    }
}
