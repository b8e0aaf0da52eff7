/*
 * Models the whole app configuration payload, which Gson builds from JSON by matching each private
 * field to the key in its annotation. Absent keys leave object fields null and booleans and ints
 * at false and 0, so callers such as the validation helpers check brand and settings for null
 * before use. Getters return the stored references, so callers of the list getters share the
 * parsed lists. equals and hashCode cover the same seventeen fields, so equal configs always get
 * equal hashes.
 */
package com.ralvevex.barbershop.appconfig.config;

import com.ralvevex.barbershop.model.app.AppPopup;
import com.ralvevex.barbershop.model.app.AppSettings;
import com.ralvevex.barbershop.model.app.BookingConfig;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.appconfig.brand.AppBrand;
import com.ralvevex.barbershop.delivery.provider.DeliveryProvider;
import com.ralvevex.barbershop.appconfig.style.AppStyle;
import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.model2.DailySchedule;
import com.ralvevex.barbershop.model2.SocialLink;
import com.ralvevex.barbershop.model2.TermsOfUse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {

    /**
     * The JSON key isAuthPopupEnable differs from the field name. Renaming the field is harmless,
     * but editing the annotation string changes which key is read.
     */
    @SerializedName("isAuthPopupEnable")
    private boolean authPopupEnabled;

    /**
     * Read as a whole number of hours; a missing key yields 0.
     */
    @SerializedName("timeOffsetInHours")
    private int timeOffsetInHours;

    /**
     * Filled from the sessions key as a list of DailySchedule entries; toString labels it
     * dailySchedules.
     */
    @SerializedName("sessions")
    private List<DailySchedule> sessions;

    @SerializedName("currencies")
    private List<Currency> currencies;

    /**
     * The JSON key is appBrand, not brand.
     */
    @SerializedName("appBrand")
    private AppBrand brand;

    @SerializedName("style")
    private AppStyle style;

    @SerializedName("settings")
    private AppSettings settings;

    @SerializedName("applicationId")
    private int applicationId;

    @SerializedName("termsOfUseFileName")
    private String termsOfUseFileName;

    /**
     * The shipmentProviders key holds DeliveryProvider objects; toString prints them as
     * deliveryProviders.
     */
    @SerializedName("shipmentProviders")
    private List<DeliveryProvider> shipmentProviders;

    @SerializedName("termsOfUse")
    private TermsOfUse termsOfUse;

    /**
     * The JSON key is bookingSettingsConfig.
     */
    @SerializedName("bookingSettingsConfig")
    private BookingConfig bookingSettings;

    /**
     * Like the other booleans, this is false when the key is missing.
     */
    @SerializedName("isKramer")
    private boolean kramerApp;

    @SerializedName("isPrivate")
    private boolean privateApp;

    @SerializedName("appPopups")
    private List<AppPopup> appPopups;

    /**
     * The JSON key is businessSocialAccounts; toString labels the list socialLinks.
     */
    @SerializedName("businessSocialAccounts")
    private List<SocialLink> socialAccounts;

    @SerializedName("timeFormat")
    private TimeFormatter timeFormat;

    public final List<AppPopup> getAppPopups() {
        return appPopups;
    }

    public final AppStyle getStyle() {
        return style;
    }

    public final BookingConfig getBookingSettings() {
        return bookingSettings;
    }

    public final AppBrand getBrand() {
        return brand;
    }

    public final List<Currency> getCurrencies() {
        return currencies;
    }

    public final List<DailySchedule> getSessions() {
        return sessions;
    }

    public final List<DeliveryProvider> getShipmentProviders() {
        return shipmentProviders;
    }

    public final AppSettings getSettings() {
        return settings;
    }

    public final List<SocialLink> getSocialAccounts() {
        return socialAccounts;
    }

    public final TermsOfUse getTermsOfUse() {
        return termsOfUse;
    }

    public final String getTermsOfUseFileName() {
        return termsOfUseFileName;
    }

    public final TimeFormatter getTimeFormat() {
        return timeFormat;
    }

    public final int getTimeOffsetInHours() {
        return timeOffsetInHours;
    }

    public final boolean isAuthPopupEnabled() {
        return authPopupEnabled;
    }

    public final boolean isKramerApp() {
        return kramerApp;
    }

    public final boolean isPrivate() {
        return privateApp;
    }

    @Override
    public String toString() {
        // The labels here follow neither the field names nor the JSON keys (for example appId and
        // isKramerApp), so search log output by these labels.
        return "AppConfig(isAuthPopupEnable=" + authPopupEnabled + ", timeOffsetInHours=" + timeOffsetInHours + ", dailySchedules=" + sessions
                + ", currencies=" + currencies + ", brand=" + brand + ", appStyle=" + style + ", settings=" + settings + ", appId=" + applicationId
                + ", termsOfUseFileName=" + termsOfUseFileName + ", deliveryProviders=" + shipmentProviders + ", termsOfUse=" + termsOfUse + ", bookingConfig="
                + bookingSettings + ", isKramerApp=" + kramerApp + ", isPrivate=" + privateApp + ", appPopups=" + appPopups + ", socialLinks=" + socialAccounts
                + ", timeFormat=" + timeFormat + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppConfig)) {
            return false;
        }

        AppConfig otherConfig = (AppConfig) other;
        // Primitives compare with ==, and references with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise calls equals on the first value. The list fields therefore
        // compare element by element.
        return authPopupEnabled == otherConfig.authPopupEnabled &&
                timeOffsetInHours == otherConfig.timeOffsetInHours &&
                Intrinsics.areEqual(sessions, otherConfig.sessions) &&
                Intrinsics.areEqual(currencies, otherConfig.currencies) &&
                Intrinsics.areEqual(brand, otherConfig.brand) &&
                Intrinsics.areEqual(style, otherConfig.style) &&
                Intrinsics.areEqual(settings, otherConfig.settings) &&
                applicationId == otherConfig.applicationId &&
                Intrinsics.areEqual((Object) termsOfUseFileName, (Object) otherConfig.termsOfUseFileName) &&
                Intrinsics.areEqual(shipmentProviders, otherConfig.shipmentProviders) &&
                Intrinsics.areEqual(termsOfUse, otherConfig.termsOfUse) &&
                Intrinsics.areEqual(bookingSettings, otherConfig.bookingSettings) &&
                kramerApp == otherConfig.kramerApp &&
                privateApp == otherConfig.privateApp &&
                Intrinsics.areEqual(appPopups, otherConfig.appPopups) &&
                Intrinsics.areEqual(socialAccounts, otherConfig.socialAccounts) &&
                Intrinsics.areEqual(timeFormat, otherConfig.timeFormat);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with null and false adding 0.
        // For example, authPopupEnabled true and an offset of 2 give 31*1+2 = 33 after the second
        // line. A field added to equals needs a matching line here.
        int result = authPopupEnabled ? 1 : 0;
        result = 31 * result + Integer.hashCode(timeOffsetInHours);
        result = 31 * result + (sessions != null ? sessions.hashCode() : 0);
        result = 31 * result + (currencies != null ? currencies.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + Integer.hashCode(applicationId);
        result = 31 * result + (termsOfUseFileName != null ? termsOfUseFileName.hashCode() : 0);
        result = 31 * result + (shipmentProviders != null ? shipmentProviders.hashCode() : 0);
        result = 31 * result + (termsOfUse != null ? termsOfUse.hashCode() : 0);
        result = 31 * result + (bookingSettings != null ? bookingSettings.hashCode() : 0);
        result = 31 * result + (kramerApp ? 1 : 0);
        result = 31 * result + (privateApp ? 1 : 0);
        result = 31 * result + (appPopups != null ? appPopups.hashCode() : 0);
        result = 31 * result + (socialAccounts != null ? socialAccounts.hashCode() : 0);
        result = 31 * result + (timeFormat != null ? timeFormat.hashCode() : 0);
        return result;
    }
}
