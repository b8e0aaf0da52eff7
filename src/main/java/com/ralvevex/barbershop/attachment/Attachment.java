package com.ralvevex.barbershop.attachment;

import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;

/**
 * One attachment of a post being written: a file picked on the device, or one the post already
 * has on the server. Exactly one of the two is set.
 */
public final class Attachment {
    private final AttachedFile localAttachment;
    private final ServerAttachment serverAttachment;

    public Attachment(AttachedFile localAttachment, ServerAttachment serverAttachment) {
        this.localAttachment = localAttachment;
        this.serverAttachment = serverAttachment;
    }

    public final AttachedFile getLocalAttachment() {
        return localAttachment;
    }

    public final ServerAttachment getServerAttachment() {
        return serverAttachment;
    }
}
