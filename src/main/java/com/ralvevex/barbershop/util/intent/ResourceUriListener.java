/*
 * Callback through which each picker hands over the final file URI of the chosen image, video or
 * file.
 */
package com.ralvevex.barbershop.util.intent;

import android.net.Uri;

public interface ResourceUriListener {
    void onResourceUri(Uri imageUri);
}
