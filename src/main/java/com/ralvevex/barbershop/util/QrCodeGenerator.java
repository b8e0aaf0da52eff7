/*
 * Encodes text as a square QR code bitmap of the requested size, drawing set modules in the given
 * color on white. Any failure in encoding or bitmap creation is logged under "QrGenerate" and
 * yields null.
 */
package com.ralvevex.barbershop.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class QrCodeGenerator {
    public static Bitmap generateQrCode(int qrCodeForegroundColor, String qrCodeData, int qrCodeSizePx) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Level H tolerates the most damage of the four levels, at the cost of more modules.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            Charset charset = Charset.forName("UTF-8");
            // Round-trips the text through UTF-8 bytes; characters that cannot be encoded, such as
            // unpaired surrogates, are replaced.
            String encodedData = new String(qrCodeData.getBytes(charset), charset);

            BitMatrix matrix = writer.encode(encodedData, BarcodeFormat.QR_CODE, qrCodeSizePx, qrCodeSizePx, hints);
            // The bitmap is sized from the matrix, which the writer may make larger than
            // requested.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Rows are stored one after another, so with width 300 the pixel at x=5, y=2 sits
                // at index 605.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? qrCodeForegroundColor : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array has no gaps between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            Log.e("QrGenerate", e.getMessage());
        }
        return null;
    }
}
