/*
 * Gives a user entry's display name by passing the first name, then the last name, to
 * NameFormatter.joinNames.
 */
package com.ralvevex.barbershop.chat.model.newuser;

import com.ralvevex.barbershop.util.NameFormatter;

public final class NewUserConversationModelKt {
    public static String fullName(NewUserConversationModel model) {
        return NameFormatter.joinNames(model.getFirstName(), model.getLastName());
    }
}
