/*
 * Presenter behind the news-feed fragments. It loads feed pages through FeedRepository, using the
 * id of the last item seen as a cursor, deletes posts, toggles likes, and shares a post as its
 * text plus a link. It also feeds banners and info posts into the view, one item per call. Each
 * request runs in this scope's coroutine context and reports back through small callback objects
 * that call into NewsFeedView, on success and on failure. Repository, settings and feed label are
 * read from MenuController once in the constructor; the likes storage is fetched lazily on first
 * use.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.db.model.feed.CategoryEntity;
import com.ralvevex.barbershop.db.model.feed.TimeOfDay;
import com.ralvevex.barbershop.cache.store.entity.BranchRepository;
import com.ralvevex.barbershop.cache.store.entity.MasterRepository;
import com.ralvevex.barbershop.cache.store.entity.ProfileRepository;
import com.ralvevex.barbershop.cache.store.entity.ServiceRepository;
import com.ralvevex.barbershop.data.repository.FeedRepository;
import com.ralvevex.barbershop.di2.LikesStorage;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.model.app.AppSettings;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.IntPair;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import com.ralvevex.barbershop.util.ShareHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class NewsFeedPresenter extends BaseNewsFeedPresenter {
    static final KProperty[] $$delegatedProperties;
    private static final String TAG;
    /**
     * Paging cursor: the id of the last item of the latest non-empty page, or null to fetch from
     * the start.
     */
    private Integer lastFeedId;
    /**
     * These four loaders stay null until the matching load method first runs, creates one and
     * registers it with addCloseable.
     */
    private MasterRepository feedBannerLoader;
    private BranchRepository infoPostLoader;
    private ProfileRepository promoBannerLoader;
    private ServiceRepository adsBannerLoader;
    private final NewsFeedView view;
    private final MenuController menuController;
    private final FeedRepository feedRepository;
    /**
     * Settings selection read once at construction; canUserPostFeed and share links both use it.
     */
    private final AppSettings userSettings;
    private final String feedType;
    /**
     * Lazy holder for LikesStorage; its provider runs on the first getLikesStorage call.
     */
    private final kotlin.Lazy likesStorage$delegate;

    static {
        // The descriptor names the likesStorage property. TAG is set to this class's simple name.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NewsFeedPresenter.class), "likesStorage",
                "getLikesStorage()Lcom/ralvevex/barbershop/di2/LikesStorage;");
        Reflection.property1(property);
        properties[0] = property;
        $$delegatedProperties = properties;
        new Companion(null);
        String simpleName = NewsFeedPresenter.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue((Object) simpleName, "BaseNewsFeedPresenter::class.java.simpleName");
        TAG = simpleName;
    }

    public NewsFeedPresenter(NewsFeedView view, MenuController menuController) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        this.view = view;
        this.menuController = menuController;
        // All three values are taken from menuController here, once, so it must already be able to
        // supply them.
        feedRepository = this.menuController.getFeedRepository();
        userSettings = this.menuController.getAppConfigStorage().getSelection();
        feedType = this.menuController.getMenuConfigStorage().getLabel(NavigationItem.NavigationType.FEED);
        // The provider reaches menuController through the static accessor and is wrapped in lazy,
        // so the likes storage is not requested until it is needed.
        final class LikesStorageProvider extends Lambda<LikesStorage>
                implements kotlin.jvm.functions.Function0<LikesStorage> {
            LikesStorageProvider() {
                super(0);
            }

            @Override
            public final LikesStorage invoke() {
                return NewsFeedPresenter.access$getMenuController$p(NewsFeedPresenter.this).getLikesStorage();
            }
        }
        likesStorage$delegate = LazyKt.lazy(new LikesStorageProvider());
    }

    /**
     * These static accessors let the local callback classes read and write the presenter's private
     * state.
     */
    public static final MenuController access$getMenuController$p(NewsFeedPresenter presenter) {
        return presenter.menuController;
    }

    public static final void access$setLastFeedId$p(NewsFeedPresenter presenter, Integer lastFeedId) {
        presenter.lastFeedId = lastFeedId;
    }

    public static final NewsFeedView access$getView$p(NewsFeedPresenter presenter) {
        return presenter.view;
    }

    /**
     * Builds the share link from the share config and the feed id as a string. With description
     * "New cut" the result is "New cut", a blank line, then the link; with a null or empty
     * description it is the link alone.
     */
    private final String shareFeedInternal(FeedModel model) {
        String link = ShareHelper.buildShareUrl(userSettings.getShareConfig(), String.valueOf(model.getId()));
        String text = model.getDescription();
        return text == null || text.isEmpty() ? link : text + "\n\n" + link;
    }

    /**
     * The first call runs the provider; later calls return the same storage.
     */
    private final LikesStorage getLikesStorage() {
        kotlin.Lazy lazy = likesStorage$delegate;
        KProperty property = $$delegatedProperties[0];
        return (LikesStorage) lazy.getValue();
    }

    @Override
    public void deleteFeed(FeedModel feed) {
        Intrinsics.checkNotNullParameter(feed, "feed");
        Timber.i(TAG, "requestFeedDelete");
        final class FeedDeletedCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            FeedDeletedCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                onFeedDeleted();
                return Unit.INSTANCE;
            }

            public final void onFeedDeleted() {
                NewsFeedPresenter.access$getView$p(NewsFeedPresenter.this).removeFeed(feed);
            }
        }
        // On success FeedDeletedCallback removes this feed from the view; on failure
        // DeleteErrorHandler passes the code and message to showErrorMessage.
        feedRepository.removeFeedItem(feed.getId(), getCoroutineContext(), new FeedDeletedCallback(),
                new DeleteErrorHandler(view));
    }

    @Override
    public void toggleLike(FeedModel feed, RecyclerView.Adapter<?> adapter) {
        Intrinsics.checkNotNullParameter(feed, "feed");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Timber.i(TAG, "requestToggleLike");
        final class LikeToggledCallback extends Lambda implements kotlin.jvm.functions.Function0 {
            LikeToggledCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                onLikeToggled();
                return Unit.INSTANCE;
            }

            public final void onLikeToggled() {
                NewsFeedPresenter.access$getView$p(NewsFeedPresenter.this).updateFeed(feed);
            }
        }
        // A new ToggleLikeSubscriber is made for each call. On success the view redraws the feed
        // through updateFeed; failures go to showErrorMessage through LikeErrorHandler.
        new ToggleLikeSubscriber(feedRepository).subscribe(getCoroutineContext(), feed, adapter,
                new LikeToggledCallback(), new LikeErrorHandler(view));
    }

    @Override
    public void loadFeeds(boolean isPagination) {
        // A fresh load drops the cursor so the request starts from the first page; a pagination
        // load keeps the last id.
        lastFeedId = isPagination ? lastFeedId : null;
        final class FeedsLoadedCallback extends Lambda implements kotlin.jvm.functions.Function1 {
            FeedsLoadedCallback() {
                super(1);
            }

            public final void invoke(PaginationResponse<FeedModel> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                List<FeedModel> list = response.getData();
                // Only a non-empty page moves the cursor: for a page with ids 50, 49, 48 it
                // becomes 48. A null or empty page leaves it unchanged.
                if (list != null && !list.isEmpty()) {
                    NewsFeedPresenter.access$setLastFeedId$p(NewsFeedPresenter.this,
                            Integer.valueOf(kotlin.collections.CollectionsKt.last(list).getId()));
                }
                // The loading indicator is hidden before the page is handed over; isPagination
                // goes through as the view's second argument.
                NewsFeedPresenter.access$getView$p(NewsFeedPresenter.this).hideLoading();
                NewsFeedPresenter.access$getView$p(NewsFeedPresenter.this).showFeedList(response, isPagination);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object o) {
                invoke((PaginationResponse<FeedModel>) o);
                return Unit.INSTANCE;
            }
        }
        final class FeedsErrorCallback extends Lambda implements Function2 {
            FeedsErrorCallback() {
                super(2);
            }

            public final void invoke(Integer code, String message) {
                NewsFeedView feedView = NewsFeedPresenter.access$getView$p(NewsFeedPresenter.this);
                // Both outcomes hide the loading indicator before any content or error is shown.
                feedView.hideLoading();
                // A missing or empty message falls back to the generic error key
                boolean isEmptyError = message == null || message.length() == 0;
                feedView.showFeedLoadError(code, isEmptyError ? "ERROR_APPLICATION_IS_STOPPED" : message);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Integer) o, (String) o1);
                return Unit.INSTANCE;
            }
        }
        // lastFeedId is read here, after any reset above, as the request cursor.
        feedRepository.loadFeedById(lastFeedId, getCoroutineContext(), new FeedsLoadedCallback(),
                new FeedsErrorCallback());
    }

    @Override
    public void shareFeed(FeedModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Timber.i(TAG, "shareFeed");
        // The text built by shareFeedInternal is passed to ShareHelper along with the hosting
        // activity.
        ShareHelper.share(menuController.getActivity(), shareFeedInternal(model));
    }

    @Override
    public boolean canUserPostFeed() {
        // Answered from the settings selection captured in the constructor.
        return userSettings.canUserPostFeed();
    }

    @Override
    public void cancelJob() {
        // Clears the likes storage held by MenuController.
        getLikesStorage().clearLikes();
    }

    @Override
    public void restorePosition() {
        IntPair likes = getLikesStorage().getLikes();
        // When nothing is stored, the view receives the pair (-1, -1).
        view.showPagination(likes == null ? new IntPair(-1, -1) : likes);
    }

    @Override
    public String getFeedType() {
        return feedType;
    }

    @Override
    public void loadAdsBanner() {
        // The loader is created and registered on the first call only. Each call then takes at
        // most one item, shows it as the ads banner and deletes it from the loader; a null item
        // shows nothing.
        if (adsBannerLoader == null) {
            adsBannerLoader = new ServiceRepository();
            ServiceRepository loader = adsBannerLoader;
            // The field is re-read and null-checked; throwNpe raises a NullPointerException if it
            // is null.
            if (loader == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            addCloseable(loader);
        }
        ServiceRepository loader = adsBannerLoader;
        if (loader == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        TimeOfDay adsModel = loader.getItem();
        if (adsModel != null) {
            view.showAdsBanner(adsModel);
            ServiceRepository currentLoader = adsBannerLoader;
            if (currentLoader == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            currentLoader.deleteItem(adsModel);
        }
    }

    @Override
    public void loadFeedBanner() {
        // Same one-item-per-call pattern as the ads banner, here showing an EditFeedModel through
        // showEditFeed.
        if (feedBannerLoader == null) {
            feedBannerLoader = new MasterRepository();
            MasterRepository loader = feedBannerLoader;
            if (loader == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            addCloseable(loader);
        }
        MasterRepository loader = feedBannerLoader;
        if (loader == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        EditFeedModel editFeedModel = loader.getItem();
        if (editFeedModel != null) {
            view.showEditFeed(editFeedModel);
            MasterRepository currentLoader = feedBannerLoader;
            if (currentLoader == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            currentLoader.deleteItem(editFeedModel);
        }
    }

    @Override
    public void loadPromoBanner() {
        // Same one-item-per-call pattern, showing a CategoryEntity through showCategory.
        if (this.promoBannerLoader == null) {
            this.promoBannerLoader = new ProfileRepository();
            ProfileRepository promoBannerLoader = this.promoBannerLoader;
            if (promoBannerLoader == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            addCloseable(promoBannerLoader);
        }
        ProfileRepository promoBannerLoader = this.promoBannerLoader;
        if (promoBannerLoader == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        CategoryEntity category = promoBannerLoader.getItem();
        if (category != null) {
            view.showCategory(category);
            ProfileRepository currentLoader = this.promoBannerLoader;
            if (currentLoader == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            currentLoader.deleteItem(category);
        }
    }

    @Override
    public void loadInfoPosts() {
        // Unlike the banner methods, a null loader field is skipped silently rather than thrown
        // on. The item taken is added to the list as a feed and then deleted from the loader.
        if (infoPostLoader == null) {
            infoPostLoader = new BranchRepository();
            BranchRepository loader = infoPostLoader;
            if (loader == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            addCloseable(loader);
        }
        BranchRepository loader = infoPostLoader;
        if (loader != null) {
            FeedModel feed = loader.getItem();
            if (feed != null) {
                view.addFeed(feed);
                BranchRepository currentLoader = infoPostLoader;
                if (currentLoader == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                currentLoader.deleteItem(feed);
            }
        }
    }

    /**
     * Has no members; the only instance is created and discarded in the static block.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
