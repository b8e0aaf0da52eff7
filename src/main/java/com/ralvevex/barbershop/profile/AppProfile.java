/*
 * Represents a user profile as Gson reads it from JSON: an id, image and name fields, an email,
 * nested AccountSettings and AccountAddress, four activity counters and a background image name.
 * The fields are private and the class has no explicit constructor or setters, so Gson fills them
 * from the annotated keys. Callers read the data through getters, and getFullName builds a display
 * name from the name fields, falling back to the email. equals, hashCode and toString each cover
 * all twelve fields, and they hand the nested objects to their own implementations.
 */
package com.ralvevex.barbershop.profile;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


public final class AppProfile {

    /**
     * The id has no getter here and is used only in equals, hashCode and toString.
     */
    @SerializedName(value = "id")
    private int id;

    @SerializedName("imageName")
    private String imageName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    /**
     * The nested objects are compared and hashed through their own equals and hashCode, so changes
     * to those classes also change how profiles compare.
     */
    @SerializedName("settings")
    private AccountSettings settings;

    @SerializedName("address")
    private AccountAddress address;

    /**
     * The counters are plain ints, so a key missing from the JSON leaves Java's default of 0.
     */
    @SerializedName("amountOfFeeds")
    private int amountOfFeeds;

    @SerializedName("amountOfPurchases")
    private int amountOfPurchases;

    @SerializedName("amountOfBookings")
    private int amountOfBookings;

    @SerializedName("amountOfWishes")
    private int amountOfWishes;

    @SerializedName("backgroundImage")
    private String backgroundImage;

    public final AccountAddress getAddress() {
        return address;
    }

    public final int getAmountOfBookings() {
        return amountOfBookings;
    }

    public final int getAmountOfFeeds() {
        return amountOfFeeds;
    }

    public final int getAmountOfPurchases() {
        return amountOfPurchases;
    }

    public final int getAmountOfWishes() {
        return amountOfWishes;
    }

    public final String getBackgroundImage() {
        return backgroundImage;
    }

    // Falls back to the e-mail unless both first and last name are present.
    public final String getFullName() {
        // A name counts as present only when it is non-null and non-empty, so a string of spaces
        // still counts.
        if (!(this.firstName == null || this.firstName.length() == 0)) {
            if (!(this.lastName == null || this.lastName.length() == 0)) {
                StringBuilder builder = new StringBuilder();
                builder.append(this.firstName);
                builder.append(" ");
                builder.append(this.lastName);
                // Example: firstName Ann and lastName Lee give Ann Lee, while firstName Ann with
                // an empty lastName skips to the email.
                return builder.toString();
            }
        }

        // Returns null when the email is null and either name is missing.
        return this.email;
    }

    public final String getImageName() {
        return this.imageName;
    }



    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppProfile) {
                AppProfile that = (AppProfile)other;
                // The int fields are compared with == and the references through
                // Intrinsics.areEqual, which treats two nulls as equal.
                if (this.id == that.id &&
                        Intrinsics.areEqual((Object) this.imageName, (Object) that.imageName) &&
                        Intrinsics.areEqual((Object) this.firstName, (Object) that.firstName) &&
                        Intrinsics.areEqual((Object) this.lastName, (Object) that.lastName) &&
                        Intrinsics.areEqual((Object) this.email, (Object) that.email) &&
                        Intrinsics.areEqual(this.settings, that.settings) &&
                        Intrinsics.areEqual(this.address, that.address) &&
                        this.amountOfFeeds == that.amountOfFeeds &&
                        this.amountOfPurchases == that.amountOfPurchases &&
                        this.amountOfBookings == that.amountOfBookings &&
                        this.amountOfWishes == that.amountOfWishes &&
                        Intrinsics.areEqual((Object) this.backgroundImage, (Object) that.backgroundImage)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so idHash equals id.
        int idHash = Integer.hashCode(this.id);
        String text = this.imageName;
        int backgroundImageHash = 0;
        int imageNameHash;
        if (text != null) {
            imageNameHash = text.hashCode();
        } else {
            imageNameHash = 0;
        }

        text = this.firstName;
        int firstNameHash;
        if (text != null) {
            firstNameHash = text.hashCode();
        } else {
            firstNameHash = 0;
        }

        text = this.lastName;
        int lastNameHash;
        if (text != null) {
            lastNameHash = text.hashCode();
        } else {
            lastNameHash = 0;
        }

        text = this.email;
        int emailHash;
        if (text != null) {
            emailHash = text.hashCode();
        } else {
            emailHash = 0;
        }

        AccountSettings accountSettings = this.settings;
        int settingsHash;
        if (accountSettings != null) {
            settingsHash = accountSettings.hashCode();
        } else {
            settingsHash = 0;
        }

        AccountAddress accountAddress = this.address;
        int addressHash = 0;
        if (accountAddress != null) {
            addressHash = accountAddress.hashCode();
        }

        text = this.backgroundImage;
        if (text != null) {
            backgroundImageHash = text.hashCode();
        }

        // Combines the twelve hashes left to right in the same field order as equals, multiplying
        // the running value by 31 before each addition, and int overflow simply wraps.
        return ((((((((((idHash * 31 + imageNameHash) * 31 + firstNameHash) * 31 + lastNameHash) * 31 + emailHash) * 31 + settingsHash) * 31 + addressHash) * 31 + Integer.hashCode(this.amountOfFeeds)) * 31 + Integer.hashCode(this.amountOfPurchases)) * 31 + Integer.hashCode(this.amountOfBookings)) * 31 + Integer.hashCode(this.amountOfWishes)) * 31 + backgroundImageHash;
    }

    public String toString() {
        return "AppProfile(id=" + this.id + ", imageName=" + this.imageName + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", settings=" + this.settings + ", address=" + this.address + ", amountOfFeeds=" + this.amountOfFeeds + ", amountOfPurchases=" + this.amountOfPurchases + ", amountOfBookings=" + this.amountOfBookings + ", amountOfWishes=" + this.amountOfWishes + ", backgroundImage=" + this.backgroundImage + ")";
    }
}
