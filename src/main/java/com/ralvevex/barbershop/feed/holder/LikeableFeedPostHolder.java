/*
 * Feed row that always has social actions and plays a like animation. It turns on the base row's
 * social options and hands the animation to the feed view.
 */
package com.ralvevex.barbershop.feed.holder;

import android.view.View;
import android.view.animation.Animation;

import com.ralvevex.barbershop.activity.menu.MenuController;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class LikeableFeedPostHolder extends FeedPostHolder {
    public LikeableFeedPostHolder(@NotNull View root, @NotNull Animation likeAnimation, @NotNull MenuController menuController) {
        // Passing false with mask 4 still enables social actions, because bit 4 forces the flag to
        // true.
        super(root, menuController, false, 4, null);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(likeAnimation, "likeAnimation");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        getFeedView().setLikeAnimation(likeAnimation);
    }
}
