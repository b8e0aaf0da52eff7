/*
 * Row of like and share controls for a comment, driven by a LikeToggler bound through bind. A like
 * tap debounces the button and plays a press animation. It then flips the liked state in the
 * toggler and redraws the count and icon from it. If the result is liked, it plays an appear
 * animation on a separately supplied overlay image, which hides itself when finished. A share tap
 * only notifies the toggler. Child views are reached through delegates keyed by view id.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.fragment.comments.LikeToggler;
import com.ralvevex.barbershop.util.ClickDebounce;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.listeners.AnimationListenerAdapter;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class CommentSocialOptionsView extends LinearLayout {

    // Property references passed to the view delegates
    private static final KProperty[] PROPERTIES;

    static {
        // Each slot holds the property reference for one delegate, and the getters below read
        // slots 0 to 3, so the order here must match theirs.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl likeBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentSocialOptionsView.class), "likeBtn", "getLikeBtn()Landroid/view/View;");
        Reflection.property1(likeBtnProperty);
        properties[0] = likeBtnProperty;
        PropertyReference1Impl likeIvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentSocialOptionsView.class), "likeIv", "getLikeIv()Landroid/widget/ImageView;");
        Reflection.property1(likeIvProperty);
        properties[1] = likeIvProperty;
        PropertyReference1Impl likeTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentSocialOptionsView.class), "likeTv", "getLikeTv()Landroid/widget/TextView;");
        Reflection.property1(likeTvProperty);
        properties[2] = likeTvProperty;
        PropertyReference1Impl shareBtnProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentSocialOptionsView.class), "shareBtn", "getShareBtn()Landroid/view/View;");
        Reflection.property1(shareBtnProperty);
        properties[3] = shareBtnProperty;
        PROPERTIES = properties;
    }

    private final ReadOnlyProperty likeBtnRef = ViewKt.viewDelegate(R.id.like_button);
    private final ReadOnlyProperty likeIconRef = ViewKt.viewDelegate(R.id.like_button_icon);
    private final ReadOnlyProperty likeTitleRef = ViewKt.viewDelegate(R.id.like_button_title);
    private final ReadOnlyProperty shareBtnRef = ViewKt.viewDelegate(R.id.share_button);

    private final Animation likeAnimation;
    private final Animation likeAppearAnimation;
    private ImageView animatedLikeView;
    private LikeToggler viewModel;

    public CommentSocialOptionsView(Context context) {
        this(context, null);
    }

    public CommentSocialOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentSocialOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Animation likeAnimation = AnimationUtils.loadAnimation(context, R.anim.essential_feed_like);
        this.likeAnimation = likeAnimation;

        Animation likeAppearAnimation = AnimationUtils.loadAnimation(context, R.anim.like_appear);
        this.likeAppearAnimation = likeAppearAnimation;

        // The layout is inflated before the click listeners are set, because the getters return
        // children of this layout.
        inflate(context, R.layout.gallery_social_options_layout, this);

        getLikeBtn().setOnClickListener(view -> handleLikeClick());
        getShareBtn().setOnClickListener(view -> handleShareClick());
    }

    private void handleLikeClick() {
        ClickDebounce.debounceClick(getLikeBtn());
        getLikeBtn().startAnimation(likeAnimation);
        LikeToggler viewModel = this.viewModel;
        if (viewModel != null) {
            // Toggles by writing the opposite of the current state, then rereads the toggler so
            // the count and icon reflect whatever it now holds.
            viewModel.updateLike(!viewModel.isLiked());
            updateLikeState();
            // Checks the state after the update, so the overlay only plays when the tap produced a
            // like, not when it removed one.
            if (viewModel.isLiked()) {
                showLikeAnimation();
            }
        }
    }

    private void handleShareClick() {
        ClickDebounce.debounceClick(getShareBtn());
        viewModel.notifyChanged();
    }

    private void updateLikeState() {
        final LikeToggler viewModel = this.viewModel;
        // With no bound toggler the text shows a count of 0 and the icon shows unliked. The count
        // is passed both to choose the plural form and to fill it in.
        final int likesNumber = (viewModel != null) ? viewModel.getLikesCount() : 0;
        getLikeTv().setText(getResources().getQuantityString(R.plurals.LIKE, likesNumber, likesNumber));
        final ImageView likeIv = getLikeIv();
        boolean isLiked = viewModel != null && viewModel.isLiked();
        likeIv.setImageResource(isLiked ? R.drawable.ic_feed_liked : R.drawable.ic_feed_unliked);
    }

    private void hideLikeAnimation() {
        final ImageView likeView = this.animatedLikeView;
        if (likeView != null) {
            // Stops any running appear animation before hiding the overlay; INVISIBLE keeps its
            // space in the layout.
            likeAppearAnimation.cancel();
            likeView.clearAnimation();
            likeView.setVisibility(View.INVISIBLE);
        }
    }

    private void showLikeAnimation() {
        final ImageView likeView = this.animatedLikeView;
        // Nothing is shown unless an overlay was set through setAnimatedLikeView.
        if (likeView == null) {
            return;
        }

        if (likeView != null) {
            likeView.setVisibility(View.VISIBLE);
        }

        // Replaces any earlier listener on the shared animation. It reads the field when the
        // animation ends, so it hides whichever overlay is current at that moment.
        likeAppearAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ImageView currentLikeView = animatedLikeView;
                if (currentLikeView != null) {
                    currentLikeView.setVisibility(View.INVISIBLE);
                }
            }
        });

        if (likeView != null) {
            likeView.startAnimation(likeAppearAnimation);
        }
    }

    private View getLikeBtn() {
        return (View)likeBtnRef.getValue(this, PROPERTIES[0]);
    }

    private ImageView getLikeIv() {
        return (ImageView)likeIconRef.getValue(this, PROPERTIES[1]);
    }

    private TextView getLikeTv() {
        return (TextView)likeTitleRef.getValue(this, PROPERTIES[2]);
    }

    private View getShareBtn() {
        return (View)shareBtnRef.getValue(this, PROPERTIES[3]);
    }

    public final void bind(LikeToggler viewModel) {
        // Refreshes the count and icon from the new toggler and hides any overlay left from
        // before, so a rebound view starts clean.
        this.viewModel = viewModel;
        updateLikeState();
        hideLikeAnimation();
    }

    /**
     * Only stored here; it is used on the next like tap and on the next bind.
     */
    public final void setAnimatedLikeView(ImageView animatedLikeView) {
        this.animatedLikeView = animatedLikeView;
    }

}
