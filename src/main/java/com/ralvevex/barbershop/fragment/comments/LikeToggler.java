/*
 * Keeps the like state of one item, either a feed post or a gallery file, in step between its
 * model objects and the presenter. When both models are given the feed model wins: the id,
 * isLiked, getLikesCount and notifyChanged all read it first, yet updateLike writes to both.
 */
package com.ralvevex.barbershop.fragment.comments;

import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.feed.FeedModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeToggler {

    private final FeedModel feedModel;
    private final AlbumFile galleryItem;
    private final BaseCommentsPresenter presenter;

    private final int id;

    /**
     * It is zero between calls because updateLike moves it by one and then resets it, so each call
     * changes the stored count by exactly one.
     */
    private int pendingLikeDelta;

    public LikeToggler(@Nullable FeedModel feedModel, @Nullable AlbumFile galleryItem,
            @NotNull BaseCommentsPresenter presenter) {
        this.feedModel = feedModel;
        this.galleryItem = galleryItem;
        this.presenter = presenter;
        // The id is fixed at construction. If both models are null, galleryItem.getId() throws a
        // NullPointerException, so at least one model must be non-null.
        id = feedModel != null ? feedModel.getId() : galleryItem.getId();
    }

    public final int getId() {
        return id;
    }

    public final void updateLike(boolean like) {
        if (feedModel != null) {
            feedModel.setLiked(like);
        }
        if (galleryItem != null) {
            galleryItem.setLiked(like);
        }
        // The request goes out after the liked flag is set and before the count changes. Nothing
        // from it is read back.
        presenter.requestCommentsPage(id);

        // Worked example: a count of 5 with like set to true gives a delta of 1 and a count of 6,
        // and a later false brings it back to 5. The previous state is not checked, so two true
        // calls in a row give 7.
        pendingLikeDelta = like ? ++pendingLikeDelta : --pendingLikeDelta;
        if (feedModel != null) {
            feedModel.setAmountOfLikes(feedModel.getAmountOfLikes() + pendingLikeDelta);
        }
        if (galleryItem != null) {
            galleryItem.setAmountOfLikes(galleryItem.getAmountOfLikes() + pendingLikeDelta);
        }
        pendingLikeDelta = 0;
    }

    public final boolean isLiked() {
        return feedModel != null ? feedModel.isLiked() : galleryItem.isLiked();
    }

    public final int getLikesCount() {
        return feedModel != null ? feedModel.getAmountOfLikes() : galleryItem.getAmountOfLikes();
    }

    public final void notifyChanged() {
        if (feedModel != null) {
            presenter.processFeedModel(feedModel);
        } else if (galleryItem != null) {
            presenter.bindGalleryItem(galleryItem);
        } else {
            throw new IllegalStateException("One of those options should be non null");
        }
    }
}
