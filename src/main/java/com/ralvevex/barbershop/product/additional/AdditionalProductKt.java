/*
 * Picks a picture name for an additional product by scanning its files for the first one that
 * GeekFileKt.typeOfAttachment classifies as an image.
 */
package com.ralvevex.barbershop.product.additional;

import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.shop.file.GeekFileKt;

import java.util.ArrayList;

public final class AdditionalProductKt {

    // Image name of the first image attachment, or null if there is none.
    public static final String productPicture(AdditionalProduct product) {
        ArrayList<GeekFile> files = product.getFiles();
        if (files == null) {
            return null;
        }
        // List order decides the result: an earlier image wins over later ones.
        for (GeekFile file : files) {
            if (GeekFileKt.typeOfAttachment(file) == AttachmentType.IMAGE) {
                return file.getImageName();
            }
        }
        return null;
    }
}
