/*
 * Turns the image and watermark names of an AppBrand into file paths by handing each name,
 * together with a Context, to FileUtils.getFilePath. Both arguments must be non-null, or the
 * checks throw before any lookup.
 */
package com.ralvevex.barbershop.appconfig.brand;

import android.content.Context;

import com.ralvevex.barbershop.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppBrandFilesKt {

    public static final String resolveImagePath(AppBrand $this$localImagePath, Context context) {
        Intrinsics.checkParameterIsNotNull($this$localImagePath, "$this$localImagePath");
        Intrinsics.checkParameterIsNotNull(context, "context");

        return FileUtils.getFilePath(context, $this$localImagePath.getImageName());
    }

    public static final String resolveWatermarkPath(AppBrand $this$localWatermark, Context context) {
        Intrinsics.checkParameterIsNotNull($this$localWatermark, "$this$localWatermark");
        Intrinsics.checkParameterIsNotNull(context, "context");

        // A brand parsed without an imageWatermarkName key passes null here as the name.
        return FileUtils.getFilePath(context, $this$localWatermark.getWatermarkName());
    }
}
