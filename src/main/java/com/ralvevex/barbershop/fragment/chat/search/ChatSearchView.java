/*
 * Callbacks through which search results and errors reach the screen, which also takes the
 * loading, swipe-refresh, item-click and back-press roles. Each result carries a pagination
 * response and whether it continues an earlier page. Conversation-search failures and the other
 * search failures have separate error callbacks.
 */
package com.ralvevex.barbershop.fragment.chat.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.chat.adapter.ChatSearchAdapter;
import com.ralvevex.barbershop.fragment.LoadingView;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;
import com.ralvevex.barbershop.chat.model.newuser.NewUserConversationModel;

public interface ChatSearchView extends LoadingView, SwipeRefreshLayout.OnRefreshListener,
        ChatSearchAdapter.OnSearchItemClickListener, BackPressable {

    void onChatSearchResult(PaginationResponse<ChatConversationModel> response, boolean isNextPage);

    void onChatSearchError(final Integer errorCode, final String errorMsg);

    void onSearchError(final Integer errorCode, final String errorMsg);

    void onNewUserSearchResult(PaginationResponse<NewUserConversationModel> response, boolean isNextPage);
}
