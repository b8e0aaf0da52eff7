/*
 * Runs a chat search screen that searches conversations by the typed text first and, once the
 * conversation results report their last page, continues with a search for new users, showing both
 * kinds of rows in one adapter. Text changes and swipe-to-refresh both go through
 * requestConversations, which asks the presenter for a first page. Results and errors come back
 * through the ChatSearchView callbacks, which fill the adapter and clear the request flags.
 * isRequestInProgress keeps requests from overlapping, and isNewUserSearch chooses which stored
 * response the scroll pagination reads. menuController must be set in onAttach before
 * onViewCreated, because the presenter, adapter and colors all read it.
 */
package com.ralvevex.barbershop.fragment.chat.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.chat.adapter.ChatSearchAdapter;
import com.ralvevex.barbershop.fragment.BasePaginationListFragment;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.AnimatedSearchView;
import com.ralvevex.barbershop.view.PlaceholderView;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

/**
 * Concrete subclasses implement setTitle and supply a layout that holds every view id read by the
 * delegated view properties below.
 */
public abstract class BaseChatSearchFragment extends BasePaginationListFragment
        implements ChatSearchView {

    public static final Companion Companion = new Companion();
    private static final String TAG = BaseChatSearchFragment.class.getSimpleName();

    /**
     * Each view is reached through a delegated property looked up by id, paired with the KProperty
     * at the same index of properties: toolbar 0, animatedSearch 1, refreshLayout 2, recycler 3,
     * placeholder 4.
     */
    private final ReadOnlyProperty toolbar = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty animatedSearch = FragmentExtensionsKt.view(this, R.id.animated_search_view);
    private final ReadOnlyProperty refreshLayout = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty recycler = FragmentExtensionsKt.view(this, R.id.recycler);
    private final ReadOnlyProperty placeholder = FragmentExtensionsKt.view(this, R.id.empty_placeholder);

    /**
     * Assigned from the host context in onAttach, so it is null until the fragment is attached.
     */
    protected MenuController menuController;

    private ChatSearchPresenter presenter;
    private ChatSearchAdapter searchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Latest conversation page, null until the first conversation result; the id of its last item
     * is the cursor for the next conversation page.
     */
    private PaginationResponse<ChatConversationModel> chatSearchModel;
    /**
     * Latest new-user page, set back to null whenever a user search starts so an older page is
     * never used as the cursor.
     */
    private PaginationResponse<NewUserConversationModel> newUserPaginationResponse;
    /**
     * Set to true before each presenter call and cleared in the result and error callbacks; while
     * it is true, new searches, the switch to user search and further paging are all skipped.
     */
    private boolean isRequestInProgress;
    /**
     * True once paging has moved from conversations to new users; it chooses which stored response
     * isLastPage and loadNextPage use.
     */
    private boolean isNewUserSearch;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The presenter is created before setupSearchView, so the text-change callback installed
        // there can already reach it.
        presenter = new ChatSearchPresenter2(this, menuController);
        setupRecycler();
        setupRefreshLayout();
        ActivityKt.setInputAdjustResize(getActivity());
        setupSearchView();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh", new Object[0]);
        // Reruns the first-page search with the current text; for empty text, or while a request
        // is running, it only stops the spinner.
        requestConversations(getAnimatedSearch().getText());
    }

    @Override
    public boolean dispose() {
        return false;
    }

    @Override
    public void onUserConversationClick(final NewUserConversationModel newUserConversationModel) {
        menuController.getMenuView().showNewUserConversation(newUserConversationModel);
    }

    @Override
    public void onNewUserSearchResult(PaginationResponse<NewUserConversationModel> newUserConversationModel,
                                      boolean isNextPage) {
        Timber.d("onSearchNewUserSuccess: " + newUserConversationModel.getData(), new Object[0]);
        // The response is stored even when its data is empty, so isLastPage still reads its isLast
        // flag, while the adapter is updated only for a non-empty list.
        getRefreshLayout().setRefreshing(false);
        this.newUserPaginationResponse = newUserConversationModel;
        List<NewUserConversationModel> newUserConversationModels = newUserConversationModel.getData();
        if (!CollectionExtensionsKt.isNullOrEmpty(newUserConversationModels)) {
            updateUserResults(newUserConversationModels, isNextPage);
        }
        isRequestInProgress = false;
    }

    @Override
    public void onChatConversationClick(final ChatConversationModel chatConversation) {
        menuController.getMenuView().showConversation(chatConversation);
    }

    @Override
    public void onChatSearchResult(PaginationResponse<ChatConversationModel> chatSearchModel,
                                   boolean isNextPage) {
        Timber.d("onSearchConversationSuccess = : " + chatSearchModel.getData() + " ", new Object[0]);
        // The response is stored before paginateChatSearch runs, and applyChatResults clears
        // isRequestInProgress first, which paginateChatSearch needs to be false before it can
        // start the user search.
        this.chatSearchModel = chatSearchModel;
        getRefreshLayout().setRefreshing(false);
        applyChatResults(chatSearchModel.getData(), isNextPage);
        // If this conversation page is the last one, the user search is chained on at once.
        paginateChatSearch(chatSearchModel);
    }

    @Override
    public void onSearchError(final Integer errorCode, final String errorMsg) {
        getRefreshLayout().setRefreshing(false);
        // If no user page has arrived yet, paging falls back to conversations, so isLastPage reads
        // chatSearchModel and not the empty user response.
        if (newUserPaginationResponse == null) {
            isNewUserSearch = false;
        }
        getPlaceholder().showContent();
        ToastUtil.showErrorToast(getContext(), errorCode, errorMsg);
        isRequestInProgress = false;
    }

    @Override
    public void onChatSearchError(final Integer errorCode, final String errorMsg) {
        getRefreshLayout().setRefreshing(false);
        // A conversation failure resets both flags, so the next text change starts again from a
        // fresh conversation search.
        isNewUserSearch = false;
        isRequestInProgress = false;
        getPlaceholder().showContent();
        ToastUtil.showErrorToast(getContext(), errorCode, errorMsg);
        Context context = getContext();
        if (context != null) {
            // Sends a broadcast with this action string to whatever receivers are registered for
            // it, and only while the fragment still has a context.
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }

    @Override
    protected ResourceScope getPresenter() {
        // Handed to the base class as a ResourceScope; it stays null until onViewCreated has run.
        return presenter;
    }

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final Toolbar getToolbar() {
        return (Toolbar) toolbar.getValue(this, properties[0]);
    }

    public abstract void setTitle(String title);

    /**
     * A next page is appended after the current rows and a first page replaces them; the request
     * flag is cleared before the adapter is touched.
     */
    private void applyChatResults(List<ChatConversationModel> chatConversations,
                                     boolean isNextPage) {
        isRequestInProgress = false;
        if (isNextPage) {
            searchAdapter.appendChatConversations(chatConversations);
        } else {
            searchAdapter.setChatConversations(chatConversations);
        }
    }

    private void updateUserResults(List<NewUserConversationModel> newUserConversationModels,
                                   boolean isNextPage) {
        // addDelimiter runs for every non-empty user page, appended pages included.
        searchAdapter.addDelimiter();
        Timber.d("updateUserResults : " + "isPagination = " + isNextPage + " list = " + newUserConversationModels, new Object[0]);
        if (isNextPage) {
            searchAdapter.appendUserConversations(newUserConversationModels);
        } else {
            searchAdapter.setUserConversations(newUserConversationModels);
        }
    }

    // Once the conversation results are exhausted, continue with a search for new users.
    private void paginateChatSearch(PaginationResponse<ChatConversationModel> chatSearchModel) {
        // The user search starts with a null cursor, a limit of 10 and isNextPage true, so even
        // its first page reaches updateUserResults as an append after the conversation rows.
        if (chatSearchModel.isLast() && !isRequestInProgress) {
            isRequestInProgress = true;
            isNewUserSearch = true;
            newUserPaginationResponse = null;
            presenter.searchUsers(getAnimatedSearch().getText(), null, 10, true);
        }
    }

    private void requestConversations(String search) {
        Timber.d("requestConversations", new Object[0]);
        // Clearing the text, or typing while a request is still running, sends no request and
        // leaves the rows as they are; only the spinner and loading state are reset.
        if (search == null || search.isEmpty() || isRequestInProgress) {
            getRefreshLayout().setRefreshing(false);
            hideLoading();
        } else {
            isRequestInProgress = true;
            isNewUserSearch = false;
            getRefreshLayout().setRefreshing(true);
            // A first page has a null cursor and isNextPage false, so applyChatResults replaces
            // the old rows.
            presenter.searchConversations(search, null, 10, false);
        }
    }

    @Override
    public void clearViewCache() {
        // No views are cached by this fragment.
    }

    private void setupSearchView() {
        AnimatedSearchView searchView = getAnimatedSearch();
        searchView.setVisibility(View.VISIBLE);
        // Every text change starts a search through requestConversations, which does its own
        // checks for empty text and busy state.
        searchView.setOnTextChange(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String search) {
                requestConversations(search);
                return Unit.INSTANCE;
            }
        });
        searchView.open();
    }

    private void setupRecycler() {
        // The adapter reports item clicks back to this fragment through onChatConversationClick
        // and onUserConversationClick.
        searchAdapter = new ChatSearchAdapter(menuController, this);

        PlaceholderView placeholderView = getPlaceholder();
        placeholderView.setColor(menuController.getBrandColor());
        placeholderView.showContent();

        linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerViewWithEmptyPlaceholder recyclerView = getRecycler();
        recyclerView.setHasFixedSize(true);
        // The placeholder is the recycler's empty view, and the error callbacks switch it to its
        // content state.
        recyclerView.setEmptyView(getPlaceholder());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener is built by the base class from this layout manager and this
        // fragment.
        recyclerView.addOnScrollListener(
                createPaginationListener(linearLayoutManager, this));
        recyclerView.setAdapter(searchAdapter);
    }

    private void setupRefreshLayout() {
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setColorSchemeColors(menuController.getBrandColor());
        refreshLayout.setOnRefreshListener(this);
    }

    // Checks the response of whichever search is currently being paginated.
    private boolean isLastPage() {
        // The chosen response must be non-null when this runs; it comes from the latest user page
        // during a user search and from the latest conversation page otherwise.
        PaginationResponse<?> paginationResponse = isNewUserSearch ?
                newUserPaginationResponse : chatSearchModel;
        return paginationResponse.isLast();
    }

    @Override
    protected boolean hasNextPage() {
        // Loading triggers once the second-to-last row or any later row is visible. For example,
        // 10 adapter rows give lastPos 9, so findLastVisibleItemPosition() must return 8 or more.
        int posToLoadNext = linearLayoutManager.findLastVisibleItemPosition() + 1;
        int lastPos = searchAdapter.getItemCount() - 1;
        // isRequestInProgress is checked first, so isLastPage is not reached while a request is
        // still running.
        return !isRequestInProgress && !isLastPage() && posToLoadNext >= lastPos;
    }

    @Override
    protected void loadNextPage() {
        // The cursor is the id of the last item of the current response's data. It is
        // Integer for users and String for conversations.
        isRequestInProgress = true;
        // CollectionsKt.last throws on an empty list, so the stored response must hold at least
        // one item.
        if (isNewUserSearch) {
            presenter.searchUsers(getAnimatedSearch().getText(),
                    CollectionsKt.last(newUserPaginationResponse.getData()).getId(),
                    10,
                    true);
        } else {
            presenter.searchConversations(getAnimatedSearch().getText(),
                    CollectionsKt.last(chatSearchModel.getData()).getId(), 10, true);
        }
    }

    /**
     * Each getter casts the delegated view to its concrete type using its own index in properties.
     */
    private PlaceholderView getPlaceholder() {
        return (PlaceholderView) placeholder.getValue(this, properties[4]);
    }

    private RecyclerViewWithEmptyPlaceholder getRecycler() {
        return (RecyclerViewWithEmptyPlaceholder) recycler.getValue(this, properties[3]);
    }

    private SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) refreshLayout.getValue(this, properties[2]);
    }

    private AnimatedSearchView getAnimatedSearch() {
        return (AnimatedSearchView) animatedSearch.getValue(this, properties[1]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach", new Object[0]);
        ContextKt.castContext(context, MenuController.class);
        // The host context is cast directly to MenuController, so a host that does not implement
        // it fails here with a ClassCastException.
        menuController = (MenuController) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The keyboard is hidden only while an activity is still attached.
            ActivityKt.hideKeyboard(activity);
        }
        // Calls the subclass override, so subclasses that also call clearViewCache in their own
        // onDestroyView run it twice.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whenever onResume runs, the title is reset to the search string through the subclass's
        // setTitle.
        setTitle(getString(R.string.SEARCH));
    }

    /**
     * Gives callers the class's simple name to use as a tag.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTag() {
            return BaseChatSearchFragment.TAG;
        }
    }

    static {
        // Built once when the class loads; the order of the array must match the indices used by
        // the view getters.
        properties = new KProperty[]{
                Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BaseChatSearchFragment.class),
                    "toolbar",
                    "getToolbar()Landroidx/appcompat/widget/Toolbar;")),
                Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BaseChatSearchFragment.class),
                    "animatedSearch",
                    "getAnimatedSearch()Lcom/ralvevex/barbershop/view/AnimatedSearchView;")),
                Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BaseChatSearchFragment.class),
                    "refreshLayout",
                    "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;")),
                Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BaseChatSearchFragment.class),
                    "recycler",
                    "getRecycler()Lcom/ralvevex/barbershop/view/RecyclerViewWithEmptyPlaceholder;")),
                Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(BaseChatSearchFragment.class),
                    "placeholder",
                    "getPlaceholder()Lcom/ralvevex/barbershop/view/PlaceholderView;"))
        };
    }

    /**
     * Set in the static block above and shared by all instances of this class.
     */
    static final KProperty[] properties;
}
