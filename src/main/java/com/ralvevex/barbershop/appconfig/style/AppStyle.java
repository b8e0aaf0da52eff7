/*
 * Records which template variant each screen area uses. Gson reads it from JSON, where the keys
 * feed, shop, gallery, booking and main carry TemplateType codes and login carries a LoginTemplate
 * code. A missing key leaves its field null, and the getters return it unchanged. equals compares
 * the six enum fields by identity, and hashCode folds the same six with a multiplier of 31.
 */
package com.ralvevex.barbershop.appconfig.style;

import com.google.gson.annotations.SerializedName;

public final class AppStyle {

    @SerializedName("feed")
    private TemplateType feedTemplate;

    @SerializedName("shop")
    private TemplateType shopTemplate;

    @SerializedName("gallery")
    private TemplateType galleryTemplate;

    @SerializedName("booking")
    private TemplateType bookingTemplate;

    @SerializedName("main")
    private TemplateType mainTemplate;

    /**
     * Login uses its own enum with codes different from TemplateType, so a TemplateType code under
     * this key does not map to any LoginTemplate constant.
     */
    @SerializedName("login")
    private LoginTemplate loginTemplate;

    public final TemplateType getBookingTemplate() {
        return bookingTemplate;
    }

    public final TemplateType getFeedTemplate() {
        return feedTemplate;
    }

    public final TemplateType getGalleryTemplate() {
        return galleryTemplate;
    }

    public final LoginTemplate getLoginTemplate() {
        return loginTemplate;
    }

    public final TemplateType getMainTemplate() {
        return mainTemplate;
    }

    public final TemplateType getShopTemplate() {
        return shopTemplate;
    }

    @Override
    public String toString() {
        return "AppStyle(feedTemplateType=" + feedTemplate + ", shopTemplateType=" + shopTemplate + ", galleryTemplateType=" + galleryTemplate
                + ", bookingTemplateType=" + bookingTemplate + ", mainTemplateType=" + mainTemplate + ", loginTemplateType=" + loginTemplate + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppStyle)) {
            return false;
        }

        AppStyle otherStyle = (AppStyle) other;
        // Enum constants are singletons, so == gives the same answer as equals, and two null
        // fields compare as equal.
        return feedTemplate == otherStyle.feedTemplate &&
                shopTemplate == otherStyle.shopTemplate &&
                galleryTemplate == otherStyle.galleryTemplate &&
                bookingTemplate == otherStyle.bookingTemplate &&
                mainTemplate == otherStyle.mainTemplate &&
                loginTemplate == otherStyle.loginTemplate;
    }

    @Override
    public int hashCode() {
        // Java enum hashCode is identity-based, so this value can differ between runs even for
        // equal styles; use it only in memory, never persist it.
        int result = feedTemplate != null ? feedTemplate.hashCode() : 0;
        result = 31 * result + (shopTemplate != null ? shopTemplate.hashCode() : 0);
        result = 31 * result + (galleryTemplate != null ? galleryTemplate.hashCode() : 0);
        result = 31 * result + (bookingTemplate != null ? bookingTemplate.hashCode() : 0);
        result = 31 * result + (mainTemplate != null ? mainTemplate.hashCode() : 0);
        result = 31 * result + (loginTemplate != null ? loginTemplate.hashCode() : 0);
        return result;
    }
}
