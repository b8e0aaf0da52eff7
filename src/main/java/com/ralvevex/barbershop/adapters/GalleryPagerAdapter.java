/*
 * Turns a list of gallery files into full-screen pager pages, building a new fragment for each
 * position from that file's type: a video fragment, a hosted-video fragment or an image fragment.
 * The list is kept by reference, not copied, so its size is the page count and later edits appear
 * only after the pager is told the data changed.
 */
package com.ralvevex.barbershop.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.fragment.gallery.FullscreenGalleryImageFragment;
import com.ralvevex.barbershop.fragment.gallery.FullscreenGalleryVideoHostingFragment;
import com.ralvevex.barbershop.fragment.gallery.fullscreengalleryvideo.FullscreenGalleryVideoFragment;
import com.ralvevex.barbershop.shop.file.GeekFile;

import java.util.List;
import java.util.Objects;

public final class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<GeekFile> files;

    public GalleryPagerAdapter(@NonNull FragmentManager fragmentManager,
                               @NonNull List<GeekFile> files,
                               @NonNull ActivityComponent baseContract) {
        super(fragmentManager);

        this.files = files;
    }

    @Override
    public Fragment getItem(int position) {
        GeekFile file = files.get(position);

        Fragment newFragment = null;
        // VIDEO builds from the file itself, YOUTUBE and YOUKU need the file's URL and type, and
        // every other type falls back to an image looked up by its image name.
        switch (file.getType()) {
            case VIDEO: {
                newFragment = FullscreenGalleryVideoFragment.Companion.createArgs(file);
                break;
            }
            case YOUTUBE:
            case YOUKU: {
                // requireNonNull throws NullPointerException here if a hosted video has no URL,
                // and in the default branch if an image file has no image name.
                newFragment = FullscreenGalleryVideoHostingFragment.Companion.newInstance(Objects.requireNonNull(file.getUrl()), file.getType());
                break;
            }
            default: {
                newFragment = FullscreenGalleryImageFragment.companion.newInstance(Objects.requireNonNull(file.getImageName()));
                break;
            }
        }

        return newFragment;
    }

    @Override
    public int getCount() {
        return files.size();
    }
}
