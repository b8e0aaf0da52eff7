/*
 * Builds the "Substance" comments screen on top of the shared comments base fragment. It styles a
 * SubstanceToolbarLayout found in its own layout together with the inherited toolbar. It shows the
 * post description when a post was passed as an argument and sends title changes to the substance
 * toolbar. Feed views are picked by the post's type code, views are found through an id cache that
 * is cleared on onDestroyView, and the Companion offers overloaded factories for a post or a
 * gallery item.
 */
package com.ralvevex.barbershop.fragment.comments;

import android.os.Bundle;
import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.list.adapter.comment.CommentAdapter;
import com.ralvevex.barbershop.list.adapter.comment.SubstanceCommentAdapter;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;
import com.ralvevex.barbershop.view.ExpandableTextView;
import com.ralvevex.barbershop.view.feed.BaseFeedView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceBookingView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceCouponView2;
import com.ralvevex.barbershop.view.feed.substance.SubstanceEventView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceImageView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceMultipleView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceProductView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceTextOnlyView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceUnavailableView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceVideoHostingView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceVideoView;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;
import java.util.Objects;

public final class SubstanceCommentsFragment extends BaseCommentsFragment {

    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comments_substance;
    }

    /**
     * The keys are view ids and the values are views found under the current root. A value may be
     * null.
     */
    private HashMap<Integer, View> _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView() makes later lookups search the next root instead of
        // returning views from the destroyed one.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This lookup also stores the toolbar in the cache, so later setToolbarTitle calls are
        // served from the map.
        SubstanceToolbarLayout substanceToolbar = (SubstanceToolbarLayout) _$_findCachedViewById(ViewIds.substanceToolbar);
        ToolbarStyler.setupSubstanceToolbar(getMenuController(), substanceToolbar, getToolbar());

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A fragment built with the gallery-item overload has nothing under this key, so the
            // description step is skipped.
            FeedModel feedModel = (FeedModel) arguments.getParcelable(BaseCommentsFragment.Companion.getFEED_KEY());
            if (feedModel != null) {
                String description = feedModel.getDescription();
                if (description != null) {
                    ((ExpandableTextView) _$_findCachedViewById(ViewIds.comment)).setText(description);
                }
            }
        }
    }

    @Override
    public CommentAdapter createAdapter() {
        return new SubstanceCommentAdapter(getMenuController());
    }

    /**
     * Needs a created view. Without one the lookup returns null, and calling setTitle on it throws
     * NullPointerException.
     */
    @Override
    public void setToolbarTitle(String title) {
        ((SubstanceToolbarLayout) _$_findCachedViewById(ViewIds.substanceToolbar)).setTitle(title);
    }

    @Override
    public BaseFeedView createFeedView(FeedModel feedModel) {
        BaseFeedView transformedFeedModel;
        // The code is computed from the post and the login state. Pairs 4/5 and 7/11 share one
        // view class each, for example 5 gives SubstanceProductView, and any other value throws
        // IllegalArgumentException.
        switch (PostTypeUtilsKt.type(feedModel, getMenuController().getAccountStorage().isLoggedIn())) {
            case 0:
                // Every branch requires a non-null context and throws NullPointerException when
                // the fragment is detached.
                transformedFeedModel = new SubstanceTextOnlyView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 1:
                transformedFeedModel = new SubstanceImageView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 2:
                transformedFeedModel = new SubstanceVideoView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 3:
                transformedFeedModel = new SubstanceMultipleView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 4:
            case 5:
                transformedFeedModel = new SubstanceProductView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 6:
                transformedFeedModel = new SubstanceUnavailableView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 7:
            case 11:
                transformedFeedModel = new SubstanceVideoHostingView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 8:
                transformedFeedModel = new SubstanceBookingView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 9:
                transformedFeedModel = new SubstanceEventView(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            case 10:
                transformedFeedModel = new SubstanceCouponView2(Objects.requireNonNull(getContext())).setMenuController(getMenuController());
                break;
            default:
                throw new IllegalArgumentException("Feed type is not support");
        }
        return transformedFeedModel;
    }

    @Override
    public void clearViewCache() {
        // The map is emptied rather than set to null, so the next lookup reuses it.
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }

    /**
     * The map is created lazily. When getView() is null, null is returned and nothing is cached. A
     * stored null is treated as a miss, so the root is searched again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // An absent id and a stored null both count as a miss here.
        View jeople = _$_findViewCache.get(i);
        if (jeople == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            jeople = rootView.findViewById(i);
            // A null result from findViewById is stored too, but the check above treats it as a
            // miss on the next call.
            _$_findViewCache.put(i, jeople);
        }
        return jeople;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Java picks one of the two newInstance overloads from the argument's static type, so a
         * literal null argument needs a cast.
         */
        public final SubstanceCommentsFragment newInstance(FeedModel feedModel) {
            SubstanceCommentsFragment fragment = new SubstanceCommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(BaseCommentsFragment.Companion.getFEED_KEY(), feedModel);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final SubstanceCommentsFragment newInstance(AlbumFile galleryItem) {
            SubstanceCommentsFragment fragment = new SubstanceCommentsFragment();
            Bundle bundle = new Bundle();
            // The gallery item goes under a separate key from the post, so each instance carries
            // only one of the two arguments.
            bundle.putParcelable(BaseCommentsFragment.Companion.getGALLERY_ITEM_KEY(), galleryItem);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
