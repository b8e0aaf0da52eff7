/*
 * True only when the comment's owner role is the UserRole.CLIENT constant.
 */
package com.ralvevex.barbershop.comment.model.item;

import com.ralvevex.barbershop.profile.UserRole;

public final class CommentModelKt {
    public static boolean isClient(CommentModel model) {
        return model.getOwnerType() == UserRole.CLIENT;
    }
}
