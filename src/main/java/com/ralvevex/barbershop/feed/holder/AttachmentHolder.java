/*
 * Binds one attachment tile in an attachments list, drawing either a file still on the device or
 * one already on the server. The constructor looks up every child view once and wires the remove
 * button through the feed screen factory. bind then takes the local branch when present, else the
 * server branch, and each branch sets the preview image, the video marker, the crop button and the
 * upload overlays. Crop and delete taps go back to the two listeners given at construction,
 * carrying the bound file or the whole attachment.
 */
package com.ralvevex.barbershop.feed.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment.Attachment;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFileKt;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.feed.adapter.AttachmentsAdapter.OnAttachmentCropClickedListener;
import com.ralvevex.barbershop.feed.adapter.AttachmentsAdapter.OnAttachmentDeleteClickedListener;
import com.ralvevex.barbershop.util.VideoBitmapUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AttachmentHolder extends RecyclerView.ViewHolder {
    /**
     * Supplies the image loader for server attachments and the feed screen factory used once in
     * the constructor.
     */
    @NotNull
    private final MenuController menuController;
    private final ImageView imageView;
    private final FrameLayout removeButton;
    private final ImageView removeIcon;
    private final View videoMarkerArea;
    private final View progressBarArea;
    private final View uploadDoneOverlay;
    private final View cropButton;
    /**
     * Crop taps arrive only for local non-video files, while delete taps arrive for any bound
     * attachment.
     */
    private final OnAttachmentCropClickedListener cropListener;
    private final OnAttachmentDeleteClickedListener attachmentDeleteListener;

    /**
     * Draws a file that lives on the device. Videos get a thumbnail frame extracted from the file
     * path plus the video marker, and other files are shown straight from their URI with a crop
     * action. The crop button is GONE for videos and VISIBLE otherwise, so its click listener is
     * only set in the branch where it can be tapped.
     */
    private final void bindAttachedFile(AttachedFile file) {
        this.cropButton.setVisibility(file.getType() == AttachmentType.VIDEO ? 8 : 0);
        if (file.getType() == AttachmentType.VIDEO) {
            String path = file.getFileUri().getPath();
            Bitmap bitmap = VideoBitmapUtils.extractVideoThumbnail(path == null ? "" : path);
            this.imageView.setImageBitmap(bitmap);
            this.videoMarkerArea.setVisibility(View.VISIBLE);
        } else {
            this.imageView.setImageURI(file.getFileUri());
            this.videoMarkerArea.setVisibility(View.GONE);
            this.cropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    cropListener.onCropClicked(file);
                }
            });
        }
        this.progressBarArea.setVisibility(file.isUploaded() ? 0 : 8);
        this.uploadDoneOverlay.setVisibility(AttachedFileKt.isUploadedFileExists(file) ? 0 : 8);
    }

    /**
     * Draws an attachment already on the server. No crop is offered, and the image comes through
     * the menu controller's image loader with the image placeholder drawable while it loads. The
     * upload progress is hidden and the done overlay is shown.
     */
    private final void bindServerAttachment(ServerAttachment attachment) {
        this.cropButton.setVisibility(View.GONE);
        Integer placeholder = Integer.valueOf(R.drawable.image_placeholder);
        // Videos load their thumbnail URL, while photos load the file name itself as the image
        // source.
        if (attachment.getType() == AttachmentType.VIDEO) {
            ImageLoader.DefaultImpls.downloadArtyGeekImage$default(this.menuController.getImageLoader(), this.imageView, attachment.getThumbnail(), placeholder, null, null, 24, null);
            this.videoMarkerArea.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.DefaultImpls.downloadArtyGeekImage$default(this.menuController.getImageLoader(), this.imageView, attachment.getFileName(), placeholder, null, null, 24, null);
            this.videoMarkerArea.setVisibility(View.GONE);
        }
        this.progressBarArea.setVisibility(View.GONE);
        this.uploadDoneOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * The local attachment wins when both are set, and the server one is drawn only when the local
     * one is null. When neither is set, no image or overlay is touched, so a recycled holder keeps
     * what its previous item drew. The remove listener is replaced on every call so it always
     * reports the attachment bound last.
     */
    public final void bind(@NotNull Attachment attachment) {
        Intrinsics.checkParameterIsNotNull(attachment, "attachment");
        if (attachment.getLocalAttachment() != null) {
            AttachedFile attachedFile = attachment.getLocalAttachment();
            if (attachedFile != null) {
                bindAttachedFile(attachedFile);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (attachment.getServerAttachment() != null) {
            ServerAttachment serverAttachment = attachment.getServerAttachment();
            if (serverAttachment != null) {
                bindServerAttachment(serverAttachment);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                attachmentDeleteListener.onDeleteClicked(attachment);
            }
        });
    }

    /**
     * Every child view must exist in root. Each lookup is checked, so a missing id fails at
     * construction instead of at a later bind.
     */
    public AttachmentHolder(@NotNull View root, @NotNull MenuController menuController, @NotNull OnAttachmentCropClickedListener onCropListener, @NotNull OnAttachmentDeleteClickedListener onAttachmentDeleteClickedListener) {
        super(root);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(onCropListener, "onCropListener");
        Intrinsics.checkParameterIsNotNull(onAttachmentDeleteClickedListener, "onAttachmentDeleteClickedListener");
        this.menuController = menuController;
        this.cropListener = onCropListener;
        this.attachmentDeleteListener = onAttachmentDeleteClickedListener;
        View image = root.findViewById(R.id.image);
        Intrinsics.checkExpressionValueIsNotNull(image, "root.findViewById(R.id.image)");
        this.imageView = (ImageView) image;
        View buttonRemove = root.findViewById(R.id.button_remove);
        Intrinsics.checkExpressionValueIsNotNull(buttonRemove, "root.findViewById(R.id.button_remove)");
        this.removeButton = (FrameLayout) buttonRemove;
        View iconRemove = root.findViewById(R.id.icon_remove);
        Intrinsics.checkExpressionValueIsNotNull(iconRemove, "root.findViewById(R.id.icon_remove)");
        this.removeIcon = (ImageView) iconRemove;
        View videoMarker = root.findViewById(R.id.video_marker_area);
        Intrinsics.checkExpressionValueIsNotNull(videoMarker, "root.findViewById(R.id.video_marker_area)");
        this.videoMarkerArea = videoMarker;
        View progressBar = root.findViewById(R.id.progress_bar_area);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "root.findViewById(R.id.progress_bar_area)");
        this.progressBarArea = progressBar;
        View uploadDone = root.findViewById(R.id.upload_done_overlay);
        Intrinsics.checkExpressionValueIsNotNull(uploadDone, "root.findViewById(R.id.upload_done_overlay)");
        this.uploadDoneOverlay = uploadDone;
        View crop = root.findViewById(R.id.crop);
        Intrinsics.checkExpressionValueIsNotNull(crop, "root.findViewById(R.id.crop)");
        this.cropButton = crop;
        // Hands the remove button and its icon to the feed screen factory once, at creation,
        // rather than on every bind.
        this.menuController.getFeedScreenFactory().bindVideoThumbnail(this.removeButton, this.removeIcon);
    }
}
