/*
 * Immutable user record with six final fields, read from JSON by Gson through the @SerializedName
 * keys or built with the constructor. Only the id and the two names have getters. Image name,
 * email and phone number take part only in equals, hashCode and toString, which use all six
 * fields.
 */
package com.ralvevex.barbershop.user;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class User {
    @SerializedName("id")
    private final int id;
    @SerializedName("imageName")
    private final String imageName;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("email")
    private final String email;
    @SerializedName("phoneNumber")
    private final String phoneNumber;

    /**
     * Assigns arguments as given; email and phoneNumber may be null, which is what
     * UserExtensionsKt.toUser passes for both.
     */
    public User(int id, String imageName, String firstName, String lastName, String email, String phoneNumber) {
        this.id = id;
        this.imageName = imageName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final int getId() {
        return id;
    }

    public final String getLastName() {
        return lastName;
    }

    /**
     * The id compares with == and the five strings with Objects.equals, so nulls match nulls.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof User) {
                User other = (User) o;
                if (id == other.id && Objects.equals(imageName, other.imageName)
                        && Objects.equals(firstName, other.firstName) && Objects.equals(lastName, other.lastName)
                        && Objects.equals(email, other.email) && Objects.equals(phoneNumber, other.phoneNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Each step adds a field's hash (0 for null) and multiplies by 31, with phoneNumber added
     * last. For id 1 with all strings null, this gives 31 to the fifth power, 28629151.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(id) * 31;
        result = (result + (imageName != null ? imageName.hashCode() : 0)) * 31;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        return result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "User(id=" + id + ", imageName=" + imageName + ", firstName=" + firstName + ", lastName=" + lastName
                + ", email=" + email + ", phoneNumber=" + phoneNumber + ")";
    }
}
