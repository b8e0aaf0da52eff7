/*
 * Read-only notification record whose fields Gson fills from JSON by the @SerializedName keys. It
 * has no declared constructor or setters, so values arrive through that reflective binding.
 * Getters expose every field, and equals, hashCode and toString cover all five.
 */
package com.ralvevex.barbershop.notification;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Notification {
    @SerializedName("userAvatarName")
    private String userAvatarName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("action")
    private String action;
    /**
     * A missing JSON key leaves this at 0, while missing strings stay null.
     */
    @SerializedName("actionTime")
    private long actionTime;

    public final String getAction() {
        return action;
    }

    public final long getActionTime() {
        return actionTime;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getUserAvatarName() {
        return userAvatarName;
    }

    /**
     * Strings compare with Objects.equals, which treats two nulls as equal, and actionTime
     * compares with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Notification) {
                Notification other = (Notification) o;
                if (Objects.equals(userAvatarName, other.userAvatarName) && Objects.equals(firstName, other.firstName)
                        && Objects.equals(lastName, other.lastName) && Objects.equals(action, other.action)
                        && actionTime == other.actionTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the four strings with the 31 multiplier, then adds Long.hashCode(actionTime), which
     * XORs its high and low 32 bits. With all strings null and actionTime 5, the result is 5.
     */
    @Override
    public int hashCode() {
        int result = (userAvatarName != null ? userAvatarName.hashCode() : 0) * 31;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        return (result + (action != null ? action.hashCode() : 0)) * 31 + Long.hashCode(actionTime);
    }

    @Override
    public String toString() {
        return "MyNotificationModel(userAvatarName=" + userAvatarName + ", firstName=" + firstName + ", lastName="
                + lastName + ", action=" + action + ", actionTime=" + actionTime + ")";
    }
}
