/*
 * Feed row for a comment post with video, adding a video player controller and an expandable
 * comment text on top of the likeable post row. Callers must bind a model before playVideo,
 * because bind is what gives the controller its video URI.
 */
package com.ralvevex.barbershop.feed.holder;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.view.ExpandableTextView;
import com.ralvevex.barbershop.view.feed.CompactFeedView;
import com.ralvevex.barbershop.view.feed.FeedActionsView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.upstream.DataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentFeedHolder extends LikeableFeedPostHolder {
    private final VideoPlayerController videoController;
    private final ExpandableTextView commentView;

    /**
     * The same feed_view child serves as the base feed view in the parent and as a CompactFeedView
     * here. The layout's feed_view must therefore be a CompactFeedView, or the cast fails.
     */
    public CommentFeedHolder(@NotNull View root, @NotNull Animation likeAnimation, @NotNull MenuController menuController) {
        super(root, likeAnimation, menuController);
        Intrinsics.checkParameterIsNotNull(root, "root");
        Intrinsics.checkParameterIsNotNull(likeAnimation, "likeAnimation");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.commentView = (ExpandableTextView) getFeedView().findViewById(R.id.comment);
        View feedView = root.findViewById(R.id.feed_view);
        Intrinsics.checkExpressionValueIsNotNull(feedView, "root.findViewById(R.id.feed_view)");
        this.videoController = new VideoPlayerController(menuController, (CompactFeedView) feedView);
        FeedActionsView socialInteractionsView = getFeedView().getSocialOptionsView();
        // The animated like image is attached only when the feed view reports a social options
        // view.
        if (socialInteractionsView != null) {
            View animatedLike = root.findViewById(R.id.animated_like);
            Intrinsics.checkExpressionValueIsNotNull(animatedLike, "root.findViewById(R.id.animated_like)");
            socialInteractionsView.setAnimatedLikeView((ImageView) animatedLike);
        }
    }

    @Override
    public void bind(@NotNull FeedModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        // Parent binding runs first, so the feed view and swipe buttons are set before the video
        // and the text.
        super.bind(model);
        this.videoController.bind(model);
        this.commentView.setText(model.getDescription());
        // Collapsing on each bind keeps a recycled row from carrying over the expanded state of
        // the item it showed before.
        this.commentView.collapse();
    }

    /**
     * Passes the shared player to this row's controller. A null player leaves the row showing its
     * thumbnail and play button.
     */
    public final void playVideo(@Nullable SimpleExoPlayer player, @NotNull DataSource.Factory dataSourceFactory, @NotNull Function1<? super Unit, Unit> playRequestListener) {
        Intrinsics.checkParameterIsNotNull(dataSourceFactory, "dataSourceFactory");
        Intrinsics.checkParameterIsNotNull(playRequestListener, "playRequestListener");
        this.videoController.setupPlayer(player, dataSourceFactory, playRequestListener);
    }
}
