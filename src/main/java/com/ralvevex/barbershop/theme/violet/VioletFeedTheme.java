/*
 * Builds the violet feed pieces: each content-view method creates one Violet view type from the
 * parent's context and tags it with the shared id R.id.feed_view before returning it. It also
 * supplies the social actions view, the video player style, the news feed, comments and new-post
 * fragments, and the post attachment layout id. The only field is a constant layout id, so calls
 * need no particular order and results do not depend on earlier calls.
 */
package com.ralvevex.barbershop.theme.violet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.fragment.comments.VioletCommentsFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.VioletNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.VioletNewsFeedFragment;
import com.ralvevex.barbershop.view.feed.FeedActionsView;
import com.ralvevex.barbershop.view.feed.violet.VioletBookingView;
import com.ralvevex.barbershop.view.feed.violet.VioletCouponView;
import com.ralvevex.barbershop.view.feed.violet.VioletEventView;
import com.ralvevex.barbershop.view.feed.violet.VioletImageView;
import com.ralvevex.barbershop.view.feed.violet.VioletMultipleView;
import com.ralvevex.barbershop.view.feed.violet.VioletProductView;
import com.ralvevex.barbershop.view.feed.violet.VioletSocialOptionsView;
import com.ralvevex.barbershop.view.feed.violet.VioletTextOnlyView;
import com.ralvevex.barbershop.view.feed.violet.VioletUnavailableView;
import com.ralvevex.barbershop.view.feed.violet.VioletVideoHostingView;
import com.ralvevex.barbershop.view.feed.violet.VioletVideoView;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

import org.jetbrains.annotations.NotNull;

public final class VioletFeedTheme extends FeedScreenFactory {

    /**
     * Post attachment layout, exposed through getFeedLayoutId.
     */
    private final int postAttachmentLayout = R.layout.item_post_attachment_violet;

    @NotNull
    @Override
    public VioletImageView createAvatarView(@NotNull ViewGroup parent) {
        // The avatar slot is filled by a VioletImageView; here and in the other create methods,
        // the return type, not the method name, tells which view is built.
        VioletImageView imageView = new VioletImageView(parent.getContext(), null, 0, 6, null);
        // Every view from these content-view methods gets this same id, so
        // findViewById(R.id.feed_view) on a parent holding one of them finds it whatever its type;
        // two such views in one parent would share the id.
        imageView.setId(R.id.feed_view);
        return imageView;
    }

    @NotNull
    @Override
    public VioletCouponView createPostView(@NotNull ViewGroup parent) {
        VioletCouponView couponView = new VioletCouponView(parent.getContext(), null, 0, 6, null);
        couponView.setId(R.id.feed_view);
        return couponView;
    }

    @NotNull
    @Override
    public VioletUnavailableView createTitleView(@NotNull ViewGroup parent) {
        // Only VioletUnavailableView is built from the context alone, without the extra
        // constructor arguments the other views receive.
        VioletUnavailableView unavailableView = new VioletUnavailableView(parent.getContext());
        unavailableView.setId(R.id.feed_view);
        return unavailableView;
    }

    @NotNull
    @Override
    public VioletMultipleView createLikeView(@NotNull ViewGroup parent) {
        VioletMultipleView multipleView = new VioletMultipleView(parent.getContext(), null, 0, 6, null);
        multipleView.setId(R.id.feed_view);
        return multipleView;
    }

    @NotNull
    @Override
    public VioletProductView createCommentView(@NotNull ViewGroup parent) {
        VioletProductView productView = new VioletProductView(parent.getContext(), null, 0, 6, null);
        productView.setId(R.id.feed_view);
        return productView;
    }

    @NotNull
    @Override
    public VioletTextOnlyView createShareView(@NotNull ViewGroup parent) {
        VioletTextOnlyView textOnlyView = new VioletTextOnlyView(parent.getContext(), null, 0, 6, null);
        textOnlyView.setId(R.id.feed_view);
        return textOnlyView;
    }

    @NotNull
    @Override
    public VioletEventView createFooterView(@NotNull ViewGroup parent) {
        VioletEventView eventView = new VioletEventView(parent.getContext(), null, 0, 6, null);
        eventView.setId(R.id.feed_view);
        return eventView;
    }

    @NotNull
    @Override
    public VioletVideoView createMediaView(@NotNull ViewGroup parent) {
        VioletVideoView videoView = new VioletVideoView(parent.getContext(), null, 0, 6, null);
        videoView.setId(R.id.feed_view);
        return videoView;
    }

    @NotNull
    @Override
    public VioletVideoHostingView createEmptyView(@NotNull ViewGroup parent) {
        VioletVideoHostingView videoHostingView = new VioletVideoHostingView(parent.getContext(), null, 0, 6, null);
        videoHostingView.setId(R.id.feed_view);
        return videoHostingView;
    }

    @NotNull
    @Override
    public VioletBookingView createHeaderView(@NotNull ViewGroup parent) {
        VioletBookingView bookingView = new VioletBookingView(parent.getContext(), null, 0, 6, null);
        bookingView.setId(R.id.feed_view);
        return bookingView;
    }

    @NotNull
    @Override
    public FeedActionsView createFeedItemView(@NotNull Context context) {
        // The actions view is created from a plain context and, unlike the content views, gets no
        // feed_view id.
        return new VioletSocialOptionsView(context, null, 0, 6, null);
    }

    @NotNull
    @Override
    public PlayerStyle createVideoPlayerView(@NotNull ActivityComponent baseContract, @NotNull Context context) {
        // Accent and scrubber both take the primary color, so with a teal primary color both the
        // bar and its handle draw teal.
        int accentColor = baseContract.getPrimaryColor();
        int scrubberColor = baseContract.getPrimaryColor();
        // ContextCompat.getDrawable is declared nullable; the check below turns a null result into
        // an immediate NullPointerException instead of a PlayerStyle holding null.
        Drawable handleDrawable = ContextCompat.getDrawable(context, R.drawable.outline_time_bar_scrubber);
        // the scrubber drawable is required
        if (handleDrawable == null) {
            throw new NullPointerException();
        }
        return new PlayerStyle(accentColor, scrubberColor, handleDrawable);
    }

    @NotNull
    @Override
    public VioletNewsFeedFragment createNewsFeedFragment() {
        return VioletNewsFeedFragment.Companion.newInstance();
    }

    @NotNull
    @Override
    public VioletCommentsFragment createCommentsFragment(@NotNull FeedModel model) {
        // Comments fragment for a feed post; the gallery theme builds the same fragment class from
        // an AlbumFile instead.
        return VioletCommentsFragment.Companion.newInstance(model);
    }

    @Override
    public void bindVideoThumbnail(@NotNull FrameLayout removeBtn, @NotNull ImageView removeIcon) {
    }

    @Override
    public int getFeedLayoutId() {
        return postAttachmentLayout;
    }

    @NonNull
    @Override
    public VioletNewPostFragment createNewPostFragment() {
        // Passing null builds the fragment with no FeedModel; createNewPostFragmentFor uses the
        // same factory with a model, which is the only difference between the two.
        return VioletNewPostFragment.Factory.newInstance(null);
    }

    @NonNull
    @Override
    public VioletNewPostFragment createNewPostFragmentFor(@NonNull FeedModel model) {
        return VioletNewPostFragment.Factory.newInstance(model);
    }
}
