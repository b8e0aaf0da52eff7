/*
 * Drives a feed list whose rows are typed and built by FeedItemViewFactory, which is handed this
 * adapter's feeds list. One ExoPlayer is shared by all rows. setFeeds replaces or extends the
 * list; single posts are inserted after the pinned ones, or are edited, updated or removed by id
 * or by equality. selectedPosition marks the single row that gets the player when bound.
 * selectVisiblePosition moves it as the visible range changes, a tap in a video row moves it to
 * that row, and each move redraws the old and new rows.
 */
package com.ralvevex.barbershop.feed.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.db.model.feed.CategoryEntity;
import com.ralvevex.barbershop.db.model.feed.TimeOfDay;
import com.ralvevex.barbershop.feed.holder.CommentFeedHolder;
import com.ralvevex.barbershop.feed.holder.FeedPostHolder;
import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.IntPair;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MenuController menuController;
    private final FeedItemViewFactory viewTypeFactory;
    /**
     * Never reassigned, because the view factory was given this list object; items are only
     * cleared, added or removed in place.
     */
    private final ArrayList<FeedModel> feeds;
    private final DefaultDataSourceFactory dataSourceFactory;
    private final SimpleExoPlayer player;

    /**
     * Adapter position of the row that gets the player, or -1 when no row is selected.
     */
    private int selectedPosition;

    public FeedAdapter(Context context, MenuController menuController) {
        this.menuController = menuController;

        this.feeds = new ArrayList<>();

        // getPlaybackSource is a subclass override called during construction; menuController is
        // assigned above first so that an override can read it.
        FeedScreenFactory screenFactory = getPlaybackSource();
        Animation likeAnimation = AnimationUtils.loadAnimation(context, R.anim.like_appear);
        this.viewTypeFactory = new FeedItemViewFactory(feeds, menuController, screenFactory, likeAnimation);

        selectedPosition = -1;

        DefaultTrackSelector classicTrackSelection = new DefaultTrackSelector();
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(classicTrackSelection).build();
        // The player starts as soon as media is ready. pausePlayback is the only place here that
        // stops it, and releasePlayer frees it.
        exoPlayer.setPlayWhenReady(true);
        this.player = exoPlayer;

        String applicationId = context.getApplicationInfo().name;
        String userAgent = Util.getUserAgent(context, applicationId);
        this.dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
    }

    public abstract FeedScreenFactory getPlaybackSource();

    protected final MenuController getMenuController() {
        return menuController;
    }

    /**
     * With isLoadMore false the list is replaced and fully redrawn. Otherwise the models are
     * appended and only the new range is announced; for example, 10 shown plus 5 loaded gives
     * notifyItemRangeInserted(10, 5).
     */
    public final void setFeeds(List<FeedModel> modelList, boolean isLoadMore) {
        ArrayList<FeedModel> items = feeds;
        if (!isLoadMore) {
            items.clear();
            items.addAll(modelList);
            notifyDataSetChanged();
            return;
        }
        int insertStart = items.size();
        items.addAll(modelList);
        notifyItemRangeInserted(insertStart, modelList.size());
    }

    public final boolean isEmpty() {
        return feeds.isEmpty();
    }

    public final void insertFeed(FeedModel newFeed) {
        // a new post goes right after the pinned ones; nothing is inserted if there is no unpinned post
        int firstNotPinnedItemPosition = -1;
        int index = 0;
        for (FeedModel feed : feeds) {
            if (!feed.isFixed()) {
                firstNotPinnedItemPosition = index;
                break;
            }
            ++index;
        }
        // For example, with two pinned posts first, the new post goes to index 2 and the rest
        // shift down by one.
        if (firstNotPinnedItemPosition != -1) {
            final int itemPosition = firstNotPinnedItemPosition;
            feeds.add(itemPosition, newFeed);
            notifyItemInserted(itemPosition);
        }
    }

    /**
     * Finds the first feed with the same id, replaces its description and attachments in place and
     * redraws that row; an unknown id changes nothing.
     */
    public final void updateFeed(EditFeedModel editFeedModel) {
        FeedModel feed = null;
        for (FeedModel object : feeds) {
            if (object.getId() == editFeedModel.getId()) {
                feed = object;
                break;
            }
        }
        if (feed != null) {
            feed.setDescription(editFeedModel.getText());
            feed.setAttachments(editFeedModel.getAttachments());
            notifyItemChanged(feeds.indexOf(feed));
        }
    }

    /**
     * For the first feed whose id equals the pair's first value, sets its like count to the second
     * value. No notify is sent, so the row shows the change when it is next bound.
     */
    public final void updateComment(IntPair feed) {
        FeedModel found = null;
        for (FeedModel object : feeds) {
            if (object.getId() == feed.getFirst()) {
                found = object;
                break;
            }
        }
        if (found != null) {
            found.setAmountOfLikes(feed.getSecond());
        }
    }

    /**
     * Every feed whose id equals timeOfDay.getHours() gets its comment count set to getMinutes().
     * The whole list is redrawn even when nothing matched, and null input does nothing.
     */
    public final void updateFromTimeOfDay(TimeOfDay timeOfDay) {
        if (timeOfDay != null) {
            List<FeedModel> matchingFeeds = new ArrayList<>();
            for (FeedModel it : feeds) {
                if (it.getId() == timeOfDay.getHours()) {
                    matchingFeeds.add(it);
                }
            }
            for (FeedModel feedModel : matchingFeeds) {
                feedModel.setAmountOfComments(timeOfDay.getMinutes());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Copies only the likeBlocked flag onto the first stored feed with the same id, without a
     * notify.
     */
    public final void updateFeedState(FeedModel feedModel) {
        FeedModel feedModelOld = null;
        for (FeedModel object : feeds) {
            if (object.getId() == feedModel.getId()) {
                feedModelOld = object;
                break;
            }
        }
        if (feedModelOld != null) {
            feedModelOld.setLikeBlocked(feedModel.isLikeBlocked());
        }
    }

    /**
     * Feeds whose owner id equals owner.getSortOrder() get the title as user name and the subtitle
     * as image name, each only when it is non-null; no notify is sent.
     */
    public final void updateOwner(CategoryEntity owner) {
        if (owner != null) {
            List<FeedModel> matchingFeeds = new ArrayList<>();
            for (FeedModel feedModel : feeds) {
                if (feedModel.getOwner().getId() == owner.getSortOrder()) {
                    matchingFeeds.add(feedModel);
                }
            }
            for (FeedModel feedModel : matchingFeeds) {
                Owner feedOwner = feedModel.getOwner();
                if (feedOwner != null) {
                    String subtitle;
                    String userName = owner.getTitle();
                    if (userName != null) {
                        feedOwner.setUserName(userName);
                    }
                    subtitle = owner.getSubtitle();
                    if (subtitle != null) {
                        feedOwner.setImageName(subtitle);
                    }
                }
            }
        }
    }

    /**
     * indexOf uses equals, so the first equal feed is removed and only its row is announced; a
     * feed that is not in the list is ignored.
     */
    public final void removeFeed(FeedModel feed) {
        int itemPosition = feeds.indexOf(feed);
        if (itemPosition != -1) {
            feeds.remove(itemPosition);
            notifyItemRemoved(itemPosition);
        }
    }

    /**
     * The same removal as removeFeed, but it redraws the whole list instead of one row.
     */
    public final void removeFeedIfPresent(FeedModel feed) {
        Number feedPosition = feeds.indexOf(feed);
        if (feedPosition.intValue() == -1) {
            feedPosition = null;
        }
        if (feedPosition != null) {
            feeds.remove(feedPosition.intValue());
            notifyDataSetChanged();
        }
    }

    public final void selectVisiblePosition(Pair<Integer, Integer> selectedPositions) {
        // Keeps the current selection while it lies inside the visible range, which is given
        // inclusive as first and last positions.
        if (selectedPositions.getFirst() <= selectedPosition && selectedPositions.getSecond() >= selectedPosition) {
            return;
        }

        int oldSelectedPosition = selectedPosition;

        // Otherwise selects the first visible row that the view factory marks as animated and
        // redraws it; if there is none, selectedPosition ends as -1. For example, selection 2 and
        // range (5, 8) with only 7 animated gives selection 7, and then rows 7 and 2 are redrawn.
        int position = selectedPositions.getFirst();
        int end = selectedPositions.getSecond();
        if (position <= end) {
            while (true) {
                // A position of -1 is skipped without asking the view factory, and the scan goes
                // on to the next position.
                if (position == -1 || !viewTypeFactory.isAnimatedType(position)) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    break;
                }
                if (position == end) {
                    break;
                }
                ++position;
            }
        }
        // The previously selected row is redrawn so that it is rebound with a null player.
        if (oldSelectedPosition != -1) {
            notifyItemChanged(oldSelectedPosition);
        }
    }

    /**
     * Only clears playWhenReady; the player is kept, unlike with releasePlayer.
     */
    public final void pausePlayback() {
        player.setPlayWhenReady(false);
    }

    /**
     * Frees the player's decoders and threads; called when the screen that holds this adapter is
     * done with it.
     */
    public final void releasePlayer() {
        player.release();
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeFactory.getViewType(position);
    }

    @Override
    public FeedPostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewTypeFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder returns only FeedPostHolder instances, so this cast holds for every
        // row.
        FeedPostHolder postHolder = (FeedPostHolder) holder;
        postHolder.bind(feeds.get(position));

        if (holder instanceof CommentFeedHolder) {
            // Only the selected row gets the shared player; every other video row gets null.
            SimpleExoPlayer activePlayer = position == selectedPosition ? player : null;
            ((CommentFeedHolder) holder).playVideo(activePlayer, dataSourceFactory, new Function1<Unit, Unit>() {
                @Override
                public Unit invoke(Unit it) {
                    // The live adapter position is used because the bound position can be outdated
                    // after inserts or removals; NO_POSITION means the holder is no longer tied to
                    // an item, so nothing changes.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return Unit.INSTANCE;
                    }
                    // The new row is redrawn to receive the player and the old one to lose it.
                    int oldSelectedPosition = selectedPosition;
                    selectedPosition = currentPosition;
                    notifyItemChanged(selectedPosition);
                    if (oldSelectedPosition != -1) {
                        notifyItemChanged(oldSelectedPosition);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
