/*
 * Callbacks the chat history screen receives: a conversation list on success, or an optional error
 * code with a message on failure.
 */
package com.ralvevex.barbershop.fragment.chat.history;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.chat.model.conversation.ChatConversationModel;

import java.util.List;

public interface ChatHistoryView extends SwipeRefreshLayout.OnRefreshListener, BackPressable {

    void onConversationsReceived(List<ChatConversationModel> conversations);

    void onConversationsError(Integer errorCode, String errorMessage);
}
