/*
 * Wraps GalleryFilesView.onRequestError as a two-argument Kotlin function so that gallery loads
 * can report failures to the view held as receiver. getName, getOwner and getSignature describe
 * that referenced method for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RequestErrorReference extends FunctionReference implements Function2 {
    RequestErrorReference(GalleryFilesView galleryFilesView) {
        super(2, galleryFilesView);
    }

    public final void handleRequestError(Integer num, String str) {
        ((GalleryFilesView) this.receiver).onRequestError(num, str);
    }

    @Override
    public final String getName() {
        return "onRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GalleryFilesView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the arguments to Integer and String, so an argument of another type throws
        // ClassCastException before the view is reached.
        handleRequestError((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
