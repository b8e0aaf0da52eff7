/*
 * Connects the chat history view to the chat and push services from the menu controller. A load
 * request reports its outcome back to the view through two bound callbacks, and the filter calls
 * pass chat ids to the push notifier.
 */
package com.ralvevex.barbershop.fragment.chat.history;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.push.PushNotifier;
import com.ralvevex.barbershop.data.repository.ChatRequests;

import kotlin.jvm.internal.Intrinsics;

public final class ChatHistoryPresenterImpl extends ChatHistoryPresenter {

    private final ChatRequests conversationManager;
    private final PushNotifier filterStore;
    private final ChatHistoryView view;

    public ChatHistoryPresenterImpl(ChatHistoryView view, MenuController menuController) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.view = view;
        this.conversationManager = menuController.getChatRequests();
        // Both services are fetched once, at construction, and kept for the presenter's lifetime.
        this.filterStore = menuController.getPushNotifier();
    }

    @Override
    public void addFilter(String filter) {
        // A null id is ignored; any other id is reported to the push notifier as a closed chat.
        if (filter != null) {
            this.filterStore.onChatClosed(filter);
        }
    }

    @Override
    public void closeCloseables() {
        // Requests the chat settings list in this scope's coroutine context; the result goes to
        // onConversationsReceived and failures go to onConversationsError on the view.
        this.conversationManager.getChatSettingsList(this.getCoroutineContext(), new ConversationsReceivedHandler(this.view),
                new ConversationsErrorHandler(this.view));
    }

    @Override
    public void removeFilter(String filter) {
        // A null id is ignored; any other id is reported as an opened chat.
        if (filter != null) {
            this.filterStore.onChatOpened(filter);
        }
    }
}
