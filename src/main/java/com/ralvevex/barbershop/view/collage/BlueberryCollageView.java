/*
 * Lays out two to four attachments as a tappable collage inside this LinearLayout, with videos
 * shown as thumbnails under a centred play icon. setAttachments rebuilds the children, and each
 * child comes from createItemView, which picks a video or image builder by attachment type. Every
 * image is loaded through the MenuController, and tapping one opens the brand gallery over the
 * full list. setMenuController must be called before setAttachments, because building each image
 * view dereferences menuController.
 */
package com.ralvevex.barbershop.view.collage;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.mapper.AttachmentToGeekFileMapper;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.util.DimensionUtils;

import java.util.List;

public class BlueberryCollageView extends LinearLayout implements CollageContract {

    private MenuController menuController;
    /**
     * One LayoutParams instance with weight 1 and MATCH_PARENT is reused for every item and row,
     * so siblings share the available space equally along the parent's orientation.
     */
    private LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

    /**
     * Kept so each click handler can pass the whole list to the gallery, not just the tapped item.
     */
    private List<ServerAttachment> attachments;

    public BlueberryCollageView(Context context) {
        super(context);
    }

    public BlueberryCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlueberryCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAttachments(List<ServerAttachment> attachments) {
        // Lists that are null or hold fewer than two items are rejected before any view is
        // touched, so the previous collage stays in place.
        if (attachments == null || attachments.size() <= 1) {
            throw new IllegalArgumentException("images must be not null and more than 1");
        }
        this.attachments = attachments;
        // Clearing first makes repeated calls replace the collage instead of appending to it.
        removeAllViews();
        View lastRowView;
        int itemCount = attachments.size();
        // Two items sit side by side. With three items, item 0 fills the top half and items 1 and
        // 2 split the bottom row.
        if (itemCount == 2) {
            // two items side by side
            setOrientation(LinearLayout.HORIZONTAL);
            addView(createItemView(0));
            lastRowView = createItemView(1);
        } else {
            // first item on top, the others in one row below it
            setOrientation(LinearLayout.VERTICAL);
            addView(createItemView(0));
            if (itemCount == 3) {
                LinearLayout row = createRow();
                row.addView(createItemView(1));
                lastRowView = row;
                row.addView(createItemView(2));
            } else {
                LinearLayout row = createRow();
                row.addView(createItemView(1));
                row.addView(createItemView(2));
                lastRowView = row;
                row.addView(createItemView(3));
            }
        }
        // Added last so the row (or the second item, in the two-item case) ends up below or beside
        // item 0.
        addView(lastRowView);
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(imageLayoutParams);
        return row;
    }

    /**
     * Video and YouTube attachments show their thumbnail URL. Every other type loads its file name
     * directly.
     */
    private View createItemView(final int index) {
        ServerAttachment attachment = attachments.get(index);
        if (attachment.getType() == AttachmentType.VIDEO
                || attachment.getType() == AttachmentType.YOUTUBE) {
            String imageUrl = attachment.getThumbnail();
            return createVideoItemView(index, imageUrl);
        } else {
            String imageUrl = attachment.getFileName();
            return createImageView(index, imageUrl);
        }
    }

    /**
     * Stacks the thumbnail under a play icon in a FrameLayout, which takes the shared weighted
     * params so it sizes like a plain image item.
     */
    private FrameLayout createVideoItemView(final int index, String imageUrl) {
        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(imageLayoutParams);

        container.addView(createImageView(index, imageUrl));

        ImageView displayVideoIcon = new ImageView(getContext());
        Resources res = getResources();
        // The icon is a fixed 48dp square converted to pixels for the current density and centred
        // over the thumbnail.
        int videoIconWidth = DimensionUtils.dpToPx(res, 48.0F);
        int videoIconHeight = DimensionUtils.dpToPx(res, 48.0F);
        displayVideoIcon.setLayoutParams(new FrameLayout.LayoutParams(videoIconWidth, videoIconHeight, Gravity.CENTER));
        displayVideoIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_video));

        container.addView(displayVideoIcon);
        return container;
    }

    private ImageView createImageView(final int index, String imageUrl) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null menuController here throws, which is why the controller must be set before
        // attachments.
        menuController.getImageLoader().downloadArtyGeekImage(imageView, imageUrl,
                R.drawable.image_placeholder, null, null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mapper runs on each click, so the gallery gets the full attachment list and
                // opens at this item's index.
                menuController.getMenuView().showBrandGallery(imageView,
                        new AttachmentToGeekFileMapper().toGeekFiles(attachments), index);
            }
        });
        return imageView;
    }

    @Override
    public void setMenuController(MenuController menuController) {
        this.menuController = menuController;
    }
}
