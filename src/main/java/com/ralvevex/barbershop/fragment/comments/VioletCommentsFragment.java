/*
 * Shows the comments screen in its violet layout on top of BaseCommentsFragment. It supplies the
 * layout id, the comment adapter and a feed-item view chosen by post type, and it colors the
 * progress bar, send icon and show-more text with the menu controller's brand color. The Factory
 * stores either a FeedModel or an AlbumFile in the fragment arguments, and onViewCreated reads the
 * feed back to show its description. Views found through findCachedViewById are kept in a map that
 * onDestroyView clears.
 */
package com.ralvevex.barbershop.fragment.comments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.list.adapter.comment.CommentAdapter;
import com.ralvevex.barbershop.list.adapter.comment.CommentViewAdapter;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;
import com.ralvevex.barbershop.util.listeners.SimpleTextWatcher;
import com.ralvevex.barbershop.view.ExpandableTextView;
import com.ralvevex.barbershop.view.feed.BaseFeedView;
import com.ralvevex.barbershop.view.feed.violet.VioletBookingView;
import com.ralvevex.barbershop.view.feed.violet.VioletCouponView;
import com.ralvevex.barbershop.view.feed.violet.VioletEventView;
import com.ralvevex.barbershop.view.feed.violet.VioletImageView;
import com.ralvevex.barbershop.view.feed.violet.VioletMultipleView;
import com.ralvevex.barbershop.view.feed.violet.VioletProductView;
import com.ralvevex.barbershop.view.feed.violet.VioletTextOnlyView;
import com.ralvevex.barbershop.view.feed.violet.VioletUnavailableView;
import com.ralvevex.barbershop.view.feed.violet.VioletVideoHostingView;
import com.ralvevex.barbershop.view.feed.violet.VioletVideoView;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class VioletCommentsFragment extends BaseCommentsFragment {

    /**
     * The single Factory instance used to create configured fragments.
     */
    public static final Factory Companion = new Factory();

    public static final class Factory {

        private Factory() {}

        /**
         * Stores the feed under FEED_KEY, the same key onViewCreated reads to fill in the
         * description.
         */
        public final VioletCommentsFragment newInstance(FeedModel feedModel) {
            VioletCommentsFragment fragment = new VioletCommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(BaseCommentsFragment.Companion.getFEED_KEY(), feedModel);
            fragment.setArguments(bundle);

            return fragment;
        }

        /**
         * Stores the gallery item under GALLERY_ITEM_KEY; nothing in this class reads that key
         * back, so no description is set in this case.
         */
        public final VioletCommentsFragment newInstance(AlbumFile galleryItem) {
            VioletCommentsFragment fragment = new VioletCommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(BaseCommentsFragment.Companion.getGALLERY_ITEM_KEY(), galleryItem);
            fragment.setArguments(bundle);

            return fragment;
        }
    }

    /**
     * Maps ids to views; it stays null until the first lookup and is cleared when the view is
     * destroyed, so no view from an old hierarchy is returned.
     */
    private HashMap<Integer, View> viewCache;
    private final int layoutResId = R.layout.fragment_comments_violet;
    /**
     * Built on first access with the menu controller of that moment; later createAdapter calls
     * return the same adapter.
     */
    private final Lazy<CommentViewAdapter> commentAdapter = LazyKt.lazy(new Function0<CommentViewAdapter>() {
        @Override
        public CommentViewAdapter invoke() {
            return new CommentViewAdapter(getMenuController());
        }
    });

    @Override
    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarStyler.setupBasicToolbar(getMenuController(), getToolbar());

        // The value from getBrandColor is used as a color for the progress bar, the send icon and
        // the show-more text. The text watcher reuses it while the input is empty.
        int color = getMenuController().getBrandColor();
        DrawableExtensionsKt.tintDrawable(getProgressBar().getIndeterminateDrawable(), color);

        DrawableExtensionsKt.tintDrawable(getPostCommentView().getDrawable(), color);
        getShowMore().setTextColor(color);

        // The icon was already tinted with the brand color above, which matches the empty-input
        // state before the watcher first fires.
        postComment();

        getRecycler().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        Bundle arguments = getArguments();
        // The comment view is left unchanged when there are no arguments, no feed (as when the
        // fragment was created with a gallery item) or no description.
        if (arguments != null) {
            FeedModel feedModel = arguments.getParcelable(BaseCommentsFragment.Companion.getFEED_KEY());
            if (feedModel != null) {
                String description = feedModel.getDescription();
                if (description != null) {
                    ((ExpandableTextView) findCachedViewById(ViewIds.comment)).setText(description);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here makes the next findCachedViewById call look views up in the new root view.
        clearViewCache();
    }

    /**
     * The send icon takes the getBrandColor color while the edit box is empty and the blueberry
     * color once it holds any text. This is re-evaluated after every change.
     */
    private void postComment() {
        getCommentEditView().addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                Drawable drawable = getPostCommentView().getDrawable();
                int color;
                if (s.length() == 0) {
                    color = getMenuController().getBrandColor();
                } else {
                    // Throws NullPointerException if the text changes after the fragment has lost
                    // its context.
                    Context context = Objects.requireNonNull(getContext());
                    color = ContextCompat.getColor(context, R.color.blueberry_blue_color);
                }
                DrawableExtensionsKt.tintDrawable(drawable, color);
            }
        });
    }

    @Override
    public void setToolbarTitle(String title) {
        getToolbar().setTitle(title);
    }

    @Override
    public CommentAdapter createAdapter() {
        return commentAdapter.getValue();
    }

    @Override
    public BaseFeedView createFeedView(FeedModel feedModel) {
        BaseFeedView feedView;
        // The post type number is computed from the feed and whether the account storage reports a
        // login. Types 4 and 5 share the product view, and 7 and 11 share the video hosting view,
        // so type 11 yields a VioletVideoHostingView; any other value throws
        // IllegalArgumentException.
        switch (PostTypeUtilsKt.type(feedModel, getMenuController().getAccountStorage().isLoggedIn())) {
            case 0:
                // Each branch needs an attached context, and requireNonNull throws when there is
                // none.
                feedView = new VioletTextOnlyView(Objects.requireNonNull(getContext()));
                break;
            case 1:
                feedView = new VioletImageView(Objects.requireNonNull(getContext()));
                break;
            case 2:
                feedView = new VioletVideoView(Objects.requireNonNull(getContext()));
                break;
            case 3:
                feedView = new VioletMultipleView(Objects.requireNonNull(getContext()));
                break;
            case 4:
            case 5:
                feedView = new VioletProductView(Objects.requireNonNull(getContext()));
                break;
            case 6:
                feedView = new VioletUnavailableView(Objects.requireNonNull(getContext()));
                break;
            case 7:
            case 11:
                feedView = new VioletVideoHostingView(Objects.requireNonNull(getContext()));
                break;
            case 8:
                feedView = new VioletBookingView(Objects.requireNonNull(getContext()));
                break;
            case 9:
                feedView = new VioletEventView(Objects.requireNonNull(getContext()));
                break;
            case 10:
                feedView = new VioletCouponView(Objects.requireNonNull(getContext()));
                break;
            default:
                throw new IllegalArgumentException("Feed type is not supported");
        }
        // Every branch ends here, so each view gets the menu controller before it is returned.
        return feedView.setMenuController(getMenuController());
    }

    @Override
    public void clearViewCache() {
        // Reading the field once keeps the null check and the clear on the same map reference.
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up in the fragment's root view once and caches it by id.
    public View findCachedViewById(int id) {
        // The map is created on first use, even if the lookup then fails.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is gone, the method returns null and caches
            // nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null from findViewById is stored too, but because get then returns null, the next
            // call repeats the lookup.
            viewCache.put(id, view);
        }
        return view;
    }
}
