/*
 * Backs a scrolling media strip for server attachments and tracks one selected position, which
 * each holder receives as a highlight flag. setImages loads at least two attachments, and
 * setSelectedPosition moves the highlight and redraws. setMenuController should be called before
 * rows are bound because the controller is passed to each holder. Videos show their thumbnail and
 * other attachments show their file name.
 */
package com.ralvevex.barbershop.characteristic.ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.attachment2.ServerAttachmentKt;
import com.ralvevex.barbershop.characteristic.holder.product.MediaViewHolder;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class GalleryScrollAdapter extends RecyclerView.Adapter<MediaViewHolder> {

    private final ArrayList<ServerAttachment> attachments;
    private final int layoutType;
    private MenuController menuController;

    /**
     * This starts at 0, so the first item is highlighted until another position is chosen.
     */
    private int selectedPosition;

    public GalleryScrollAdapter(int mediaLayoutType) {
        attachments = new ArrayList<>();
        layoutType = mediaLayoutType;
    }

    public void clearSelection() {
        // This does not notify the adapter, so rows show the reset only when they are next bound.
        selectedPosition = 0;
    }

    public void setSelectedPosition(int position) {
        // Setting the same position again skips the redraw.
        if (selectedPosition != position) {
            notifyDataSetChanged();
            selectedPosition = position;
        }
    }

    public void setMenuController(MenuController menuController) {
        this.menuController = menuController;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        ServerAttachment attachment = attachments.get(position);
        String image = ServerAttachmentKt.isVideo(attachment) ? attachment.getThumbnail() : attachment.getFileName();
        holder.bind(position, image, menuController, layoutType, attachments, selectedPosition == position);
    }

    public void setImages(List<ServerAttachment> images) {
        // An empty list or a single image is rejected; for example, a one-item list has size 1,
        // fails the size <= 1 check and throws.
        if (images == null || images.size() <= 1) {
            throw new IllegalArgumentException("images must be not null and more than 1");
        }

        attachments.clear();
        attachments.addAll(images);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(ViewGroupExtensionsKt.inflate(parent, R.layout.item_gallery_scroll));
    }

}
