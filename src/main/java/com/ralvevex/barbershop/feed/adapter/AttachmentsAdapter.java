/*
 * Shows the attachments of a feed post as tiles. Each tile is inflated from the feed layout of the
 * feed screen factory and wired to crop and delete callbacks. The adapter keeps the caller's list
 * itself, not a copy, and getItemCount and onBindViewHolder read it directly. The caller must
 * therefore notify the adapter after changing that list. The two nested interfaces define the
 * callbacks each holder receives.
 */
package com.ralvevex.barbershop.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment.Attachment;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.ralvevex.barbershop.feed.holder.AttachmentHolder;

import java.util.List;

public final class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentHolder> {

    private final List<Attachment> attachments;
    private final MenuController menuController;
    private final OnAttachmentCropClickedListener onAttachmentCropClickedListener;
    private final OnAttachmentDeleteClickedListener onAttachmentDeleteClickedListener;

    public AttachmentsAdapter(List<Attachment> attachments,
                              MenuController menuController,
                              OnAttachmentCropClickedListener onAttachmentCropClickedListener,
                              OnAttachmentDeleteClickedListener onAttachmentDeleteClickedListener) {
        this.attachments = attachments;
        this.menuController = menuController;
        this.onAttachmentCropClickedListener = onAttachmentCropClickedListener;
        this.onAttachmentDeleteClickedListener = onAttachmentDeleteClickedListener;
    }

    @Override
    public void onBindViewHolder(AttachmentHolder holder, int position) {
        holder.bind(attachments.get(position));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    /**
     * Despite its name, the second parameter is the view type. It is not used, so every row gets
     * the same layout and the same holder class.
     */
    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int position) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(menuController.getFeedScreenFactory().getFeedLayoutId(), parent, false);
        return new AttachmentHolder(root, menuController, onAttachmentCropClickedListener,
                onAttachmentDeleteClickedListener);
    }

    /**
     * Receives the AttachedFile to crop, whereas the delete callback receives the Attachment
     * itself.
     */
    public interface OnAttachmentCropClickedListener {
        void onCropClicked(AttachedFile file);
    }

    public interface OnAttachmentDeleteClickedListener {
        void onDeleteClicked(Attachment attachment);
    }
}
