/*
 * Presenter contract for chat search: users are paged with Integer cursors and conversations with
 * String cursors, and the fragment passes null for first pages.
 */
package com.ralvevex.barbershop.fragment.chat.search;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class ChatSearchPresenter extends ResourceScope {

    public abstract void searchUsers(String query, Integer lastCursor, int limitSize, boolean isNextPage);

    public abstract void searchConversations(String query, String lastCursor, int limitSize, boolean isNextPage);
}
