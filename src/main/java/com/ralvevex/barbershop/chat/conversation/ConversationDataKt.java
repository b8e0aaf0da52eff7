/*
 * Static factories build ConversationData from a user, a new-user model, an existing conversation
 * or a plain title, and predicates read back its conversation id and pending-user marker. Every
 * factory except fromConversation leaves the conversation id null. The pendingUserId each factory
 * sets (a user id, -1 or 0) is what hasPendingUserId and isPendingUserAdmin later tell apart.
 */
package com.ralvevex.barbershop.chat.conversation;

import com.ralvevex.barbershop.user.User;
import com.ralvevex.barbershop.user.UserExtensionsKt;
import com.ralvevex.barbershop.chat.model.ChatInitialMessage;
import com.ralvevex.barbershop.chat.model.MemberType;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModelKt;
import com.ralvevex.barbershop.chat.member.ChatMember;
import com.ralvevex.barbershop.chat.member.ChatMemberNamesKt;

import java.util.List;

public final class ConversationDataKt {
    public static final ConversationData fromChatUser(User user) {
        // The user's id goes into pendingUserId, so hasPendingUserId is true for it unless that id
        // is -1 or 0.
        return new ConversationData(UserExtensionsKt.getFullName(user), null, null, user.getId());
    }

    public static final ConversationData fromConversation(ChatConversationModel conversation, String adminTitle) {
        String title;
        if (!conversation.getMembers().isEmpty()) {
            List<ChatMember> members = conversation.getMembers();
            // Only the last member decides the title, and if that member is an admin the caller's
            // adminTitle is used instead of a name.
            ChatMember user = members.get(members.size() - 1);
            if (user.getMemberType() != MemberType.ADMIN) {
                title = ChatMemberNamesKt.fullName(user);
            } else {
                title = adminTitle;
            }
        } else {
            // An empty member list gives an empty title instead of failing on get.
            title = "";
        }

        // -1 makes both hasPendingUserId and isPendingUserAdmin return false.
        return new ConversationData(title, conversation.getId(), null, -1);
    }

    public static final ConversationData fromChatUser(NewUserConversationModel user) {
        return new ConversationData(NewUserConversationModelKt.fullName(user), null, null, user.getId());
    }

    public static final ConversationData fromTitle(String title, ChatInitialMessage initialMessage) {
        // 0 marks the pending user as the admin, so isPendingUserAdmin returns true.
        return new ConversationData(title, null, initialMessage, 0);
    }

    public static final boolean hasConversationId(ConversationData data) {
        return data.getConversationId() != null;
    }

    // -1 means no pending user, 0 stands for the admin
    public static final boolean hasPendingUserId(ConversationData data) {
        // Any other value counts as a pending user, including negative values other than -1.
        return data.getPendingUserId() != -1 && data.getPendingUserId() != 0;
    }

    public static final boolean isPendingUserAdmin(ConversationData data) {
        return data.getPendingUserId() == 0;
    }
}
