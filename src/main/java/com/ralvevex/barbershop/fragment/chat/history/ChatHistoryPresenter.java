/*
 * Contract for the chat history presenter, which is tied to a resource scope: one call loads data
 * and two take a string id.
 */
package com.ralvevex.barbershop.fragment.chat.history;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class ChatHistoryPresenter extends ResourceScope {

    public abstract void addFilter(String filter);

    public abstract void closeCloseables();

    public abstract void removeFilter(String filter);
}
