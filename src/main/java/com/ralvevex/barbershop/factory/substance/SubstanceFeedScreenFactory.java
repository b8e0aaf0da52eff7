/*
 * Builds the substance-themed parts of the news feed: the feed, comments and new-post fragments,
 * the row views placed in a parent, the video player style and the look of an attachment's remove
 * button. Each row view is created from the parent's Context and given the same id,
 * R.id.feed_view, so code that finds a row's content by that id works with whichever view type was
 * made. The only state is the attachment layout id fixed in the constructor.
 */
package com.ralvevex.barbershop.factory.substance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.fragment.comments.SubstanceCommentsFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.SubstanceNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.SubstanceNewsFeedFragment;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.view.feed.FeedActionsView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceBookingView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceCouponView2;
import com.ralvevex.barbershop.view.feed.substance.SubstanceEventView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceImageView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceMultipleView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceProductView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceSocialOptionsView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceTextOnlyView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceUnavailableView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceVideoHostingView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceVideoView;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SubstanceFeedScreenFactory extends FeedScreenFactory {

	/**
	 * Layout resource for a post attachment, set once in the constructor and only read through
	 * getFeedLayoutId.
	 */
	private final int attachmentLayoutRes;

	public SubstanceFeedScreenFactory() {
		this.attachmentLayoutRes = R.layout.item_post_attachment;
	}

	@Override
	public int getFeedLayoutId() {
		return this.attachmentLayoutRes;
	}

	@Override
	@NotNull
	public SubstanceCommentsFragment createCommentsFragment(@NotNull FeedModel model) {
		Intrinsics.checkParameterIsNotNull(model, "model");
		// The FeedModel is handed whole to the comments fragment once a null model has been
		// rejected.
		return SubstanceCommentsFragment.Companion.newInstance(model);
	}

	@Override
	@NotNull
	public SubstanceNewsFeedFragment createNewsFeedFragment() {
		return SubstanceNewsFeedFragment.Companion.newInstance();
	}

	@Override
	@NotNull
	public SubstanceBookingView createHeaderView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		// Only parent's Context is used; the view is not added to parent here, so attaching it is
		// left to the caller.
		SubstanceBookingView view = new SubstanceBookingView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public FeedActionsView createFeedItemView(@NotNull Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		// Unlike the row views, this view is built from a Context passed in directly and has no id
		// set here.
		return new SubstanceSocialOptionsView(context, null, 0, 6, null);
	}

	@Override
	@NotNull
	public PlayerStyle createVideoPlayerView(@NotNull ActivityComponent baseContract, @NotNull Context context) {
		Intrinsics.checkParameterIsNotNull(baseContract, "baseContract");
		Intrinsics.checkParameterIsNotNull(context, "context");
		// The played part of the time bar takes the activity's brand colour, and the rest takes a
		// fixed grey; getColor resolves the resource, so both values are colour ints and not
		// resource ids.
		int activeTrack = baseContract.getBrandColor();
		int passiveTrack = ContextCompat.getColor(context, R.color.text_grey_500);
		Drawable scrubber = ContextCompat.getDrawable(context, R.drawable.semi_transparent_time_bar_scrubber);
		// getDrawable can return null; throw null then raises a NullPointerException, so a
		// PlayerStyle is never built without a scrubber.
		if (scrubber == null) {
			throw null;
		} else {
			return new PlayerStyle(activeTrack, passiveTrack, scrubber);
		}
	}

	@Override
	public void bindVideoThumbnail(@NotNull FrameLayout removeBtn, @NotNull ImageView removeIcon) {
		Intrinsics.checkParameterIsNotNull(removeBtn, "removeBtn");
		Intrinsics.checkParameterIsNotNull(removeIcon, "removeIcon");
		// The button's background is replaced with the substance version before the icon is
		// tinted.
		removeBtn.setBackgroundResource(R.drawable.background_remove_attachment_substance);
		Drawable iconDrawable = removeIcon.getDrawable();
		// Throws if removeIcon has no drawable, since there would be nothing to tint.
		Intrinsics.checkExpressionValueIsNotNull(iconDrawable, "removeIcon.drawable");
		// MEASURED_STATE_MASK is 0xff000000, which as an ARGB colour is opaque black, so the
		// remove icon is tinted black.
		DrawableExtensionsKt.tintDrawable(iconDrawable, ViewCompat.MEASURED_STATE_MASK);
	}

	@Override
	@NotNull
	public SubstanceNewPostFragment createNewPostFragment() {
		// A null model gives an empty new-post screen; createNewPostFragmentFor passes an existing
		// post's model instead.
		return SubstanceNewPostFragment.factory.newInstance(null);
	}

	@Override
	@NotNull
	public SubstanceNewPostFragment createNewPostFragmentFor(@NotNull FeedModel model) {
		Intrinsics.checkParameterIsNotNull(model, "model");
		// Same fragment type as createNewPostFragment, but seeded with the given post's model.
		return SubstanceNewPostFragment.factory.newInstance(model);
	}

	@Override
	@NotNull
	public SubstanceCouponView2 createPostView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceCouponView2 view = new SubstanceCouponView2(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceEventView createFooterView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceEventView view = new SubstanceEventView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceImageView createAvatarView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceImageView view = new SubstanceImageView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceMultipleView createLikeView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceMultipleView view = new SubstanceMultipleView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceProductView createCommentView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceProductView view = new SubstanceProductView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceTextOnlyView createShareView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceTextOnlyView view = new SubstanceTextOnlyView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceUnavailableView createTitleView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceUnavailableView view = new SubstanceUnavailableView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceVideoView createMediaView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceVideoView view = new SubstanceVideoView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		return view;
	}

	@Override
	@NotNull
	public SubstanceVideoHostingView createEmptyView(ViewGroup parent) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		SubstanceVideoHostingView view = new SubstanceVideoHostingView(parent.getContext(), null, 0, 6, null);
		view.setId(R.id.feed_view);
		// Like every other row view here, this one is returned detached and carrying
		// R.id.feed_view; a new view type has to follow the same create, set id and return steps,
		// or lookups by that id will miss it.
		return view;
	}

}
