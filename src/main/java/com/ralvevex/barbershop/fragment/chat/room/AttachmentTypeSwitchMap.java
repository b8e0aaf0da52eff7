/*
 * Static table for switching on an AttachmentType by its ordinal.
 */
package com.ralvevex.barbershop.fragment.chat.room;

import com.ralvevex.barbershop.attachment.AttachmentType;

// Maps MediaType ordinals to switch case indices.
public final class AttachmentTypeSwitchMap {
    /**
     * Sized by the number of AttachmentType constants; any constant not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType = new int[AttachmentType.values().length];

    static {
        // Cases run in order: IMAGE is case 1, VIDEO 2, AUDIO 3 and FILE 4.
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.FILE.ordinal()] = 4;
    }
}
