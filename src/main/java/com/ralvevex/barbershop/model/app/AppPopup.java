/*
 * Holds one popup definition that Gson reads from JSON. Each private field is filled from the key
 * named in its @SerializedName, and there are no setters or constructor, so the values come from
 * reflection during deserialization. The getters expose the display fields and the trigger.
 * equals, hashCode and toString cover all ten fields, including appId, popupId and popupName,
 * which have no getter.
 */
package com.ralvevex.barbershop.model.app;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class AppPopup {
    @SerializedName("appId")
    private String appId;
    @SerializedName("buttonTitle")
    private String buttonTitle;
    @SerializedName("delay")
    private double delay;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("popupId")
    private int popupId;
    @SerializedName("popupName")
    private String popupName;
    @SerializedName("title")
    private String title;
    @SerializedName("trigger")
    private PopupTrigger trigger;
    @SerializedName("url")
    private String url;

    public final String getButtonTitle() {
        return buttonTitle;
    }

    public final double getDelay() {
        return delay;
    }

    public final String getDescription() {
        return description;
    }

    public final String getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppPopup) {
                AppPopup other = (AppPopup) o;
                // delay is compared with Double.compare rather than ==, so two NaN delays count as
                // equal and 0.0 differs from -0.0. This keeps equals consistent with the
                // Double.hashCode used in hashCode.
                if (Objects.equals(appId, other.appId) && Objects.equals(buttonTitle, other.buttonTitle)
                        && Double.compare(delay, other.delay) == 0
                        && Objects.equals(description, other.description) && Objects.equals(image, other.image)
                        && popupId == other.popupId && Objects.equals(popupName, other.popupName)
                        && Objects.equals(title, other.title) && Objects.equals(trigger, other.trigger)
                        && Objects.equals(url, other.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final PopupTrigger getTrigger() {
        return trigger;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same ten fields that equals checks, with 0
        // for each null reference and int overflow simply wrapping. For example, with appId and
        // buttonTitle both null, the first two steps give 0 and 0*31+0 = 0.
        int result = appId != null ? appId.hashCode() : 0;
        result = result * 31 + (buttonTitle != null ? buttonTitle.hashCode() : 0);
        result = result * 31 + Double.hashCode(delay);
        result = result * 31 + (description != null ? description.hashCode() : 0);
        result = result * 31 + (image != null ? image.hashCode() : 0);
        result = result * 31 + Integer.hashCode(popupId);
        result = result * 31 + (popupName != null ? popupName.hashCode() : 0);
        result = result * 31 + (title != null ? title.hashCode() : 0);
        result = result * 31 + (trigger != null ? trigger.hashCode() : 0);
        result = result * 31 + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AppPopup(appId=" + appId + ", buttonTitle=" + buttonTitle + ", delay=" + delay + ", description="
                + description + ", image=" + image + ", popupId=" + popupId + ", popupName=" + popupName
                + ", title=" + title + ", trigger=" + trigger + ", url=" + url + ")";
    }
}
