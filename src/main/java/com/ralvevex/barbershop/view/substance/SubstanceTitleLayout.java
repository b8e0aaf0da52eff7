/*
 * A card header that collapses and expands with vertical swipes. It holds the photo, title,
 * location and user-name views of layout_substance_card, and child views from XML go into its
 * content container. Collapsing is a chain of steps: the content top margin shrinks to zero while
 * the photo and text leave and the user name fades in, then the card's side margins shrink to zero
 * and its corners become square. Expanding runs the chain in reverse. Each step starts the next
 * from its animator listener, and all steps share one animator field, so starting a step cancels
 * the one in progress.
 */
package com.ralvevex.barbershop.view.substance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralvevex.app14412.R;
import timber.log.Timber;


public class SubstanceTitleLayout extends FrameLayout {

    private CardView mainContainer;
    private FrameLayout contentContainer;
    /**
     * The content container's own layout params, changed in place on every animation frame.
     */
    private ViewGroup.MarginLayoutParams contentMarginParams;
    private int touchSlop;
    /**
     * The content's top margin from the inflated layout, the expanded value that collapsing
     * animates down to zero.
     */
    private int contentTopMargin;
    private boolean collapsible;
    /**
     * Set as soon as a collapse starts and cleared as soon as an expand starts, so further move
     * events in the same direction don't restart a chain.
     */
    private boolean collapsed;
    private float cardRadius;
    private int cardTopMargin;
    private int cardBottomMargin;
    /**
     * Read from the card's left margin but applied to both the left and right sides while
     * animating.
     */
    private int cardLeftMargin;
    private int animDuration;
    /**
     * Y of the gesture's down event, supplied from outside because onTouchEvent only reacts to
     * move events.
     */
    private float actionDownY;
    private TextView titleView;
    private TextView locationView;
    private TextView userNameView;
    private ImageView photoView;
    private CardView photoContainer;
    private LinearLayout textContainer;
    /**
     * Swiping down expands the card only while this is true.
     */
    private boolean toolbarExpanded;
    private TimeInterpolator interpolator;
    /**
     * Shared by the content-margin and card-margin steps and replaced at every step.
     */
    private ValueAnimator animator;

    public SubstanceTitleLayout(Context context) {
        super(context);
        initViews();
    }

