/*
 * Wraps GalleryPagerView.onToggleLikeSuccess as a zero-argument Kotlin function that the remote
 * like toggle calls on success, forwarding to the view passed in as receiver. getName, getOwner
 * and getSignature identify that method for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ToggleLikeSuccessReference extends FunctionReference implements Function0 {
    ToggleLikeSuccessReference(GalleryPagerView galleryPagerView) {
        super(0, galleryPagerView);
    }

    @Override
    public final String getName() {
        return "onToggleLikeSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GalleryPagerView.class);
    }

    @Override
    public final String getSignature() {
        return "onToggleLikeSuccess()V";
    }

    @Override
    public Object invoke() {
        // Forwards to the view, then returns Unit as Function0 requires.
        handleToggleLikeSuccess();
        return Unit.INSTANCE;
    }

    public final void handleToggleLikeSuccess() {
        ((GalleryPagerView) this.receiver).onToggleLikeSuccess();
    }
}
