/*
 * Builds chooser intents for recording a short video or picking a local video file, using the same
 * last-intent-as-target chooser pattern as the image helpers.
 */
@file:JvmName("VideoIntents")

package com.ralvevex.barbershop.util.intent

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.provider.MediaStore
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.util.IntentHelper

fun createVideoCaptureChooser(context: Context): Intent? {
    val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
    // The duration limit is in seconds, so recordings stop at 15 seconds.
    videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
    return createChooser(context, videoCaptureIntent)
}

private fun createChooser(context: Context, intent: Intent): Intent? {
    val chooserIntents = IntentHelper.createPackageIntents(
            context, intent).toMutableList()

    // Returns null when no package can handle the intent, so callers must check before launching.
    return if (chooserIntents.isNotEmpty()) {
        Intent.createChooser(
                chooserIntents.removeAt(chooserIntents.size - 1),
                context.getString(R.string.CHOOSE_OPTION)
        ).apply { putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents.toTypedArray<Parcelable>()) }
    } else {
        null
    }
}

fun createVideoPickerChooser(context: Context): Intent? {
    val videoPickingIntent = Intent().apply {
        setTypeAndNormalize("video/*")
        // Only files on the device are offered, and the openable category asks for content that
        // can be opened as a stream.
        putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        action = Intent.ACTION_GET_CONTENT
        addCategory(Intent.CATEGORY_OPENABLE)
    }

    return createChooser(context, videoPickingIntent)
}
