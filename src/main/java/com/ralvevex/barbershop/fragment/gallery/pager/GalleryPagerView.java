/*
 * Callbacks through which the gallery pager presenter reports likes and the outcomes of
 * like-toggle and share-count requests, each error carrying a numeric code and a message.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import com.ralvevex.barbershop.fragment.common.BackPressable;

public interface GalleryPagerView extends BackPressable {
    void onIncrementAmountOfSharesError(Integer num, String str);

    void onLiked();

    void onToggleLikeError(Integer num, String str);

    void onToggleLikeSuccess();
}
