/*
 * Reads owner details from a LikeModel for display. A like with no owner gives -1 as its id and
 * null as its image name and user name; isClient only compares the like's owner type with
 * UserRole.CLIENT.
 */
package com.ralvevex.barbershop.util.media;

import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.feed.LikeModel;
import com.ralvevex.barbershop.profile.UserRole;

public final class OwnerUtilsKt {

    public static final boolean isClient(LikeModel like) {
        return like.getOwnerType() == UserRole.CLIENT;
    }

    public static final int ownerId(LikeModel like) {
        Owner owner = like.getOwner();
        return owner != null ? owner.getId() : -1;
    }

    public static final String ownerImageName(LikeModel like) {
        Owner owner = like.getOwner();
        return owner != null ? owner.getImageName() : null;
    }

    public static final String ownerName(LikeModel like) {
        Owner owner = like.getOwner();
        return owner != null ? owner.getUserName() : null;
    }
}
