/*
 * Converts a list of GeekFiles back into server attachments, in the same order. Each file's type
 * picks the image name and a source value: the video name for VIDEO, the url for YOUTUBE and
 * YOUKU. Every other constructor argument is left null.
 */
package com.ralvevex.barbershop.mapper;

import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.shop.file.GeekFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GeekFileToAttachmentMapper implements Mapper<List<? extends ServerAttachment>, List<? extends GeekFile>> {

    /*
        Converting list of GeekFiles to server-attachments
     */

    public List<ServerAttachment> toAttachments(List<GeekFile> geekFiles) {
        ArrayList result = new ArrayList();
        Iterator iterator = geekFiles.iterator();

        while (iterator.hasNext()) {
            GeekFile geekFile = (GeekFile) iterator.next();
            String imageName = null;
            String source = null;
            // Types not handled by the switch keep this IMAGE default, with imageName and source
            // left null.
            AttachmentType type = AttachmentType.IMAGE;
            AttachmentType geekFileType = geekFile.getType();
            switch (geekFileType) {
                case IMAGE:
                    imageName = geekFile.getImageName();
                    type = AttachmentType.IMAGE;
                    break;
                case VIDEO:
                    imageName = geekFile.getImageName();
                    source = geekFile.getVideoName();
                    type = AttachmentType.VIDEO;
                    break;
                case YOUTUBE:
                case YOUKU:
                    imageName = geekFile.getImageName();
                    source = geekFile.getUrl();
                    // The incoming type is kept as is, so YOUTUBE stays YOUTUBE and YOUKU stays
                    // YOUKU.
                    type = geekFile.getType();
            }

            // The image name fills two argument positions, with an empty string in place of null.
            // For example, a YOUTUBE file with no image name gets "" in both positions and its url
            // as source.
            ServerAttachment attachment = new ServerAttachment(null, null, source, imageName != null ? imageName : "", null, imageName != null ? imageName : "", type, null, null, null, null);

            result.add(attachment);
        }

        return result;
    }
}
