/*
 * Runs chat searches for a view and sends each result or error back to it, after hiding the
 * loading indicator. User searches go to the search service at once, while conversation searches
 * are debounced on a Handler. The field pendingSearch holds the latest scheduled conversation
 * search, so that a newer call can remove it from the queue before it runs. Both service calls
 * pass the inherited coroutine context along with a success callback and an error callback.
 */
package com.ralvevex.barbershop.fragment.chat.search;

import android.os.Handler;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.ChatRequests;

import kotlin.Unit;
import timber.log.Timber;

public final class ChatSearchPresenter2 extends ChatSearchPresenter {

    private final ChatSearchView view;
    private final ChatRequests searchService;
    /**
     * Holds the last conversation search that was built. It is replaced on each call and is never
     * reset to null, even after it has run.
     */
    private Runnable pendingSearch;
    private final Handler handler;

    public ChatSearchPresenter2(ChatSearchView view, MenuController menuController) {
        super();
        this.view = view;
        searchService = menuController.getChatRequests();
        // A Handler built with no arguments binds to the looper of the constructing thread, so
        // debounced searches run on that thread and it must have a looper.
        handler = new Handler();
    }

    @Override
    public void searchUsers(String query, Integer filter, int page, boolean isFirstPage) {
        performUserSearch(query, filter, page, isFirstPage);
    }

    private void performUserSearch(String query, Integer filter, int page, boolean isFirstPage) {
        Timber.d("performSearchUsers " + isFirstPage, new Object[0]);
        // The isFirstPage flag is captured by the callbacks and passed to the view unchanged with
        // the results.
        searchService.getMessages(query, filter, page, getCoroutineContext(),
                users -> {
                    ChatSearchView searchView = getView();
                    searchView.hideLoading();
                    searchView.onNewUserSearchResult(users, isFirstPage);
                    // The service takes Kotlin function types, so each lambda has to return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                },
                (code, errorMsg) -> {
                    ChatSearchView searchView = getView();
                    searchView.hideLoading();
                    searchView.onSearchError(code, errorMsg);
                    return Unit.INSTANCE;
                });
    }

    // Debounces the conversation search: only the last query within 300 ms is sent
    @Override
    public void searchConversations(String query, String filter, int groupId, boolean isGlobalSearch) {
        // Removing the earlier runnable first means a burst of calls leaves only the last one
        // queued. For example, calls at 0 ms and 200 ms cause one search, at 500 ms, with the
        // second query.
        cancelJob();
        scheduleConversationSearch(query, filter, groupId, isGlobalSearch);
        handler.postDelayed(pendingSearch, 300);
    }

    private void performConversationSearch(String query, String filter, int groupId, boolean isGlobalSearch) {
        Timber.d("performSearchConversation " + isGlobalSearch, new Object[0]);
        searchService.searchMessages(query, filter, groupId, getCoroutineContext(),
                users -> {
                    ChatSearchView searchView = getView();
                    searchView.hideLoading();
                    searchView.onChatSearchResult(users, isGlobalSearch);
                    return Unit.INSTANCE;
                },
                (code, errorMsg) -> {
                    ChatSearchView searchView = getView();
                    searchView.hideLoading();
                    searchView.onChatSearchError(code, errorMsg);
                    return Unit.INSTANCE;
                });
    }

    private void scheduleConversationSearch(String query, String filter, int groupId, boolean isGlobalSearch) {
        // The lambda captures this call's arguments, so the search that finally runs uses the
        // values from the newest call.
        pendingSearch = () -> performConversationSearch(query, filter, groupId, isGlobalSearch);
    }

    private void cancelJob() {
        Runnable runnable = pendingSearch;
        // The check is only needed before the first scheduling. Afterwards, removing a runnable
        // that has already run does nothing.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public final ChatSearchView getView() {
        return view;
    }
}
