/*
 * Supplies the blueberry look of the news feed to code written against FeedScreenFactory. Fragment
 * methods hand off to companion or factory newInstance builders. Each view method checks parent
 * and inflates one fixed blueberry feed item layout under it. The only stored value is the
 * attachment layout id that getFeedLayoutId returns. The video player style combines the activity
 * component's brand colour with a grey time bar colour and a scrubber drawable resolved from the
 * context, and a NullPointerException is thrown if that drawable cannot be loaded.
 */
package com.ralvevex.barbershop.blueberry.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.fragment.comments.BlueberryCommentsFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.BlueberryNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BlueberryNewsFeedFragment;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewGroupExtensionsKt;
import com.ralvevex.barbershop.view.feed.FeedActionsView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberrySocialOptionsView;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

import kotlin.jvm.internal.Intrinsics;

public final class BlueberryFeedViewFactory extends FeedScreenFactory {

    /**
     * Set once when the factory is built and read only through getFeedLayoutId.
     */
    private final int attachmentLayoutRes = R.layout.item_post_attachment;

    @Override
    public BlueberryNewsFeedFragment createNewsFeedFragment() {
        return BlueberryNewsFeedFragment.Companion.newInstance();
    }

    @Override
    public FeedActionsView createFeedItemView(Context context) {
        // The 6 passed to the view constructor below is Kotlin's default-argument mask, binary
        // 110. It marks the second and third arguments as defaulted, so the null and 0 given there
        // are ignored, and the trailing null is the marker argument.
        Intrinsics.checkParameterIsNotNull(context, "context");

        // Kotlin default-arguments constructor: attrs and style use their defaults
        return new BlueberrySocialOptionsView(context, null, 0, 6, null);
    }

    @Override
    public BlueberryNewPostFragment createNewPostFragment() {
        // Passes null as the model, whereas createNewPostFragmentFor passes a checked one; both go
        // through the same factory object.
        return BlueberryNewPostFragment.factory.newInstance(null);
    }

    @Override
    public BlueberryNewPostFragment createNewPostFragmentFor(FeedModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        return BlueberryNewPostFragment.factory.newInstance(model);
    }

    @Override
    public BlueberryCommentsFragment createCommentsFragment(FeedModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");

        // Uses the post-specific forPost builder; the gallery factory in this package builds the
        // same fragment class through forGalleryItem instead.
        return BlueberryCommentsFragment.Companion.forPost(model);
    }

    @Override
    public View createShareView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_text_only_blueberry);
    }

    @Override
    public View createTitleView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_unavailable_blueberry);
    }

    @Override
    public View createAvatarView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_image_blueberry);
    }

    @Override
    public View createPostView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_coupon_blueberry);
    }

    @Override
    public View createFooterView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_event_blueberry);
    }

    @Override
    public View createLikeView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_multiple_blueberry);
    }

    @Override
    public View createMediaView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_video_blueberry);
    }

    @Override
    public View createEmptyView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_video_hosting_blueberry);
    }

    @Override
    public View createCommentView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_product_blueberry);
    }

    /**
     * Returns a resource id rather than an inflated view, unlike the view methods around it.
     */
    @Override
    public int getFeedLayoutId() {
        return attachmentLayoutRes;
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        return ViewGroupExtensionsKt.inflate(parent, R.layout.item_feed_booking_blueberry);
    }

    @Override
    public void bindVideoThumbnail(FrameLayout removeBtn, ImageView removeIcon) {
        Intrinsics.checkParameterIsNotNull(removeBtn, "removeBtn");
        Intrinsics.checkParameterIsNotNull(removeIcon, "removeIcon");

        // The background comes from a blueberry drawable resource. Whatever drawable the icon
        // currently holds is then tinted white through the extension.
        removeBtn.setBackgroundResource(R.drawable.background_remove_attachment_blueberry);
        DrawableExtensionsKt.tintDrawable(removeIcon.getDrawable(), Color.WHITE);
    }

    @Override
    public PlayerStyle createVideoPlayerView(ActivityComponent baseContract, Context context) {
        Intrinsics.checkParameterIsNotNull(baseContract, "baseContract");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The brand colour comes from the activity component, while the colour and scrubber are resolved
        // from the given context.
        int brandColor = baseContract.getBrandColor();
        // Resolved against the given context, so that context's resources and theme decide the
        // actual colour.
        int timeBarColor = ContextCompat.getColor(context, R.color.text_grey_500);
        // ContextCompat.getDrawable can return null, which the branch below turns into an
        // exception.
        Drawable scrubberDrawable = ContextCompat.getDrawable(context, R.drawable.semi_transparent_time_bar_scrubber);
        // The scrubber drawable is required
        if (scrubberDrawable == null) {
            // throwNpe always throws a NullPointerException. The throw null after it never runs
            // and only tells the Java compiler that this branch cannot fall through.
            Intrinsics.throwNpe();
            throw null;
        }
        // By this point scrubberDrawable is non-null, so this check always passes.
        Intrinsics.checkExpressionValueIsNotNull(scrubberDrawable, "ContextCompat.getDrawabl\u2026rent_time_bar_scrubber)!!");
        // The arguments are brand colour, time bar colour and scrubber, in that order. The gallery
        // factory builds the same style from the same resources.
        return new PlayerStyle(brandColor, timeBarColor, scrubberDrawable);
    }
}
