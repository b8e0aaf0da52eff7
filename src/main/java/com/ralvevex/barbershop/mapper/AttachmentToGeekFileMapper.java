/*
 * Converts a list of server attachments into GeekFile values, one per attachment and in the same
 * order. Each attachment's type decides which of its fields become the image name, the video name
 * or the url. The media size and type are copied unchanged into each GeekFile.
 */
package com.ralvevex.barbershop.mapper;

import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.shop.file.GeekFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AttachmentToGeekFileMapper implements Mapper<List<? extends GeekFile>, List<? extends ServerAttachment>> {

    /*
        Converting list of server-attachments to GeekFiles
     */

    public ArrayList<GeekFile> toGeekFiles(List<ServerAttachment> attachments) {
        ArrayList out = new ArrayList();
        Iterator iterator = attachments.iterator();

        while (iterator.hasNext()) {
            ServerAttachment attachment = (ServerAttachment) iterator.next();
            String url = null;
            String videoName = null;
            String imageName = null;
            AttachmentType type = attachment.getType();
            // A null type makes this switch throw a NullPointerException. A type outside these
            // four cases leaves url, videoName and imageName all null.
            switch (type) {
                case IMAGE:
                    imageName = attachment.getFileName();
                    break;
                case VIDEO:
                    imageName = attachment.getThumbnail();
                    videoName = attachment.getFileName();
                    break;
                case YOUTUBE:
                case YOUKU:
                    url = attachment.getUrl();
            }

            GeekFile geekFile;

            // Only YOUTUBE or YOUKU with a non-null url takes this branch, using the thumbnail as
            // the image. Those types with a null url fall to the else branch with both names null.
            if (url != null) {
                geekFile = new GeekFile(attachment.getThumbnail(), null, attachment.getMediaSize(), url, attachment.getType());
            } else {
                geekFile = new GeekFile(imageName, videoName, attachment.getMediaSize(), null, attachment.getType());
            }
            out.add(geekFile);
        }

        return out;
    }
}
