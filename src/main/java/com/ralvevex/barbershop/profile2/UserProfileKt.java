/*
 * Builds a display name by passing a profile's first and last names to NameFormatter.joinNames,
 * which controls how they are joined.
 */
package com.ralvevex.barbershop.profile2;

import com.ralvevex.barbershop.util.NameFormatter;

public final class UserProfileKt {
    public static final String fullName(UserProfile userProfile) {
        return NameFormatter.joinNames(userProfile.getFirstName(), userProfile.getLastName());
    }
}
