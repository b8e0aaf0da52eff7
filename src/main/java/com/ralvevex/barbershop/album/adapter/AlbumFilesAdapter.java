/*
 * Shows album files as preview tiles, each optionally given its own layout parameters.
 * setAlbumFiles checks a parallel list of sizes and stores it. It then replaces the internal file
 * list and reports the change as removal of all old rows followed by insertion of all new ones.
 * onBindViewHolder pairs the file and the size at the same position. Holders are inflated from the
 * gallery screen factory's photo item layout and receive the image loader and the click callback.
 */
package com.ralvevex.barbershop.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.album.holder.AlbumPreviewViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumFilesAdapter extends RecyclerView.Adapter<AlbumPreviewViewHolder> {

    private final MenuController menuController;
    private final Function1<Integer, Unit> onItemClickListener;
    private final List<AlbumFile> albumFiles;

    /**
     * Either null, in which case holders are bound with null layout params, or a list whose size
     * matched the files when it was set, so the lookup in onBindViewHolder stays in range.
     */
    private List<? extends ViewGroup.LayoutParams> itemSizes;

    public AlbumFilesAdapter(MenuController menuController, Function1<? super Integer, Unit> onItemClickListener) {
        this.menuController = menuController;
        this.onItemClickListener = (Function1<Integer, Unit>) onItemClickListener;
        albumFiles = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(AlbumPreviewViewHolder holder, int position) {
        AlbumFile albumFile = albumFiles.get(position);
        ViewGroup.LayoutParams layoutParams = itemSizes != null ? itemSizes.get(position) : null;
        holder.bind(albumFile, layoutParams);
    }

    public final void setAlbumFiles(List<AlbumFile> albumFiles,
                                    List<? extends ViewGroup.LayoutParams> itemSizes) {
        // Runs before any state changes, so a size mismatch throws while the current files and
        // sizes are left untouched.
        validateItemSizes(albumFiles, itemSizes);
        this.itemSizes = itemSizes;

        List<AlbumFile> buffer = this.albumFiles;
        int prevCount = buffer.size();
        buffer.clear();
        buffer.addAll(albumFiles);
        // prevCount is read before clearing. For example, 5 old files and 3 new ones produce a
        // removal of positions 0 to 4, then an insertion of positions 0 to 2.
        notifyItemRangeRemoved(0, prevCount);
        notifyItemRangeInserted(0, albumFiles.size());
    }

    private void validateItemSizes(List<AlbumFile> albumFiles,
                                   List<? extends ViewGroup.LayoutParams> itemSizes) {
        if (itemSizes != null) {
            // The check applies only when sizes are given; 4 files with 3 sizes throws
            // IllegalArgumentException.
            boolean sizesHaveRightSize = albumFiles.size() == itemSizes.size();
            if (!sizesHaveRightSize) {
                String errorMsg = "itemSizes.size=" + itemSizes.size() +
                        " must be the same as albumFiles.size=" + albumFiles.size();
                throw new IllegalArgumentException(errorMsg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return albumFiles.size();
    }

    @Override
    public long getItemId(int position) {
        return albumFiles.get(position).getId();
    }

    @Override
    public AlbumPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(menuController.getGalleryScreenFactory().getPhotoItemLayout(), parent, false);
        return new AlbumPreviewViewHolder(root, menuController.getImageLoader(), onItemClickListener);
    }
}
