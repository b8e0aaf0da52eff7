/*
 * Holds a shop's profile as read from JSON by Gson, each private field filled from the key named
 * in its @SerializedName. A key missing from the input leaves its field null, or 0 for the two int
 * fields. Nested values use the model2 types and Location, so equality and hashing of the whole
 * model reach down into each element's own equals and hashCode. There are no setters, so callers
 * read through the getters, and equals, hashCode and toString all cover every one of the fifteen
 * fields.
 */
package com.ralvevex.barbershop.model.details;

import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.model2.DailySchedule;
import com.ralvevex.barbershop.model2.PhoneNumber;
import com.ralvevex.barbershop.model2.SocialLink;
import com.ralvevex.barbershop.model2.TermsOfUse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppDetailsModel {

    /**
     * Gson matches these annotation strings exactly, so renaming a field is harmless but changing
     * an annotation value stops that key from being read.
     */
    @SerializedName("coverImage")
    private String coverImage;
    @SerializedName("dailySchedules")
    private ArrayList<DailySchedule> dailySchedules;
    @SerializedName("description")
    private String description;
    @SerializedName("email")
    private String email;
    @SerializedName("imageIconName")
    private String imageIconName;
    @SerializedName("imageName")
    private String imageName;
    /**
     * A boxed Boolean, so an absent key stays null rather than becoming false.
     */
    @SerializedName("isShopAvailableAllTime")
    private Boolean isShopAvailableAllTime;
    @SerializedName("locations")
    private List<Location> locations;
    @SerializedName("name")
    private String name;
    @SerializedName("businessSocialAccounts")
    private List<SocialLink> businessSocialAccounts;
    @SerializedName("phoneNumbers")
    private List<PhoneNumber> phoneNumbers;
    @SerializedName("templateType")
    private int templateType;
    @SerializedName("termsOfUse")
    private TermsOfUse termsOfUse;
    /**
     * An absent key leaves this and templateType at 0, which cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("timeOffsetInHours")
    private int timeOffsetInHours;
    @SerializedName("websiteUrl")
    private String websiteUrl;

    public final String getCoverImage() {
        return this.coverImage;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this model and in its
     * hashCode.
     */
    public final ArrayList<DailySchedule> getDailySchedules() {
        return this.dailySchedules;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getImageIconName() {
        return this.imageIconName;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares every field with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals, while the two int fields use ==. List fields match only when
        // they hold equal elements in the same order.
        if (this != obj) {
            return (obj instanceof AppDetailsModel) 
			&& Intrinsics.areEqual((Object) this.name, (Object) ((AppDetailsModel) obj).name) 
			&& Intrinsics.areEqual((Object) this.imageName, (Object) ((AppDetailsModel) obj).imageName) 
			&& Intrinsics.areEqual((Object) this.imageIconName, (Object) ((AppDetailsModel) obj).imageIconName) 
			&& this.timeOffsetInHours == ((AppDetailsModel) obj).timeOffsetInHours 
			&& Intrinsics.areEqual(this.isShopAvailableAllTime, ((AppDetailsModel) obj).isShopAvailableAllTime) 
			&& Intrinsics.areEqual(this.dailySchedules, ((AppDetailsModel) obj).dailySchedules) 
			&& Intrinsics.areEqual((Object) this.email, (Object) ((AppDetailsModel) obj).email) 
			&& Intrinsics.areEqual((Object) this.description, (Object) ((AppDetailsModel) obj).description) 
			&& Intrinsics.areEqual(this.phoneNumbers, ((AppDetailsModel) obj).phoneNumbers) 
			&& Intrinsics.areEqual(this.locations, ((AppDetailsModel) obj).locations) 
			&& this.templateType == ((AppDetailsModel) obj).templateType 
			&& Intrinsics.areEqual((Object) this.websiteUrl, (Object) ((AppDetailsModel) obj).websiteUrl) 
			&& Intrinsics.areEqual(this.termsOfUse, ((AppDetailsModel) obj).termsOfUse) 
			&& Intrinsics.areEqual((Object) this.coverImage, (Object) ((AppDetailsModel) obj).coverImage) 
			&& Intrinsics.areEqual(this.businessSocialAccounts, ((AppDetailsModel) obj).businessSocialAccounts);
        }
        return true;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final List<Location> getLocations() {
        return this.locations;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, in the same order, with a multiply-by-31 chain in which
        // a null field adds 0, so a model with every field null or 0 hashes to 0. A field added to
        // equals must also be added here, or equal models could hash differently.
        String str = this.name;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.imageName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str5 = this.imageIconName;
        int hashCode2b = ((hashCode2 + (str5 != null ? str5.hashCode() : 0)) * 31 + Integer.hashCode(this.timeOffsetInHours)) * 31;
        Boolean bool = this.isShopAvailableAllTime;
        int hashCode3 = (hashCode2b + (bool != null ? bool.hashCode() : 0)) * 31;
        ArrayList<DailySchedule> arrayList = this.dailySchedules;
        int hashCode4 = (hashCode3 + (arrayList != null ? arrayList.hashCode() : 0)) * 31;
        String str3 = this.email;
        int hashCode5 = (hashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.description;
        int hashCode6 = (hashCode5 + (str4 != null ? str4.hashCode() : 0)) * 31;
        List<PhoneNumber> phoneList = this.phoneNumbers;
        int hashCode7 = (hashCode6 + (phoneList != null ? phoneList.hashCode() : 0)) * 31;
        List<Location> locationList = this.locations;
        int hashCode8 = ((hashCode7 + (locationList != null ? locationList.hashCode() : 0)) * 31 + Integer.hashCode(this.templateType)) * 31;
        String str6 = this.websiteUrl;
        int hashCode9 = (hashCode8 + (str6 != null ? str6.hashCode() : 0)) * 31;
        TermsOfUse terms = this.termsOfUse;
        int hashCode10 = (hashCode9 + (terms != null ? terms.hashCode() : 0)) * 31;
        String str7 = this.coverImage;
        int hashCode11 = (hashCode10 + (str7 != null ? str7.hashCode() : 0)) * 31;
        List<SocialLink> socialList = this.businessSocialAccounts;
        return hashCode11 + (socialList != null ? socialList.hashCode() : i2);
    }

    public final List<PhoneNumber> getPhoneNumbers() {
        return this.phoneNumbers;
    }

    public final List<SocialLink> getBusinessSocialAccounts() {
        return this.businessSocialAccounts;
    }

    public final TermsOfUse getTermsOfUse() {
        return this.termsOfUse;
    }

    public final int getTimeOffsetInHours() {
        return this.timeOffsetInHours;
    }

    /**
     * May return null when the key was absent from the JSON.
     */
    public final Boolean getShopAvailableAllTime() {
        return this.isShopAvailableAllTime;
    }

    @Override
    public String toString() {
        // The labels webSiteUrl, coverPhoto and socialLinks stand for websiteUrl, coverImage and
        // businessSocialAccounts, so log lines do not show the JSON key names for those three.
        return "AppDetailsModel(name=" + this.name + ", imageName=" + this.imageName + ", imageIconName=" + this.imageIconName + ", timeOffsetInHours=" + this.timeOffsetInHours + ", isShopAvailableAllTime=" + this.isShopAvailableAllTime + ", dailySchedules=" + this.dailySchedules + ", email=" + this.email + ", description=" + this.description + ", phoneNumbers=" + this.phoneNumbers + ", locations=" + this.locations + ", templateType=" + this.templateType + ", webSiteUrl=" + this.websiteUrl + ", termsOfUse=" + this.termsOfUse + ", coverPhoto=" + this.coverImage + ", socialLinks=" + this.businessSocialAccounts + ")";
    }
}
