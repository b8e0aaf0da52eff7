/*
 * A row of like, comments and share actions for one feed model, built from a subclass layout and
 * subclass like and unlike icons. Clicks on like or share send app broadcasts that carry the
 * model. A like click also flips the model's liked flag, adjusts its like count and redraws the
 * labels through updateCounts. An optional overlay image and animation, set with the chained
 * setters, plays on a new like, and bind cancels it. setMenuController and bind must both be
 * called before any click, because every listener uses menuController or feedModel.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.util.ClickDebounce;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.listeners.AnimationListenerAdapter;
import timber.log.Timber;

public abstract class FeedActionsView extends FrameLayout {

    private MenuController menuController;
    private Animation animation;
    private ImageView animatedLikeView;
    private FeedModel feedModel;
    private final LinearLayout likeButton;
    private final TextView likeTitle;
    private final ImageView likeIcon;
    private final LinearLayout commentsButton;
    private final TextView commentsCount;
    private final View shareButton;
    private final Animation likeAnimation;

    public FeedActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called here, inside this constructor, before any subclass field is
        // assigned, so an implementation can only return a value that needs no subclass instance
        // state.
        inflate(context, getLayoutId(), this);

        likeButton = findViewById(R.id.like_button);
        likeIcon = findViewById(R.id.like_button_icon);
        likeTitle = findViewById(R.id.like_button_title);
        commentsButton = findViewById(R.id.comments_button);
        commentsCount = findViewById(R.id.comments_count);
        shareButton = findViewById(R.id.share_button);

        // Listeners are attached once and read feedModel and menuController when the click
        // happens, so they always act on the most recently bound model.
        likeTitle.setOnClickListener(v -> menuController.getMenuView().setSelectedTab(feedModel.getId()));
        likeButton.setOnClickListener(v -> onLikeClicked());
        shareButton.setOnClickListener(v -> onShareClicked());
        commentsButton.setOnClickListener(v -> menuController.getMenuView().showPaymentMethod(feedModel));
        // The icon pulse animation is loaded once and restarted on every like click, whichever way
        // the flag moves.
        likeAnimation = AnimationUtils.loadAnimation(context, R.anim.essential_feed_like);
    }

    protected abstract int getLayoutId();

    public abstract int getLikedDrawable();

    public abstract int getUnlikedDrawable();

    public final FeedActionsView setLikeViewAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public final FeedActionsView setAnimatedLikeView(ImageView animatedLikeView) {
        this.animatedLikeView = animatedLikeView;
        return this;
    }

    public final FeedActionsView setMenuController(MenuController menuController) {
        this.menuController = menuController;
        return this;
    }

    /**
     * This changes the visibility of the like and comments buttons rather than their enabled
     * state. The share button is left as it is.
     */
    public final FeedActionsView setButtonsEnabled(boolean enabled) {
        ViewKt.visibleIf(likeButton, enabled);
        ViewKt.visibleIf(commentsButton, enabled);
        return this;
    }

    /**
     * Runs on every bind, and only when both the overlay animation and the overlay view are set.
     * It cancels a running overlay and hides the view, so an overlay started for the previous
     * model does not stay on screen after rebinding.
     */
    private void resetAnimations() {
        if (animation == null || animatedLikeView == null) {
            return;
        }
        if (animation != null) {
            animation.cancel();
        }
        if (animatedLikeView != null) {
            animatedLikeView.clearAnimation();
            ViewKt.gone(animatedLikeView);
        }
    }

    private void onLikeClicked() {
        // Debounce comes before the toggle so that a quick double tap is not counted as like
        // followed by unlike.
        ClickDebounce.debounceClick(likeButton);
        likeIcon.startAnimation(likeAnimation);
        // The flag is flipped before the broadcast, and the count is changed after it.
        feedModel.setLiked(!feedModel.isLiked());

        getContext().sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_FEED_LIKE")
                .putExtra(ArgumentKey.FEED_KEY.name(), feedModel));

        // Example: not liked with 5 likes, then a tap gives liked with 6 and plays the overlay. A
        // second tap gives not liked with 5 again and plays no overlay.
        if (feedModel.isLiked()) {
            feedModel.setAmountOfLikes(feedModel.getAmountOfLikes() + 1);
            startLikeAnimation();
        } else {
            feedModel.setAmountOfLikes(feedModel.getAmountOfLikes() - 1);
        }
        updateCounts();
    }

    private void startLikeAnimation() {
        if (animation == null || animatedLikeView == null) {
            return;
        }
        if (animation != null) {
            // Setting the listener again on each like replaces the previous one. The overlay is
            // shown only while the animation runs and hidden again when it ends.
            animation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animatedLikeView != null) {
                        ViewKt.visible(animatedLikeView);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animatedLikeView != null) {
                        ViewKt.gone(animatedLikeView);
                    }
                }
            });
        }
        if (animatedLikeView != null) {
            animatedLikeView.startAnimation(animation);
        }
    }

    private void onShareClicked() {
        ClickDebounce.debounceClick(shareButton);
        getContext().sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_FEED_SHARE")
                .putExtra(ArgumentKey.FEED_KEY.name(), feedModel));
    }

    /**
     * Sets the model, redraws labels and icon from it, and then clears any overlay left from
     * before.
     */
    public final void bind(FeedModel model) {
        feedModel = model;
        updateCounts();
        resetAnimations();
    }

    private void updateCounts() {
        Resources res = commentsCount.getResources();

        int amountOfComments = feedModel.getAmountOfComments();
        // The count is passed both as the plural quantity and as the format argument. For 1, the
        // singular form is chosen and filled with 1.
        commentsCount.setText(res.getQuantityString(R.plurals.COMMENT, amountOfComments,
                amountOfComments));

        int amountOfLikes = feedModel.getAmountOfLikes();
        likeTitle.setText(res.getQuantityString(R.plurals.LIKE, amountOfLikes, amountOfLikes));

        boolean isLiked = feedModel.isLiked();
        // The icon follows the model flag, so after a toggle the redraw shows the new state.
        likeIcon.setImageResource(isLiked ? getLikedDrawable() : getUnlikedDrawable());

        Timber.d(String.format("likes text: %s, comments text: %s",
                likeTitle.getText(), commentsCount.getText()));
    }

}
