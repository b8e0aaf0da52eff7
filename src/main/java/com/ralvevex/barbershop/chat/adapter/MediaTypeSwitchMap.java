/*
 * Holds three int tables indexed by AttachmentType ordinal, each sized to the enum's constant
 * count and filled once in the static initializer. A switch reads table[type.ordinal()] and
 * branches on the number stored there, so the branches follow the constant rather than its
 * position in the enum.
 */
package com.ralvevex.barbershop.chat.adapter;

import com.ralvevex.barbershop.attachment.AttachmentType;

// Ordinal lookup tables used by switches over MediaType.
public final class MediaTypeSwitchMap {

    /**
     * Maps IMAGE 1, VIDEO 2, YOUTUBE 3, FILE 4, AUDIO 5; any constant not written stays at Java's
     * default 0.
     */
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType = new int[AttachmentType.values().length];
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$;
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$;

    static {
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.YOUTUBE.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.FILE.ordinal()] = 4;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[AttachmentType.AUDIO.ordinal()] = 5;
        // Same five types in a different order: AUDIO 3, FILE 4, YOUTUBE 5, so YOUTUBE reads 3 in
        // the first table but 5 here.
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$ = new int[AttachmentType.values().length];
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[AttachmentType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[AttachmentType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[AttachmentType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[AttachmentType.FILE.ordinal()] = 4;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[AttachmentType.YOUTUBE.ordinal()] = 5;
        // Holds the same numbering as the second table.
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$ = new int[AttachmentType.values().length];
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[AttachmentType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[AttachmentType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[AttachmentType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[AttachmentType.FILE.ordinal()] = 4;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[AttachmentType.YOUTUBE.ordinal()] = 5;
    }
}
