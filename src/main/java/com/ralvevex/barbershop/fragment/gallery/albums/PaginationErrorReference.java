/*
 * Function object the repository can call with an error code and a message. invoke casts both
 * arguments and forwards them to the bound view's onAlbumsPaginationInfoRequestError. The name,
 * owner and signature methods describe that target for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.gallery.albums;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class PaginationErrorReference extends FunctionReference implements Function2 {
    PaginationErrorReference(GalleryAlbumsView view) {
        // Arity 2, with the view as the bound receiver.
        super(2, view);
    }

    public final void onError(Integer p1, String p2) {
        ((GalleryAlbumsView) this.receiver).onAlbumsPaginationInfoRequestError(p1, p2);
    }

    @Override
    public final String getName() {
        return "onAlbumsPaginationInfoRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(GalleryAlbumsView.class);
    }

    @Override
    public final String getSignature() {
        return "onAlbumsPaginationInfoRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.onError((Integer) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
