/*
 * Builds the "Blueberry" comments screen on top of the shared comments base fragment. When the
 * view is created, it styles the branded toolbar and tints the progress bar, the post button and
 * the show-more text with the accent colour. It then attaches a text watcher that switches the
 * post button's tint as the comment text becomes empty or non-empty. If a post was given as an
 * argument, its description is shown. Feed views are chosen by the post's type code, views are
 * looked up through an id cache that is cleared when the view is destroyed, and the Companion
 * factories create instances for a post or for a gallery item.
 */
package com.ralvevex.barbershop.fragment.comments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.list.adapter.comment.BlueberryCommentAdapter;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;
import com.ralvevex.barbershop.util.listeners.SimpleTextWatcher;
import com.ralvevex.barbershop.view.ExpandableTextView;
import com.ralvevex.barbershop.view.feed.BaseFeedView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedBookingView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedCouponView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedEventView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedImageView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedMultipleView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedProductView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedTextOnlyView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedUnavailableView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedVideoHostingView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryFeedVideoView;

import java.util.HashMap;
import java.util.Objects;

public final class BlueberryCommentsFragment extends BaseCommentsFragment {

    /**
     * The Companion constructor is private, so this field is the only instance and is how callers
     * reach the factories.
     */
    public static final Companion Companion = new Companion();

    /**
     * Maps view ids to found views. It stays null until the first lookup and is emptied, not
     * dropped, on onDestroyView.
     */
    private HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        // The cache is cleared after the superclass call, so later lookups go to getView() again
        // instead of returning views held from an earlier root.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The styling calls below use the toolbar, progress bar, post button and show-more view
        // that are reached through the inherited getters.
        super.onViewCreated(view, savedInstanceState);

        ToolbarStyler.setupBrandedToolbar(getMenuController(), getToolbar());
        setupRefreshLayout();
        // setupRefreshLayout has just tinted the post button with the accent colour, which matches
        // the tint this watcher applies for empty text. The two states therefore agree before any
        // typing.
        postComment();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only the post key is read here. A fragment made by forGalleryItem has no value under
            // it, so getParcelable gives null and no description is set.
            FeedModel feedModel = (FeedModel) arguments.getParcelable(BaseCommentsFragment.Companion.getFEED_KEY());
            if (feedModel != null) {
                String description = feedModel.getDescription();
                if (description != null) {
                    ((ExpandableTextView) _$_findCachedViewById(ViewIds.comment)).setText(description);
                }
            }
        }
    }

    private void postComment() {
        getCommentEditView().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only a zero length counts as empty, so text made only of spaces switches to the
                // non-empty colour.
                boolean isTextEmpty = s.length() == 0;
                int color;
                if (isTextEmpty) {
                    color = BlueberryCommentsFragment.this.getMenuController().getAccentColor();
                } else {
                    // requireNonNull throws NullPointerException if the fragment has no context
                    // when the text changes.
                    Context context = Objects.requireNonNull(BlueberryCommentsFragment.this.getContext());
                    color = androidx.core.content.ContextCompat.getColor(context, R.color.blueberry_blue_color);
                }
                // The tint is applied again on every edit to whatever drawable the post button
                // holds at that moment.
                DrawableExtensionsKt.tintDrawable(BlueberryCommentsFragment.this.getPostCommentView().getDrawable(), color);
            }
        });
    }

    private void setupRefreshLayout() {
        // One accent colour is read once and shared by the progress spinner, the post button and
        // the show-more text.
        int accentColor = getMenuController().getAccentColor();
        Drawable progressBarDrawable = getProgressBar().getIndeterminateDrawable();
        DrawableExtensionsKt.tintDrawable(progressBarDrawable, accentColor);
        Drawable drawablePostComment = getPostCommentView().getDrawable();
        DrawableExtensionsKt.tintDrawable(drawablePostComment, accentColor);
        getShowMore().setTextColor(accentColor);
    }

    @Override
    public BaseFeedView createFeedView(FeedModel feedModel) {
        BaseFeedView transformedFeedModel;
        // The type code depends on the login state as well as on the post. Codes 4 and 5 both give
        // the product view, and 7 and 11 both give the video-hosting view; for example, 11 yields
        // BlueberryFeedVideoHostingView. Any code outside 0 to 11 throws IllegalArgumentException.
        switch (PostTypeUtilsKt.type(feedModel, getMenuController().getAccountStorage().isLoggedIn())) {
            case 0:
                // Each branch needs a context, so building a feed view while the fragment is
                // detached throws NullPointerException.
                transformedFeedModel = new BlueberryFeedTextOnlyView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 1:
                transformedFeedModel = new BlueberryFeedImageView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 2:
                transformedFeedModel = new BlueberryFeedVideoView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 3:
                transformedFeedModel = new BlueberryFeedMultipleView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 4:
            case 5:
                transformedFeedModel = new BlueberryFeedProductView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 6:
                transformedFeedModel = new BlueberryFeedUnavailableView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 7:
            case 11:
                transformedFeedModel = new BlueberryFeedVideoHostingView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 8:
                transformedFeedModel = new BlueberryFeedBookingView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 9:
                transformedFeedModel = new BlueberryFeedEventView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 10:
                transformedFeedModel = new BlueberryFeedCouponView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            default:
                throw new IllegalArgumentException("Feed type is not support");
        }
        return transformedFeedModel;
    }

    @Override
    public void clearViewCache() {
        // A null map means no lookup has happened yet, so there is nothing to clear.
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * The map is created on first use. A lookup returns null, and caches nothing, when getView() is
     * null. A null result from findViewById is stored, but get then returns null, so the next call
     * searches the root again.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // The int id is autoboxed to an Integer key for the map.
        View valorant = (View) _$_findViewCache.get(i);
        if (valorant == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            valorant = rootView.findViewById(i);
            _$_findViewCache.put(i, valorant);
        }
        return valorant;
    }

    @Override
    public void setToolbarTitle(String title) {
        // The title goes to the toolbar returned by the inherited getToolbar().
        getToolbar().setTitle(title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comments_blueberry;
    }

    @Override
    public BlueberryCommentAdapter createAdapter() {
        return new BlueberryCommentAdapter(getMenuController());
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Stores the post under the base class's feed key, which is the key onViewCreated reads
         * for the description.
         */
        public final BlueberryCommentsFragment forPost(FeedModel feedModel) {
            BlueberryCommentsFragment blueberryCommentsFragment = new BlueberryCommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(BaseCommentsFragment.Companion.getFEED_KEY(), feedModel);
            blueberryCommentsFragment.setArguments(bundle);
            return blueberryCommentsFragment;
        }

        /**
         * Uses the gallery-item key instead, so the feed-key branch in onViewCreated finds
         * nothing.
         */
        public final BlueberryCommentsFragment forGalleryItem(AlbumFile galleryItem) {
            BlueberryCommentsFragment fragment = new BlueberryCommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(BaseCommentsFragment.Companion.getGALLERY_ITEM_KEY(), galleryItem);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
