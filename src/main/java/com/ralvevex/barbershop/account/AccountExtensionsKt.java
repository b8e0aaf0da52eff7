/*
 * Static helpers on Account that convert its birthday string to and from a Joda DateTime and build
 * a display name.
 */
package com.ralvevex.barbershop.account;

public final class AccountExtensionsKt {
    public static final org.joda.time.DateTime getBirthdayDate(Account account) {
        String birthday = account.getBirthday();
        return birthday != null ? org.joda.time.DateTime.parse(birthday) : null;
    }

    public static final void setBirthdayDate(Account account, org.joda.time.DateTime birthdayDate) {
        // Writes the date, the time to milliseconds and a numeric zone offset.
        account.setBirthday(birthdayDate.toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
    }

    public static final String getUserName(Account account) {
        String firstName = account.getFirstName();
        String lastName = account.getLastName();
        // Null and empty names both count as missing. When only one is missing it becomes an empty
        // string, so first name A with no last name gives "A " with a trailing space.
        if ((firstName == null || firstName.length() == 0) && (lastName == null || lastName.length() == 0)) {
            return "Unknown";
        }
        return (firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "");
    }
}
