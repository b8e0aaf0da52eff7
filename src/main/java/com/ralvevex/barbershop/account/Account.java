/*
 * Holds one account's profile data as a mutable record that Gson fills from JSON through the
 * @SerializedName keys and that Android passes between components as a Parcelable. The id is fixed
 * at construction, and every other field has a setter. writeToParcel and Creator.createFromParcel
 * are a pair that must stay in step: an int id, then eight strings with the gender between email
 * and phone number, then a flag and body for settings, then the same for the address. equals and
 * hashCode both cover all eleven fields, so mutating an account used as a HashMap key or HashSet
 * member can strand it under its old hash.
 */
package com.ralvevex.barbershop.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.profile.AccountAddress;
import com.ralvevex.barbershop.profile.AccountSettings;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Account implements Parcelable {
    /**
     * Raw-typed creator that Android finds by the name CREATOR to rebuild accounts from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("id")
    private final int id;
    @SerializedName("imageName")
    private String imageName;
    /**
     * The JSON key differs from the field name here: the cover image arrives under
     * backgroundImage.
     */
    @SerializedName("backgroundImage")
    private String coverImageName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private Gender gender;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("settings")
    private AccountSettings accountSettings;
    @SerializedName("address")
    private AccountAddress accountAddress;

    /**
     * Stores each argument as given, with no null checks; a null settings or address is allowed
     * and is parceled as a 0 flag.
     */
    public Account(int id, String imageName, String coverImageName, String firstName, String lastName, String email,
            Gender gender, String phoneNumber, String birthday, AccountSettings accountSettings,
            AccountAddress accountAddress) {
        this.id = id;
        this.imageName = imageName;
        this.coverImageName = coverImageName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.gender = gender;
        this.phoneNumber = phoneNumber;
        this.birthday = birthday;
        this.accountSettings = accountSettings;
        this.accountAddress = accountAddress;
    }

    public final void setAccountAddress(AccountAddress accountAddress) {
        this.accountAddress = accountAddress;
    }

    public final void setAccountSettings(AccountSettings accountSettings) {
        this.accountSettings = accountSettings;
    }

    public final void setGender(Gender gender) {
        this.gender = gender;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Compares the id with == and the other ten fields with Objects.equals, so two null fields
     * count as equal; AccountSettings and AccountAddress take part through their own equals.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; instanceof also rejects null and other types, which
        // fall through to false.
        if (this != o) {
            if (o instanceof Account) {
                Account other = (Account) o;
                if (id == other.id && Objects.equals(imageName, other.imageName)
                        && Objects.equals(coverImageName, other.coverImageName)
                        && Objects.equals(firstName, other.firstName) && Objects.equals(lastName, other.lastName)
                        && Objects.equals(email, other.email) && Objects.equals(gender, other.gender)
                        && Objects.equals(phoneNumber, other.phoneNumber) && Objects.equals(birthday, other.birthday)
                        && Objects.equals(accountSettings, other.accountSettings)
                        && Objects.equals(accountAddress, other.accountAddress)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final AccountAddress getAccountAddress() {
        return accountAddress;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final int getId() {
        return id;
    }

    public final AccountSettings getAccountSettings() {
        return accountSettings;
    }

    /**
     * Folds the fields in declaration order, adding each hash (0 for null) and multiplying by 31
     * before the next, with the address added last and no multiply after it. For id 1 and every
     * other field null, the result is 31 to the tenth power, wrapped into int range by overflow.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(id) * 31;
        result = (result + (imageName != null ? imageName.hashCode() : 0)) * 31;
        result = (result + (coverImageName != null ? coverImageName.hashCode() : 0)) * 31;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        result = (result + (gender != null ? gender.hashCode() : 0)) * 31;
        result = (result + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        result = (result + (birthday != null ? birthday.hashCode() : 0)) * 31;
        result = (result + (accountSettings != null ? accountSettings.hashCode() : 0)) * 31;
        return result + (accountAddress != null ? accountAddress.hashCode() : 0);
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getCoverImageName() {
        return coverImageName;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final Gender getGender() {
        return gender;
    }

    public final String getImageName() {
        return imageName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        return "Account(id=" + id + ", imageName=" + imageName + ", coverImageName=" + coverImageName + ", firstName="
                + firstName + ", lastName=" + lastName + ", email=" + email + ", gender=" + gender + ", phoneNumber="
                + phoneNumber + ", birthday=" + birthday + ", accountSettings=" + accountSettings
                + ", accountAddress=" + accountAddress + ")";
    }

    /**
     * Writes fields in exactly the order Creator.createFromParcel reads them, so reordering,
     * adding or removing a write here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(imageName);
        parcel.writeString(coverImageName);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        // Gender goes in as its constant name, which the Creator turns back into the enum with
        // Gender.valueOf.
        parcel.writeString(gender.name());
        parcel.writeString(phoneNumber);
        parcel.writeString(birthday);
        // A leading 1 marks a present nested value, 0 a missing one
        Parcelable settings = accountSettings;
        if (settings != null) {
            parcel.writeInt(1);
            // The nested value writes itself inline right after its flag, with flags 0.
            settings.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Parcelable address = accountAddress;
        if (address != null) {
            parcel.writeInt(1);
            address.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Rebuilds an Account from a parcel written by writeToParcel.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so each read consumes the parcel
            // in the order writeToParcel wrote it. A settings or address body is read only when
            // its flag is nonzero; otherwise that argument is null and nothing more is consumed.
            return new Account(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), Gender.valueOf(in.readString()), in.readString(), in.readString(),
                    in.readInt() != 0 ? (AccountSettings) AccountSettings.CREATOR.createFromParcel(in) : null,
                    in.readInt() != 0 ? (AccountAddress) AccountAddress.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Account[size];
        }
    }
}
