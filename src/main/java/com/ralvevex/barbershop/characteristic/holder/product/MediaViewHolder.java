/*
 * Renders one product media item in a list. It sizes a square frame, loads the image into a
 * slightly smaller card, animates the card to mark the active item and opens the full gallery on
 * tap. A play button appears only when the attachment at this position is a video. The caller
 * supplies the square size, the full attachment list and whether this item is active, so position
 * must be a valid index into attachments.
 */
package com.ralvevex.barbershop.characteristic.holder.product;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.attachment2.ServerAttachmentKt;
import com.ralvevex.barbershop.mapper.AttachmentToGeekFileMapper;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;
    private final FrameLayout frameContainer;
    private final CardView cardView;
    private final ImageView playButton;

    static {
        new Companion(null);
    }

    public MediaViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        frameContainer = itemView.findViewById(R.id.frame_container);
        cardView = itemView.findViewById(R.id.card);
        playButton = itemView.findViewById(R.id.play_btn);
    }

    public final void bind(
            int position,
            String url,
            MenuController menuController,
            int size,
            List<ServerAttachment> attachments,
            boolean isActiveItem
    ) {
        ViewKt.visibleIf(playButton, ServerAttachmentKt.isVideo(attachments.get(position)), 0, null, null, 14, null);
        ViewGroup.LayoutParams frameLayoutParams = frameContainer.getLayoutParams();
        frameLayoutParams.height = size;
        frameLayoutParams.width = size;

        // The card takes 90% of the frame, so a size of 200 gives a 180 px card, which leaves room
        // for the enlargement applied to the active item.
        float itemSize = size * 0.9f;

        // Pivot at the bottom centre, so scaling grows the card upward and outward from its base.
        cardView.setPivotX(itemSize / 2);
        cardView.setPivotY(itemSize);

        ViewGroup.LayoutParams cardLayoutParams = cardView.getLayoutParams();
        cardLayoutParams.width = (int) itemSize;
        cardLayoutParams.height = cardLayoutParams.width;

        ImageLoader.DefaultImpls.downloadArtyGeekImage(
                menuController.getImageLoader(),
                imageView,
                url,
                R.drawable.image_placeholder,
                null,
                null,
                24,
                null);

        ViewPropertyAnimator animator = cardView.animate();
        // Roughly 1/0.9, so an active 180 px card scales back up to about 200 px and fills its
        // frame. Inactive items stay at natural size and half transparent.
        float scaleFactor = 1.1111112f;
        float alphaFactor = 1f;

        if (!isActiveItem) {
            scaleFactor = 1f;
            alphaFactor = 0.5f;
        }

        animator
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .alpha(alphaFactor)
                .start();

        // The whole attachment list is mapped only when the image is tapped, and position selects
        // which entry the gallery opens on.
        imageView.setOnClickListener(view ->
                menuController.getMenuView().showGallery(
                        imageView,
                        new AttachmentToGeekFileMapper().toGeekFiles(attachments),
                        position
                )
        );
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