    public SubstanceTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SubstanceTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * At the start of the content step, show brings the photo and text back, while hide sends them
     * away. When a hide ends, the card-margin step follows and continues the collapse; a show ends
     * the expand chain here.
     */
    private AnimatorListenerAdapter createContentListener(final boolean show) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (show) {
                    showPhotoContainer();
                    showTextContainer();
                } else {
                    hidePhotoContainer();
                    hideTextContainer();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    animateCardMargin(true);
                }
            }
        };
    }

    /**
     * The radius is fixed when the listener is made. With show true, after the card margins shrink
     * to zero, the end squares the corners and the collapse stops. With show false, the end starts
     * the content margin growing and restores the radius read at init, which continues the expand.
     */
    private AnimatorListenerAdapter createRadiusListener(final boolean show) {
        final float radius = show ? 0.0f : cardRadius;
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    animateContentMargin(true);
                }
                mainContainer.setRadius(radius);
            }
        };
    }

    /**
     * Listeners are removed before cancel because cancelling a ValueAnimator also calls
     * onAnimationEnd, which would otherwise start the next step of a chain.
     */
    private void cancelAnimations() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        photoContainer.clearAnimation();
        textContainer.clearAnimation();
        userNameView.clearAnimation();
    }

    /**
     * Shrinks the photo card to zero scale over 300 ms and marks it GONE only afterwards, so the
     * layout shifts after the photo has vanished.
     */
    private void hidePhotoContainer() {
        photoContainer.animate()
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        photoContainer.setVisibility(GONE);
                    }
                })
                .start();
    }

    /**
     * Makes the photo visible first, then grows it back to full scale over 250 ms.
     */
    private void showPhotoContainer() {
        photoContainer.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        photoContainer.setVisibility(VISIBLE);
                    }
                })
                .setDuration(250)
                .start();
    }

    /**
     * The user name fades out over 300 ms when the text returns and fades in over 1000 ms during a
     * collapse, taking the place of the text.
     */
    private void hideUserName() {
        userNameView.animate()
                .alpha(0.0f)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        userNameView.setVisibility(GONE);
                    }
                })
                .start();
    }

    private void showUserName() {
        userNameView.animate()
                .alpha(1.0f)
                .setDuration(1000)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        userNameView.setVisibility(VISIBLE);
                    }
                })
                .start();
    }

    /**
     * Slides the text up 300 pixels over 500 ms and starts the user-name fade-in at the same
     * moment. The text is marked GONE once the slide ends.
     */
    private void hideTextContainer() {
        textContainer.animate()
                .translationY(-300)
                .setDuration(500)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        showUserName();
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        textContainer.setVisibility(GONE);
                    }
                })
                .start();
    }

    /**
     * Undoes hideTextContainer in 250 ms, and the user name fades out only once the text is back
     * in place.
     */
    private void showTextContainer() {
        textContainer.animate()
                .translationY(0)
                .setDuration(250)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        textContainer.setVisibility(VISIBLE);
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        hideUserName();
                    }
                })
                .start();
    }

    /**
     * Show grows the top margin from 0 to contentTopMargin over 300 ms with deceleration. Hide
     * shrinks it the other way over 400 ms with acceleration: with a 48 px margin, a collapse
     * applies 48, then smaller values down to 0.
     */
    private void animateContentMargin(final boolean show) {
        cancelAnimations();
        animDuration = show ? 300 : 400;
        interpolator = show ? new DecelerateInterpolator() : new AccelerateInterpolator();
        animator = show ? ValueAnimator.ofInt(0, contentTopMargin) : ValueAnimator.ofInt(contentTopMargin, 0);
        animator.setDuration(animDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Setting the params again is what makes the container lay itself out anew,
                // because changing the margin values alone doesn't do that.
                contentMarginParams.setMargins(0, (int) animation.getAnimatedValue(), 0, 0);
                contentContainer.setLayoutParams(contentMarginParams);
            }
        });
        animator.addListener(createContentListener(show));
        animator.start();
    }

    /**
     * New MATCH_PARENT by WRAP_CONTENT params replace the card's inflated ones, and the top and
     * bottom margins stay fixed. Show moves the side margins from cardLeftMargin to 0 over 300 ms,
     * and hide moves them from 0 back over 400 ms, both decelerating.
     */
    private void animateCardMargin(final boolean show) {
        cancelAnimations();
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        animDuration = show ? 300 : 400;
        interpolator = new DecelerateInterpolator();
        animator = show ? ValueAnimator.ofInt(cardLeftMargin, 0) : ValueAnimator.ofInt(0, cardLeftMargin);
        animator.setDuration(animDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.setMargins((Integer) animation.getAnimatedValue(), cardTopMargin, (Integer) animation.getAnimatedValue(),
                        cardBottomMargin);
                mainContainer.setLayoutParams(params);
            }
        });
        animator.addListener(createRadiusListener(show));
        animator.start();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_substance_card, this);
        contentContainer = (FrameLayout) findViewById(R.id.content_container);
        mainContainer = (CardView) findViewById(R.id.cv_main_container);
        titleView = (TextView) findViewById(R.id.title_tv);
        locationView = (TextView) findViewById(R.id.location_tv);
        photoView = (ImageView) findViewById(R.id.photo_iv);
        photoContainer = (CardView) findViewById(R.id.cv_photo_container);
        textContainer = (LinearLayout) findViewById(R.id.ll_text_container);
        userNameView = (TextView) findViewById(R.id.tv_user_name);

        // The touch slop is the distance a finger must travel before a move counts as a swipe. The
        // radius read here is the one that expanding restores.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        cardRadius = mainContainer.getRadius();

        readMargins();
    }

    /**
     * Stores the expanded-state margins once. The animations only move between these values and
     * zero, so changing the margins in the layout changes the animation range.
     */
    private void readMargins() {
        final ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) mainContainer.getLayoutParams();
        contentMarginParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
        contentTopMargin = contentMarginParams.topMargin;
        cardTopMargin = cardParams.topMargin;
        cardBottomMargin = cardParams.bottomMargin;
        cardLeftMargin = cardParams.leftMargin;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // contentContainer is null while initViews inflates the card, so the card itself is added
        // to this frame. After that, each child, such as those declared inside this view in XML,
        // goes into the content container.
        if (contentContainer == null) {
            super.addView(child, index, params);
        } else {
            contentContainer.addView(child, index, params);
        }
    }

    /**
     * Gives callers the photo view so they can load an image into it.
     */
    public ImageView getImageView() {
        return photoView;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view isn't collapsible it returns false and leaves the gesture unhandled.
        if (!collapsible) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Swipe up past the touch slop collapses the card, swipe down expands it again
                float delta = event.getY();
                Timber.d("onTouchEvent: ACTION_MOVE mIsCollapsed = %s delta = %s isToolbarExp = %s mTouchSlop = %s", collapsed, delta - actionDownY, toolbarExpanded, touchSlop);
                // With a slop of 8 px and a down Y of 100, a move to 91 gives -9 and collapses an
                // expanded card. A move to 109 gives +9 and expands only if the card is collapsed
                // and the toolbar is expanded.
                if (delta - actionDownY < -touchSlop && !collapsed) {
                    Timber.d("onTouchEvent: swipe up");
                    animateContentMargin(false);
                    collapsed = true;
                } else if (delta - actionDownY > touchSlop && collapsed && toolbarExpanded) {
                    Timber.d("onTouchEvent: swipe down");
                    animateCardMargin(false);
                    collapsed = false;
                } else {
                    Timber.d("onTouchEvent: no much conditions");
                }
                break;
            }
        }
        // Move events still go on to FrameLayout whether or not they changed the state.
        return super.onTouchEvent(event);
    }

    /**
     * Must receive the down event's Y in this view's coordinates before moves arrive, since every
     * swipe is measured against it.
     */
    public void setActionDownY(float actionDownY) {
        this.actionDownY = actionDownY;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public void setLocation(String location) {
        locationView.setVisibility(VISIBLE);
        locationView.setText(location);
    }

    /**
     * The same text fills both the title and the user name that shows while the card is collapsed.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        userNameView.setText(title);
    }

    public void setToolbarExpanded(boolean isExpanded) {
        this.toolbarExpanded = isExpanded;
    }
}
