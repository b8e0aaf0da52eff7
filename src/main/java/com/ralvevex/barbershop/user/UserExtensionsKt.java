/*
 * Converts a UserProfile into a User, and gives a user's display name through
 * NameFormatter.joinNames.
 */
package com.ralvevex.barbershop.user;

import com.ralvevex.barbershop.profile2.UserProfile;
import com.ralvevex.barbershop.util.NameFormatter;

public final class UserExtensionsKt {
    public static final User toUser(UserProfile userProfile) {
        // Only the id, image name and the two names carry over; email and phone number become
        // null.
        return new User(userProfile.getId(), userProfile.getImageName(), userProfile.getFirstName(),
                userProfile.getLastName(), null, null);
    }

    public static final String getFullName(User user) {
        return NameFormatter.joinNames(user.getFirstName(), user.getLastName());
    }
}
