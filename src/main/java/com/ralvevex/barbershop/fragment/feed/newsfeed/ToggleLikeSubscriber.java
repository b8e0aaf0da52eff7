/*
 * Sends a like-toggle request for one feed item through the repository and, when that request
 * fails, reverses the item's like state and refreshes its list. subscribe stores the feed, adapter
 * and error listener in fields and hands the caller's success callback straight to the repository.
 * The failure path stores them again and calls onError, which notifies the listener, flips the
 * liked flag, moves the counter by one and redraws the adapter.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.data.repository.FeedRepository;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.ToggleFeedLikeModel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class ToggleLikeSubscriber {
    private static final String TAG = ToggleLikeSubscriber.class.getSimpleName();

    /**
     * onError reads these three fields, so subscribe must have set them first; calling onError
     * earlier fails on a null field.
     */
    private FeedModel feed;
    private RecyclerView.Adapter<?> adapter;
    private Function2<? super Integer, ? super String, Unit> onErrorListener;
    private final FeedRepository feedRepository;

    public ToggleLikeSubscriber(FeedRepository feedRepository) {
        this.feedRepository = feedRepository;
    }

    // Uses the no-op success callback when bit 8 of the mask is set.
    public static void subscribeWithDefaults(ToggleLikeSubscriber subscriber, CoroutineContext coroutineContext,
            FeedModel feed, RecyclerView.Adapter adapter, Function0 success, Function2 onErrorListener,
            int mask, Object marker) {
        // Only the success callback depends on the mask; the error listener is passed through
        // unchanged.
        subscriber.subscribe(coroutineContext, feed, adapter, (mask & 8) != 0 ? NoOpAction.INSTANCE : success,
                onErrorListener);
    }

    public final void subscribe(
            CoroutineContext coroutineContext,
            FeedModel feed,
            RecyclerView.Adapter<?> adapter,
            Function0<Unit> success,
            Function2<? super Integer, ? super String, Unit> onErrorListener) {
        // These fields are overwritten on every subscribe call. A failed request restores its own
        // feed, adapter and listener into them before onError runs.
        this.feed = feed;
        this.adapter = adapter;
        this.onErrorListener = onErrorListener;
        // The request carries only the feed id; the current liked state is not sent.
        ToggleFeedLikeModel request = new ToggleFeedLikeModel(feed.getId());
        // Successes go to the caller's callback without passing through this class; only failures
        // return here.
        feedRepository.submitFeedReport(request, coroutineContext, success, (code, message) -> {
            this.feed = feed;
            this.adapter = adapter;
            this.onErrorListener = onErrorListener;
            onError(code, message);
            return Unit.INSTANCE;
        });
    }

    public final void onError(Integer code, String message) {
        Timber.i(TAG, "onError");
        onErrorListener.invoke(code, message);
        // Flip the like state back and adjust the like counter
        feed.setLiked(!feed.isLiked());
        // Example: a liked post with 10 likes becomes unliked with 9, and an unliked post with 10
        // becomes liked with 11.
        feed.setAmountOfLikes(feed.isLiked() ? feed.getAmountOfLikes() + 1 : feed.getAmountOfLikes() - 1);
        // The item's position is not tracked here, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }
}
