/*
 * Classifies an attachment as video when its type is VIDEO, YOUTUBE or YOUKU; any other type,
 * including the default IMAGE, gives false.
 */
package com.ralvevex.barbershop.attachment2;

import com.ralvevex.barbershop.attachment.AttachmentType;

public final class ServerAttachmentKt {
    public static final boolean isVideo(ServerAttachment attachment) {
        return attachment.getType() == AttachmentType.VIDEO
                || attachment.getType() == AttachmentType.YOUTUBE
                || attachment.getType() == AttachmentType.YOUKU;
    }
}
