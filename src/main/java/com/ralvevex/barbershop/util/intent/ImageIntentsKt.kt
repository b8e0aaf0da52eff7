/*
 * Builds chooser intents that let the user take a photo or pick one from the gallery, and turns
 * the chosen result into a compressed JPEG file. Each public chooser function makes one or two
 * base intents and passes them to createChooser, which asks IntentHelper for per-package variants
 * and wraps them in one system chooser. After the picker returns, saveImageFromResult works out
 * the source URI and hands it to ImageCompressor, and saveImageFromPath does the same for a path
 * the caller already has.
 */
@file:JvmName("ImageIntentsKt")

package com.ralvevex.barbershop.util.intent

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.Paths
import com.ralvevex.barbershop.util.IntentHelper
import java.io.File
import java.util.UUID

fun createPickChooser(context: Context): Intent? = createChooser(context, createPickIntent())

fun createCaptureAndPickChooser(context: Context, filePath: Uri): Intent? {
    return createChooser(context, createCaptureIntent(filePath), createPickIntent())
}

private fun createPickIntent(): Intent {
    return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
}

private fun createCaptureIntent(uri: Uri): Intent {
    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    captureIntent.putExtra("return-data", true)
    // The camera app writes the full image to this URI, so the result intent may carry no data
    // URI; saveImageFromResult relies on the same URI for that case.
    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
    return captureIntent
}

fun createCaptureChooser(context: Context, filePath: Uri): Intent? {
    return createChooser(context, createCaptureIntent(filePath))
}

private fun createChooser(context: Context, vararg intents: Intent): Intent? {
    val chooserIntents = ArrayList<Intent>()
    intents.forEach { chooserIntents.addAll(IntentHelper.createPackageIntents(context, it)) }

    // The last collected intent becomes the chooser's main target and the rest are offered as
    // initial intents; for example, three intents give one target plus two extras, and none gives
    // null.
    return if (chooserIntents.size > 0) {
        Intent.createChooser(
                chooserIntents.removeAt(chooserIntents.size - 1),
                context.getString(R.string.CHOOSE_OPTION)
        ).apply { putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents.toTypedArray<Parcelable>()) }
    } else {
        null
    }
}

fun saveImageFromResult(context: Context, data: Intent?, tempUri: Uri?, resultPath: String?,
                        oppositeSize: Point?): String {

    // Camera case: the temp URI is used when the result has no data URI; otherwise the gallery URI
    // from the result is used.
    val selectedImage =
            if (tempUri != null && (data == null || data.data == null)) {
                Uri.fromFile(File(tempUri.path))
            } else if (data != null) {
                data.data
            } else {
                null
            }

    // Without a caller-given path, a random UUID name under the app directory keeps each result
    // from overwriting an earlier one.
    val newResultPath = resultPath
            ?: "${Paths.appDirPath}/${UUID.randomUUID()}.jpeg"
    ImageCompressor.compressImage(
            context,
            selectedImage.toString(),
            newResultPath,
            oppositeSize
    )
    return newResultPath
}

fun saveImageFromPath(context: Context, selectedImage: String, resultPath: String?, oppositeSize: Point?): String {
    val newResultPath = resultPath
            ?: "${Paths.appDirPath}/${UUID.randomUUID()}.jpeg"
    ImageCompressor.compressImage(
            context,
            selectedImage,
            newResultPath,
            oppositeSize
    )
    return newResultPath
}
