package com.ralvevex.barbershop.chat.adapter;

import com.ralvevex.barbershop.model.media.MediaType;

// Ordinal lookup tables used by switches over MediaType.
public final class MediaTypeSwitchMap {

    /**
     * Each table is indexed by MediaType ordinal and holds a case label from 1 to 5. A constant
     * that is not assigned keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType = new int[MediaType.values().length];
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$;
    public static final int[] $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$;

    static {
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.YOUTUBE.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.FILE.ordinal()] = 4;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType[MediaType.AUDIO.ordinal()] = 5;
        // Same five types as the first table but in a different label order, so labels can't be
        // swapped between tables.
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$ = new int[MediaType.values().length];
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[MediaType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[MediaType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[MediaType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[MediaType.FILE.ordinal()] = 4;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$[MediaType.YOUTUBE.ordinal()] = 5;
        // Same labels as the second table. Sizing by values().length keeps any new constant in
        // range, at 0.
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$ = new int[MediaType.values().length];
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[MediaType.IMAGE.ordinal()] = 1;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[MediaType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[MediaType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[MediaType.FILE.ordinal()] = 4;
        $SwitchMap$com$ralvevex$barbershop$model$media$MediaType$$[MediaType.YOUTUBE.ordinal()] = 5;
    }
}
