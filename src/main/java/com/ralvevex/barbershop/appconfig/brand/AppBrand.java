/*
 * Holds the brand block of the app configuration. Gson fills the three private fields from the
 * JSON keys named in their annotations. The file-path helpers read the image and watermark names
 * through the getters. equals and hashCode compare all three strings, so two parsed brands with
 * the same values are interchangeable.
 */
package com.ralvevex.barbershop.appconfig.brand;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppBrand {

    @SerializedName("name")
    private String name;

    @SerializedName("imageName")
    private String imageName;

    /**
     * The JSON key is imageWatermarkName while the field is watermarkName; the annotation string,
     * not the field name, must match the payload.
     */
    @SerializedName("imageWatermarkName")
    private String watermarkName;

    public final String getImageName() {
        return imageName;
    }

    public final String getWatermarkName() {
        return watermarkName;
    }

    @Override
    public String toString() {
        return "AppBrand(name=" + name + ", imageName=" + imageName + ", watermark=" + watermarkName + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppBrand)) {
            return false;
        }

        AppBrand otherBrand = (AppBrand) other;
        return Intrinsics.areEqual((Object) name, (Object) otherBrand.name) &&
                Intrinsics.areEqual((Object) imageName, (Object) otherBrand.imageName) &&
                Intrinsics.areEqual((Object) watermarkName, (Object) otherBrand.watermarkName);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 each step; a
        // brand with all three fields null hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + (watermarkName != null ? watermarkName.hashCode() : 0);
        return result;
    }
}
