/*
 * Shows one album file as a thumbnail cell in a RecyclerView and reports taps by adapter position.
 * The constructor finds the image and play-overlay views once. Bind then loads the preview, either
 * resized to the given layout params or at natural size, toggles the overlay by media type and
 * replaces the click handler. The preview image string also becomes the transition name, the same
 * value MediaViewHolder gives its zoomable image for the same file.
 */
package com.ralvevex.barbershop.album.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.album.MediaType;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.media.album.AlbumFilePreviewKt;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumPreviewViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    private final ImageLoader imageDownloader;
    private final Function1<Integer, Unit> onItemClickListener;
    private final ImageView imageView;
    private final ImageView playView;

    public AlbumPreviewViewHolder(View root, ImageLoader imageDownloader, Function1<? super Integer, Unit> onItemClickListener) {
        super(root);
        this.rootView = root;
        this.imageDownloader = imageDownloader;
        this.onItemClickListener = (Function1<Integer, Unit>) onItemClickListener;
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        playView = rootView.findViewById(R.id.play);
    }
    
    public final void bind(AlbumFile album, ViewGroup.LayoutParams params) {
        // With params, only the height is copied to the root view, while both width and height
        // size the loaded image; for example, 300x400 params give a 400-high cell and a 300x400
        // image request.
        if (params != null) {
            rootView.getLayoutParams().height = params.height;
            imageDownloader.loadResizedImage(
                    AlbumFilePreviewKt.getPreviewImage(album),
                    params.width,
                    params.height,
                    R.drawable.image_placeholder,
                    imageView);
        } else {
            imageDownloader.loadImage(AlbumFilePreviewKt.getPreviewImage(album), R.drawable.image_placeholder, imageView);
        }

        // The play overlay is shown for VIDEO and URL items and hidden for every other type.
        ViewKt.visibleIf$default(
                playView,
                album.getType() == MediaType.VIDEO || album.getType() == MediaType.URL,
                0, null, null,
                14, null);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it follows moves of the item;
                // RecyclerView may return NO_POSITION (-1) here, for example after the item was
                // removed.
                onItemClickListener.invoke(getAdapterPosition());
            }
        });
        imageView.setTransitionName(AlbumFilePreviewKt.getPreviewImage(album));
    }
    
}
