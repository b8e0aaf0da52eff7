/*
 * Turns a text into a QR bitmap through QrCodeGenerator and reports the outcome to its
 * ShareAppView synchronously, within the same call.
 */
package com.ralvevex.barbershop.fragment.about.aboutus.shareappdialog;

import android.graphics.Bitmap;

import com.ralvevex.barbershop.util.QrCodeGenerator;

public final class ShareAppPresenter extends ShareAppDialogBaseFragment {

    private final ShareAppView view;

    public ShareAppPresenter(ShareAppView view) {
        super();
        this.view = view;
    }

    public void generateQrCode(int brandColor, String sharedStr, int displayWidth) {
        Bitmap qrCode = QrCodeGenerator.generateQrCode(brandColor, sharedStr, displayWidth);
        // A null bitmap counts as failure; ShareAppDialogFragment then disables its QR button.
        if (qrCode != null) {
            view.onQrCodeReady(qrCode);
        } else {
            view.onQrCodeError();
        }
    }

}
