/*
 * Base view for plain feed posts with a title, an expandable comment text and one photo. Child
 * views come from property delegates that ViewKt.viewDelegate creates per view id. Each getter
 * pairs its delegate with one KProperty entry from the static delegatedProperties array, chosen by
 * index. The constructor looks up the ogi view and wires the photo click to the menu view's photo
 * viewer. bind fills the title, comment, aspect ratio and image from a FeedModel and hands the
 * animated-like image to the social options view.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.AnimatedLikeProvider;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;
import com.ralvevex.barbershop.view.ExpandableTextView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class FeedItemView extends BaseFeedView implements AnimatedLikeProvider {
    /**
     * Every delegate getter passes the delegatedProperties entry at a fixed index. That index must
     * match the order the static block fills the array: 0 comment, 1 photo, 2 media container, 3
     * animated like, 4 title.
     */
    private final ReadOnlyProperty commentViewDelegate = ViewKt.viewDelegate(R.id.comment);

    private ExpandableTextView getCommentView() {
        return (ExpandableTextView) this.commentViewDelegate.getValue(this, delegatedProperties[0]);
    }

    private final ReadOnlyProperty photoViewDelegate = ViewKt.viewDelegate(R.id.photo);

    private ImageView getPhotoView() {
        return (ImageView) this.photoViewDelegate.getValue(this, delegatedProperties[1]);
    }

    private final ReadOnlyProperty mediaContainerDelegate = ViewKt.viewDelegate(R.id.media_container);

    @NotNull
    private View getMediaContainer() {
        return (View) mediaContainerDelegate.getValue(this, delegatedProperties[2]);
    }

    private final ReadOnlyProperty animatedLikeViewDelegate = ViewKt.viewDelegate(R.id.animated_like);

    @NotNull
    @Override
    public ImageView getAnimatedLikeView() {
        return (ImageView) animatedLikeViewDelegate.getValue(this, delegatedProperties[3]);
    }

    private final ReadOnlyProperty titleViewDelegate = ViewKt.viewDelegate(R.id.title);

    private TextView getTitleView() {
        return (TextView) titleViewDelegate.getValue(this, delegatedProperties[4]);
    }

    public FeedItemView(Context context) {
        this(context, null);
    }

    public FeedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedItemView(@NotNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOgiView((PhotoCardView) this.findViewById(R.id.ogi_view));
        this.getPhotoView().setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                MenuView menuView = getMenuController().getMenuView();
                ImageView photoView = photoOf(FeedItemView.this);
                String imageUrl = PostTypeUtilsKt.firstFileName(getFeedModel());
                // A post with no first file makes the photo click throw a NullPointerException.
                if (imageUrl == null) {
                    Intrinsics.throwNpe();
                }

                menuView.showPhoto(photoView, imageUrl);
            }
        });
    }

    /**
     * Static accessor that the anonymous photo click listener uses to reach the private photo
     * getter.
     */
    public static final ImageView photoOf(FeedItemView item) {
        return item.getPhotoView();
    }

    @Override
    public void bind(@NotNull FeedModel model) {
        super.bind(model);
        String title = model.getTitle();
        // A null title hides the title view. Any non-null title is shown, so "" gives a visible
        // but empty title.
        if (title != null) {
            TextView titleView = this.getTitleView();
            titleView.setText(title);
            ViewKt.visible((View) titleView);
            if (((TextView) titleView) == null) {
                ViewKt.gone(this.getTitleView());
            }
        } else {
            ViewKt.gone(this.getTitleView());
        }

        FeedActionsView socialOptionsView = this.getSocialOptionsView();
        // The animated-like image is handed over only when a social options view exists.
        if (socialOptionsView != null) {
            socialOptionsView.setAnimatedLikeView(this.getAnimatedLikeView());
        }

        this.getCommentView().setText(model.getDescription());
        // The media container gets its aspect ratio from the model before the image request
        // starts.
        MediaLayoutKt.applyAspectRatio(this.getMediaContainer(), model);
        // The first file is requested resized to 900 by 1600 with the generic placeholder. A null
        // file name is passed to the loader as it is.
        this.getMenuController().getImageLoader().loadResizedImage(PostTypeUtilsKt.firstFileName(model), 900, 1600, R.drawable.image_placeholder, this.getPhotoView());
        // Collapsing after setText means a comment expanded during an earlier bind starts
        // collapsed again.
        this.getCommentView().collapse();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * Metadata for the five view delegates, filled once in the static block. Each entry names the
     * property and its getter signature.
     */
    static final KProperty[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[5];
        properties[0] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemView.class), "commentView", "getCommentView()Lcom/ralvevex/barbershop/view/ExpandableTextView;"));
        properties[1] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemView.class), "photoView", "getPhotoView()Landroid/widget/ImageView;"));
        properties[2] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemView.class), "mediaContainer", "getMediaContainer()Landroid/view/View;"));
        properties[3] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemView.class), "animatedLikeView", "getAnimatedLikeView()Landroid/widget/ImageView;"));
        properties[4] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedItemView.class), "titleView", "getTitleView()Landroid/widget/TextView;"));
        delegatedProperties = properties;
        new FeedItemView.Companion((DefaultConstructorMarker) null);
    }
}
