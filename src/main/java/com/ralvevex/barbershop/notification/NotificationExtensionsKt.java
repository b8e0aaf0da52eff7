/*
 * Gives a notification's display name by passing its first and last names to
 * NameFormatter.joinNames.
 */
package com.ralvevex.barbershop.notification;

import com.ralvevex.barbershop.util.NameFormatter;

public final class NotificationExtensionsKt {
    public static final String getFullName(Notification notification) {
        return NameFormatter.joinNames(notification.getFirstName(), notification.getLastName());
    }
}
