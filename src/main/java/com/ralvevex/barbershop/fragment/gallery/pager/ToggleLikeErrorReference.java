/*
 * Presents GalleryPagerView.onToggleLikeError as a Kotlin Function2 so the remote like toggle can
 * report failures to the view kept as receiver. The overrides name the method, its owning type and
 * its JVM signature for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ToggleLikeErrorReference extends FunctionReference implements Function2 {
    ToggleLikeErrorReference(GalleryPagerView galleryPagerView) {
        super(2, galleryPagerView);
    }

    public final void handleToggleLikeError(Integer num, String str) {
        ((GalleryPagerView) this.receiver).onToggleLikeError(num, str);
    }

    @Override
    public final String getName() {
        return "onToggleLikeError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GalleryPagerView.class);
    }

    @Override
    public final String getSignature() {
        return "onToggleLikeError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Mismatched argument types fail the Integer and String casts before the view is called.
        handleToggleLikeError((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
