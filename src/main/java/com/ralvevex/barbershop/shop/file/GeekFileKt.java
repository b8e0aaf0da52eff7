package com.ralvevex.barbershop.shop.file;

import com.ralvevex.barbershop.attachment.AttachmentType;

/**
 * Helpers over GeekFile.
 */
public final class GeekFileKt {
    private GeekFileKt() {
    }

    /** The file's type; without one, VIDEO when it names a video, else IMAGE. */
    public static AttachmentType typeOfAttachment(GeekFile file) {
        if (file.getType() != null) {
            return file.getType();
        }
        return file.getVideoName() != null ? AttachmentType.VIDEO : AttachmentType.IMAGE;
    }
}
