/*
 * Callbacks through which ShareAppPresenter delivers a QR bitmap or reports failure.
 */
package com.ralvevex.barbershop.fragment.about.aboutus.shareappdialog;

import android.graphics.Bitmap;

public interface ShareAppView {

    void onQrCodeError();

    void onQrCodeReady(Bitmap qrCode);

}
