/*
 * Abstract factory for the news feed. It builds the feed and new-post fragments and the comments
 * fragment for a FeedModel. It also builds the separate views that make up a feed row, such as the
 * avatar, title, media, footer and like, comment and share views, each inflated under a given
 * parent. The class keeps no state. The layout id, player style and thumbnail binding are all left
 * to the subclass.
 */
package com.ralvevex.barbershop.factory.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.fragment.comments.BaseCommentsFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.barbershop.view.feed.FeedActionsView;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

public abstract class FeedScreenFactory {

    public abstract BaseNewsFeedFragment createNewsFeedFragment();

    public abstract FeedActionsView createFeedItemView(Context context);

    /**
     * Needs both the ActivityComponent and a Context, and returns a PlayerStyle rather than a
     * View.
     */
    public abstract PlayerStyle createVideoPlayerView(ActivityComponent component, Context context);

    /**
     * Each row-part builder takes only the parent ViewGroup and returns a plain View. Callers
     * therefore see no specific widget type.
     */
    public abstract View createAvatarView(ViewGroup parent);

    public abstract View createTitleView(ViewGroup parent);

    public abstract View createMediaView(ViewGroup parent);

    public abstract View createFooterView(ViewGroup parent);

    public abstract View createLikeView(ViewGroup parent);

    public abstract View createCommentView(ViewGroup parent);

    public abstract View createShareView(ViewGroup parent);

    public abstract int getFeedLayoutId();

    /**
     * The no-argument form starts a new post. The form below takes an existing FeedModel.
     */
    public abstract BaseNewPostFragment createNewPostFragment();

    public abstract BaseNewPostFragment createNewPostFragmentFor(FeedModel feedModel);

    public abstract View createEmptyView(ViewGroup parent);

    public abstract View createHeaderView(ViewGroup parent);

    public abstract BaseCommentsFragment createCommentsFragment(FeedModel commentableModel);

    public abstract View createPostView(ViewGroup parent);

    /**
     * Returns nothing; it works on the FrameLayout and play-button ImageView passed in.
     */
    public abstract void bindVideoThumbnail(FrameLayout container, ImageView playBtn);
}
