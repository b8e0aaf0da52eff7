/*
 * Sizes a feed item's media container to full width, with a height that keeps the first media's
 * aspect ratio against the screen width. The container's layout params must be
 * LinearLayout.LayoutParams, and firstMediaSize must return a non-null size, or the cast and the
 * !! throw.
 */
@file:JvmName("MediaLayoutKt")
package com.ralvevex.barbershop.view.feed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ralvevex.barbershop.feed.FeedModel
import com.ralvevex.barbershop.util.DimensionUtils
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt.firstMediaSize

fun applyAspectRatio(mediaContainer: View, feedModel: FeedModel) {
    val resources = mediaContainer.resources
    val displayMetrics = resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    // Fallback height, used when the media reports no size
    var imageHeight = DimensionUtils.dpToPx(resources, 400f)
    val mediaSize = firstMediaSize(feedModel)
    val width = mediaSize!!.width
    val height = mediaSize!!.height
    // Example: a 1600x900 media on a 1080px-wide screen gives a ratio of 1.777... and a height of
    // 1080 / 1.777... = 607.5, truncated to 607. A zero dimension keeps the 400dp fallback.
    if (height != 0 && width != 0) {
        val ratio = width.toFloat() / height
        imageHeight = (screenWidth / ratio).toInt()
    }
    val layoutParams = mediaContainer.layoutParams as LinearLayout.LayoutParams
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = imageHeight
    mediaContainer.layoutParams = layoutParams
}
