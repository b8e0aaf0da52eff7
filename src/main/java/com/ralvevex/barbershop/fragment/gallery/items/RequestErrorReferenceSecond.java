/*
 * Adapts GalleryFilesView.onRequestError into a Kotlin Function2 that the page request uses as its
 * error callback, calling the method on the view stored as receiver. The name, owner and signature
 * overrides let Kotlin reflection identify the wrapped method.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RequestErrorReferenceSecond extends FunctionReference implements Function2 {
    RequestErrorReferenceSecond(GalleryFilesView galleryFilesView) {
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
        // Arguments of any type other than Integer and String fail the cast here, and the callback
        // always yields Unit.
        handleRequestError((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
