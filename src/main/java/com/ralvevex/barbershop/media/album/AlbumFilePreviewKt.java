package com.ralvevex.barbershop.media.album;

/**
 * The still image shown for an album file in the grid and the pager: the file's image, which for
 * a video or a hosted-video link is its preview picture.
 */
public final class AlbumFilePreviewKt {

    private AlbumFilePreviewKt() {
    }

    public static String getPreviewImage(AlbumFile file) {
        return file.getFileName();
    }
}
