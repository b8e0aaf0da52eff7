/*
 * Lets an implementer supply the ImageView used for an animated like.
 */
package com.ralvevex.barbershop.util;

import android.widget.ImageView;

public interface AnimatedLikeProvider {
    ImageView getAnimatedLikeView();
}
