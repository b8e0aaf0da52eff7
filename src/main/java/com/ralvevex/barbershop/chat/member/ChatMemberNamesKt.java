/*
 * Builds a member's display name by passing the first and last name to NameFormatter.joinNames.
 */
package com.ralvevex.barbershop.chat.member;

import com.ralvevex.barbershop.util.NameFormatter;

public final class ChatMemberNamesKt {
    public static final String fullName(ChatMember member) {
        return NameFormatter.joinNames(member.getFirstName(), member.getLastName());
    }
}
