/*
 * Derives display data from a FeedModel: type() turns privacy, post type and attachments into an
 * int view type code, descriptionByType() picks the description from the object that matches the
 * post type, and the other helpers read the first attachment or the owner. Each method reads only
 * the given feed and returns a value, so calls can come in any order. Missing nested objects yield
 * null, an empty string or a fallback, except for a post of type 2 without a product, which makes
 * type() throw.
 */
package com.ralvevex.barbershop.util.media;

import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.NewsPostBooking;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.media.size.MediaSize;
import com.ralvevex.barbershop.profile.UserRole;
import com.ralvevex.barbershop.cart.Description;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.coupon.CouponFeed;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;


public final class PostTypeUtilsKt {

    // Maps a feed post to its view type code.
    public static final int type(FeedModel feed, boolean isLoggedIn) {
        // A private post shown to someone not logged in gets 6 before post type or attachments are
        // looked at; a private post with isLoggedIn true is classified like any other.
        boolean isPrivate = feed.isPrivate();
        int type = 0;
        if (isPrivate && !isLoggedIn) {
            type = 6;
        } else if (feed.getPostType() == 4) {
            type = 10;
        } else if (feed.getPostType() == 3) {
            type = 8;
        } else if (feed.getPostType() == 1) {
            type = 9;
        } else {
            int postType = feed.getPostType();
            AttachmentType attachmentType = null;
            // Post type 2 depends on the product: a VIDEO first attachment gives 5, while any
            // other first attachment, or none, gives 4. A missing product throws
            // NullPointerException here.
            if (postType == 2) {
                Product product = feed.getProduct();
                if (product == null) {
                    throw new NullPointerException();
                }
                if (!CollectionExtensionsKt.isNullOrEmpty(product.getAttachments())) {
                    Product sameProduct = feed.getProduct();
                    if (sameProduct == null) {
                        throw new NullPointerException();
                    }
                    // Only the first attachment's type is checked; the isNullOrEmpty check above
                    // guards first() against an empty list.
                    if (CollectionsKt.first(sameProduct.getAttachments()).getType() == AttachmentType.VIDEO) {
                        return 5;
                    }
                }
                type = 4;
            } else {
                // For any other post type, including 0 and values above 4, a null or empty
                // attachment list leaves type at 0.
                Collection<ServerAttachment> attachments = feed.getAttachments();
                if (attachments != null && !attachments.isEmpty()) {
                    List<ServerAttachment> list = feed.getAttachments();
                    if (list == null) {
                        throw new NullPointerException();
                    }
                    // One attachment: VIDEO gives 2, YOUTUBE 7, YOUKU 11, and any other or null
                    // type gives 1. Two or more attachments give 3 whatever their types, e.g. a
                    // public post of type 0 with two attachments returns 3.
                    if (list.size() == 1) {
                        List<ServerAttachment> sameList = feed.getAttachments();
                        if (sameList != null) {
                            ServerAttachment first = CollectionsKt.firstOrNull(sameList);
                            if (first != null) {
                                attachmentType = first.getType();
                            }
                        }
                        if (attachmentType != null) {
                            switch (attachmentType) {
                                case VIDEO:
                                    return 2;
                                case YOUTUBE:
                                    return 7;
                                case YOUKU:
                                    return 11;
                                default:
                                    break;
                            }
                        }
                        type = 1;
                    } else {
                        type = 3;
                    }
                }
            }
        }
        return type;
    }

    /**
     * Chooses the description source by post type: 1 the event, 2 the text of the product's first
     * description, 3 the booking, 4 the coupon, any other the feed's own description. A null
     * anywhere on the chosen path, or an empty descriptions list, returns an empty string, never
     * null; e.g. type 4 with no coupon gives an empty string and does not fall back to
     * feed.getDescription().
     */
    public static final String descriptionByType(FeedModel feed) {
        int postType = feed.getPostType();
        String description;
        if (postType != 1) {
            if (postType != 2) {
                if (postType != 3) {
                    if (postType != 4) {
                        description = feed.getDescription();
                        if (description != null) {
                            return description;
                        }
                    } else {
                        CouponFeed coupon = feed.getCoupon();
                        if (coupon != null) {
                            description = coupon.getDescription();
                            if (description != null) {
                                return description;
                            }
                        }
                    }
                } else {
                    NewsPostBooking booking = feed.getBooking();
                    if (booking != null) {
                        description = booking.getDescription();
                        if (description != null) {
                            return description;
                        }
                    }
                }
            } else {
                Product product = feed.getProduct();
                if (product != null) {
                    ArrayList<Description> descriptions = product.getDescriptions();
                    if (descriptions != null) {
                        Description first = CollectionsKt.firstOrNull(descriptions);
                        if (first != null) {
                            description = first.getText();
                            if (description != null) {
                                return description;
                            }
                        }
                    }
                }
            }
        } else {
            Event event = feed.getEvent();
            if (event != null) {
                description = event.getDescription();
                if (description != null) {
                    return description;
                }
            }
        }
        return "";
    }

    /**
     * firstFileName, firstMediaSize and firstThumbnail all go through firstAttachment and return
     * null when the feed has no attachments.
     */
    public static final String firstFileName(FeedModel feed) {
        ServerAttachment attachment = firstAttachment(feed);
        return attachment != null ? attachment.getFileName() : null;
    }

    public static final MediaSize firstMediaSize(FeedModel feed) {
        ServerAttachment attachment = firstAttachment(feed);
        return attachment != null ? attachment.getMediaSize() : null;
    }

    public static final String firstThumbnail(FeedModel feed) {
        ServerAttachment attachment = firstAttachment(feed);
        return attachment != null ? attachment.getThumbnail() : null;
    }

    /**
     * Null both when the list is null and when it is empty.
     */
    public static final ServerAttachment firstAttachment(FeedModel feed) {
        List<ServerAttachment> attachments = feed.getAttachments();
        return attachments != null ? CollectionsKt.firstOrNull(attachments) : null;
    }

    public static final boolean isClient(FeedModel feed) {
        return feed.getOwnerType() == UserRole.CLIENT;
    }

    /**
     * Unlike ownerId for likes, a missing owner gives null rather than -1.
     */
    public static final Integer userId(FeedModel feed) {
        Owner owner = feed.getOwner();
        return owner != null ? Integer.valueOf(owner.getId()) : null;
    }

    public static final String userImageName(FeedModel feed) {
        Owner owner = feed.getOwner();
        return StringExtensionsKt.nullIfEmptyString(owner != null ? owner.getImageName() : null);
    }

    /**
     * The owner's name after nullIfEmptyString, with "Unknown" whenever that gives null, including
     * when there is no owner.
     */
    public static final String userName(FeedModel feed) {
        Owner owner = feed.getOwner();
        String name = StringExtensionsKt.nullIfEmptyString(owner != null ? owner.getUserName() : null);
        return name == null ? "Unknown" : name;
    }
}
