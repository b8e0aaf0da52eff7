/*
 * Base view holder for a section that shows its attachments as a swipeable photo gallery.
 * bindContent maps the section's attachments to GeekFile items, then either hides the gallery
 * views or calls showPhotos. Subclasses override both of these and call up first, so they can add
 * their own views. A tap reported by the adapter through onItemClick, or a click on the pager
 * itself, opens the menu's media viewer on the current photo list.
 */
package com.ralvevex.barbershop.holder.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.adapters.PhotoPagerAdapter;
import com.ralvevex.barbershop.mapper.AttachmentToGeekFileMapper;
import com.ralvevex.barbershop.pages.TabSectionsItem;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.ui.section.SectionViewHolder;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.ArrayList;

public abstract class SectionPhotosHolder extends SectionViewHolder implements PhotoPagerAdapter.ItemClickListener {

    private final ImageView singleImageView;
    private final ViewPager photosPager;
    
    /**
     * Replaced on every bind; it starts as an empty list so getPhotos is never null before the
     * first bind.
     */
    private ArrayList<GeekFile> photos;

    public SectionPhotosHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
        singleImageView = (ImageView) itemView.findViewById(R.id.single_image_view);
        photosPager = (ViewPager) itemView.findViewById(R.id.section_photos_view_pager);
        photos = new ArrayList<>();
    }

    @Override
    public void bindContent(TabSectionsItem sectionItem) {
        photos = new AttachmentToGeekFileMapper().toGeekFiles(sectionItem.getAttachments());
        // An empty attachment list hides the gallery and skips adapter setup entirely.
        if (photos.isEmpty()) {
            hideViews();
            return;
        }
        showPhotos();
    }

    @Override
    public void onItemClick(ImageView sharedImage, int position) {
        getMenuController().getMenuView().openMediaViewer(sharedImage, photos, position);
    }

    protected final ArrayList<GeekFile> getPhotos() {
        return photos;
    }

    protected final ViewPager getPager() {
        return photosPager;
    }

    protected void hideViews() {
        // Each view is null-checked because findViewById returns null when the layout has no view
        // with that id.
        if (singleImageView != null) {
            ViewKt.gone(singleImageView);
        }
        if (photosPager != null) {
            ViewKt.gone(photosPager);
        }
    }

    protected void showPhotos() {
        if (photosPager != null) {
            photosPager.setVisibility(View.VISIBLE);
            PhotoPagerAdapter photoPagerAdapter =  new PhotoPagerAdapter(photosPager, photos, this, getMenuController());
            photosPager.setAdapter(photoPagerAdapter);
            // Every call builds a fresh adapter and jumps to the first page, so a recycled holder
            // does not keep the previous section's position.
            photosPager.setCurrentItem(0);
            photosPager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No shared image view is passed here, only the pager's current page index.
                    getMenuController().getMenuView().openMediaViewer(null, photos, photosPager.getCurrentItem());
                }
            });
            photoPagerAdapter.runPostRunnable();
        }
    }
}
