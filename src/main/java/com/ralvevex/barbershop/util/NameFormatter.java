/*
 * Joins a first and last name for display. Null and empty count alike, and the result falls back
 * to Someone when both are missing.
 */
package com.ralvevex.barbershop.util;

import kotlin.jvm.internal.Intrinsics;

public final class NameFormatter {

    public static final String joinNames(String firstName, String lastName) {
        boolean firstNameMissing = firstName == null || firstName.length() == 0;
        boolean lastNameMissing = lastName == null || lastName.length() == 0;
        if (firstNameMissing && lastNameMissing) {
            return "Someone";
        } else {
            StringBuilder nameBuilder = new StringBuilder();
            if (!firstNameMissing) {
                // The space follows the first name even when it stands alone, so a first name
                // alone comes back with a trailing space, while a last name alone has none.
                nameBuilder.append(firstName).append(' ');
            }
    
            if (!lastNameMissing) {
                nameBuilder.append(lastName);
            }
    
            String name = nameBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(name, "nameBuilder.toString()");
            return name;
        }
    }
}
