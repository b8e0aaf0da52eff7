package com.ralvevex.barbershop.fragment.gallery.albums;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Two-argument callable bound to a GalleryAlbumsView. Invoking it forwards the code and message to
 * onAlbumsPaginationInfoRequestError.
 */
final class PaginationErrorReference extends i_2 implements p_2 {
    PaginationErrorReference(GalleryAlbumsView view) {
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
    public final e getOwner() {
        return x.a(GalleryAlbumsView.class);
    }

    @Override
    public final String getSignature() {
        return "onAlbumsPaginationInfoRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The arguments must be an Integer and a String, or the casts throw ClassCastException.
        this.onError((Integer) p1, (String) p2);
        return u_2.a;
    }
}
