package com.ralvevex.barbershop.fragment.chat.room;

import com.ralvevex.barbershop.model.media.MediaType;

// Maps MediaType ordinals to switch case indices.
public final class AttachmentTypeSwitchMap {
    /**
     * Sized to every MediaType. Types not set below stay 0 and so fall to the default branch.
     */
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType = new int[MediaType.values().length];

    static {
        // The case numbers 1 to 4 are fixed. A new MediaType needs its own entry, or it maps to 0.
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.FILE.ordinal()] = 4;
    }
}
