/*
 * Base feed row that inflates a subclass layout vertically and fills the shared parts of a post
 * from a FeedModel: the author header, an optional actions bar and an optional link preview card.
 * A caller sets the MenuController, and for the actions bar a FeedActionsView and like animation,
 * before calling bind, because bind and the photo click both read the controller and throw if it
 * is unset. bind stores the model and then hands it to each child that is present. A later photo
 * click reads the stored model back to open its image through the menu view.
 */
package com.ralvevex.barbershop.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.model.OpenGraph;
import com.ralvevex.barbershop.feed.FeedModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFeedView extends LinearLayout {

    protected FeedModel feedModel;
    private Animation likeAnimation;
    private FeedActionsView socialOptionsView;
    protected MenuController menuController;
    private FeedPostView userInfoView;
    private PhotoCardView ogiView;

    public BaseFeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(VERTICAL);
        // Built in code, a feed row spans the list's width; a row inflated from a layout takes the layout's params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // getLayoutId and init run from this constructor, before any subclass field initializers
        // or constructor body, so they must not rely on subclass state.
        inflate(context, getLayoutId(), this);

        // Either id may be absent from the subclass layout; findViewById then returns null and
        // bind skips that part.
        userInfoView = findViewById(R.id.user_info);
        ogiView = findViewById(R.id.ogi_view);

        init();
    }

    // Substitutes default values for the arguments flagged in mask.
    public BaseFeedView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 6 passes null attrs and defStyle 0, while mask 2 drops attrs but keeps the
        // given defStyle.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    protected void init() {}

    protected abstract int getLayoutId();

    protected final Animation getLikeAnimation() {
        return likeAnimation;
    }

    protected final FeedModel getFeedModel() {
        FeedModel feedModel = this.feedModel;
        if (feedModel != null) {
            return feedModel;
        }
        // Reading the model before setFeedModel or bind throws
        // UninitializedPropertyAccessException; the throw null only satisfies Java's flow rules.
        Intrinsics.throwUninitializedPropertyAccessException("feedModel");
        throw null;
    }

    public final FeedActionsView getSocialOptionsView() {
        return socialOptionsView;
    }

    protected final PhotoCardView getOgiView() {
        return ogiView;
    }

    protected final FeedPostView getUserInfoView() {
        return userInfoView;
    }

    protected final void setFeedModel(FeedModel feedModel) {
        Intrinsics.checkNotNullParameter(feedModel, "<set-?>");
        this.feedModel = feedModel;
    }

    protected final void setLikeAnimationInternal(Animation animation) {
        likeAnimation = animation;
    }

    protected final void setOgiView(PhotoCardView photoCardView) {
        ogiView = photoCardView;
    }

    protected final void setUserInfoView(FeedPostView feedPostView) {
        userInfoView = feedPostView;
    }

    public void bind(FeedModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        // Stored first so that the photo click handler, which reads the model at click time, sees
        // this row's model.
        setFeedModel(model);

        FeedPostView feedPostView = getUserInfoView();
        if (feedPostView != null) {
            feedPostView.setMenuController(getMenuController());
            feedPostView.bind(model);
        }

        // Null until setSocialOptionsView is called, because the constructor never looks this view
        // up.
        FeedActionsView feedActionsView = socialOptionsView;
        if (feedActionsView != null) {
            feedActionsView.setLikeViewAnimation(getLikeAnimation());
            feedActionsView.setMenuController(getMenuController());
            // Like and comment buttons are disabled when the app configuration's selection hides
            // comments and likes.
            feedActionsView.setButtonsEnabled(!getMenuController().getAppConfigStorage().getSelection().getHideCommentsAndLikes());
            feedActionsView.bind(model);
        }

        PhotoCardView photoCardView = getOgiView();
        if (photoCardView != null) {
            photoCardView.bind(model.getOpenGraph());
            // The listener is replaced on every bind, so a reused row does not keep the handler
            // from an earlier bind.
            photoCardView.setOnPhotoClickedListener(new PhotoClickHandler(model));
        }
    }

    /**
     * Returns this so setup calls can be chained, for example
     * setMenuController(c).setLikeAnimation(a).
     */
    public final BaseFeedView setMenuController(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.menuController = menuController;
        return this;
    }

    public final BaseFeedView setLikeAnimation(Animation likeAnimation) {
        Intrinsics.checkNotNullParameter(likeAnimation, "likeAnimation");

        this.likeAnimation = likeAnimation;
        return this;
    }

    public final void setSocialOptionsView(FeedActionsView feedActionsView) {
        this.socialOptionsView = feedActionsView;
    }

    protected final MenuController getMenuController() {
        MenuController menuController = this.menuController;
        if (menuController != null) {
            return menuController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }


    protected final void setMenuControllerInternal(MenuController menuController) {
        Intrinsics.checkNotNullParameter(menuController, "<set-?>");
        this.menuController = menuController;
    }

    private final class PhotoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

        /**
         * Uses the model current at click time; a preview with no OpenGraph or no image throws a
         * NullPointerException instead of loading. The cast holds because
         * setOnPhotoClickedListener attaches this handler to the card's ImageView.
         */
        public final void onPhotoClicked(View v) {
            Intrinsics.checkNotNullParameter(v, "v");

            MenuView menuView = getMenuController().getMenuView();
            String image;
            ImageView imageView = (ImageView) v;
            OpenGraph openGraph = getFeedModel().getOpenGraph();
            if (openGraph != null) {
                image = openGraph.getImage();
            } else {
                image = null;
            }
            if (image == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            menuView.loadImage(imageView, image);
        }

        PhotoClickHandler(FeedModel model) {
            // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
            super(1);
        }

        @Override
        public Unit invoke(View view) {
            onPhotoClicked(view);
            return Unit.INSTANCE;
        }
    }
}
