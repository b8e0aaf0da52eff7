package com.ralvevex.barbershop.chat.model.media.photo;

/**
 * Top-level helpers of AttachedFile, called from Java.
 */
public final class AttachedFileKt {
    private AttachedFileKt() {
    }

    /** Whether the upload has answered with the stored file. */
    public static final boolean isUploadedFileExists(AttachedFile file) {
        return file != null && file.getMedia() != null;
    }
}
