/*
 * Turns feed items into the adapter's view types and builds matching views and holders.
 * getViewType asks PostTypeUtilsKt for a post type code from the item and the current login state,
 * then maps that code to a view type. createViewHolder inflates a view for that type from the feed
 * screen factory and wraps it in the matching holder class. The feed list is shared with the
 * caller by reference, so positions index the caller's current list.
 */
package com.ralvevex.barbershop.feed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.holder.CommentFeedHolder;
import com.ralvevex.barbershop.feed.holder.FeedPostHolder;
import com.ralvevex.barbershop.feed.holder.LikeableFeedPostHolder;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;

import java.util.List;

final class FeedItemViewFactory {
    private final MenuController menuController;
    private final List<FeedModel> feedItems;
    private final FeedScreenFactory template;
    private final Animation likeAnimation;

    public FeedItemViewFactory(List<FeedModel> feedItems,
                               MenuController menuController,
                               FeedScreenFactory template,
                               Animation likeAnimation) {
        this.feedItems = feedItems;
        this.menuController = menuController;
        this.template = template;
        this.likeAnimation = likeAnimation;
    }

    // Maps the post type code of the item to the adapter's view type
    public int getViewType(int position) {
        FeedModel currentItem = feedItems.get(position);
        // Login state is read on every call, so the same item can get a different type code after
        // the user logs in or out.
        boolean client = menuController.getAccountStorage().isLoggedIn();

        // Codes 0 to 6 map to one more than themselves, but 7 and 8 map to 9 and 10, while 9 maps
        // to 8. For example, code 9 becomes view type 8 and is inflated as the footer view. Codes
        // outside 0 to 11 fall through to the exception.
        switch (PostTypeUtilsKt.type(currentItem, client)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 9;
            case 8:
                return 10;
            case 9:
                return 8;
            case 10:
                return 11;
            case 11:
                return 12;
        }

        throw new IllegalArgumentException("Unknown item type for " + currentItem);
    }

    public FeedPostHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(viewType, parent);
        return wrapViewHolder(viewType, view);
    }

    /**
     * True only for post type code 2, which getViewType maps to view type 3; that type gets the
     * media view and a CommentFeedHolder.
     */
    public boolean isAnimatedType(int position) {
        FeedModel currentItem = feedItems.get(position);
        boolean client = menuController.getAccountStorage().isLoggedIn();

        int postType = PostTypeUtilsKt.type(currentItem, client);
        return postType == 2;
    }

    /**
     * View types 2 and 3 get holders that also take the like animation. Type 7 gets a
     * FeedPostHolder with false as its flag, and every other type gets true.
     */
    private FeedPostHolder wrapViewHolder(int viewType, View view) {
        switch (viewType) {
            case 2:
                return new LikeableFeedPostHolder(view, likeAnimation, menuController);
            case 3:
                return new CommentFeedHolder(view, likeAnimation, menuController);
            case 7:
                return new FeedPostHolder(view, menuController, false);
            default:
                return new FeedPostHolder(view, menuController, true);
        }
    }

    private View inflateView(int viewType, ViewGroup parent) {
        View view;
        // Every view type that getViewType can return has a case here. 5 and 6 share the comment
        // view and 9 and 12 share the empty view, and wrapViewHolder treats each pair alike, so
        // each pair yields identical holders.
        switch (viewType) {
            case 1:
                view = template.createShareView(parent);
                break;
            case 2:
                view = template.createAvatarView(parent);
                break;
            case 3:
                view = template.createMediaView(parent);
                break;
            case 4:
                view = template.createLikeView(parent);
                break;
            case 5:
            case 6:
                view = template.createCommentView(parent);
                break;
            case 7:
                view = template.createTitleView(parent);
                break;
            case 8:
                view = template.createFooterView(parent);
                break;
            case 9:
            case 12:
                view = template.createEmptyView(parent);
                break;
            case 10:
                view = template.createHeaderView(parent);
                break;
            case 11:
                view = template.createPostView(parent);
                break;
            default:
                throw new IllegalStateException("There's no type that matches " + viewType);
        }
        return view;
    }

    public static final class Companion {
        private Companion() { }
    }
}
