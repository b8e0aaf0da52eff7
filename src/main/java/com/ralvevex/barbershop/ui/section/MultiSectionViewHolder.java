/*
 * Adds an optional cover image to the title, description and buttons that SectionViewHolder lays
 * out. SectionViewHolder.bind calls bindContent, which shows the image card only when the section
 * has a cover URL. A video icon marks covers whose first attachment is a video or YouTube item,
 * and tapping the image opens the gallery over all attachments, starting at index 0. The image
 * itself is loaded through the MenuController's image loader.
 */
package com.ralvevex.barbershop.ui.section;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.mapper.AttachmentToGeekFileMapper;
import com.ralvevex.barbershop.pages.TabSectionsItem;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.PlaceholderCardView;

import java.util.ArrayList;

public final class MultiSectionViewHolder extends SectionViewHolder {

    private final ImageView multiSectionIv;
    private final PlaceholderCardView multiSectionImageCv;
    private final View videoIcon;

    public MultiSectionViewHolder(@NonNull View itemView, @NonNull MenuController menuController) {
        super(itemView, menuController);
        multiSectionIv = itemView.findViewById(R.id.multi_section_iv);
        multiSectionImageCv = itemView.findViewById(R.id.multi_section_image_cv);
        videoIcon = itemView.findViewById(R.id.video_icon);
    }

    @Override
    public void bindContent(@NonNull TabSectionsItem sectionItem) {
        final String coverUrl = sectionItem.getCoverUrl();
        // A null or empty cover URL hides the whole card. Any other value takes the branch below.
        boolean hasCover = !(coverUrl == null || coverUrl.length() == 0);
        if (hasCover) {
            // The attachments are mapped to GeekFile entries once per bind. The click listener
            // captures this same list, so the gallery shows what this bind saw.
            final ArrayList<GeekFile> attachments =
                    new AttachmentToGeekFileMapper().toGeekFiles(sectionItem.getAttachments());
            // Only the first attachment decides the icon. A VIDEO or YOUTUBE type shows it and
            // every other type hides it, so a recycled row never keeps the previous item's icon.
            switch (attachments.get(0).getType()) {
                case VIDEO:
                case YOUTUBE: {
                    ViewKt.visible(videoIcon);
                    break;
                }
                default: {
                    ViewKt.gone(videoIcon);
                    break;
                }
            }
            ViewKt.visible(multiSectionImageCv);
            ViewKt.visible(multiSectionIv);
            multiSectionIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMenuController().getMenuView().openGallery(multiSectionIv, attachments, 0);
                }
            });
            // Default-argument bridge of the Kotlin interface: placeholder and the trailing parameters keep their defaults
            ImageLoader.DefaultImpls.downloadArtyGeekImage$default(getMenuController().getImageLoader(),
                    multiSectionIv, coverUrl, null, null, null, 28, null);
        }
        // Only the card is hidden here. The image view's visibility and click listener stay as
        // they were until the next bind that has a cover.
        if (!hasCover) {
            ViewKt.gone(multiSectionImageCv);
        }
    }
}
