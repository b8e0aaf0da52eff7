/*
 * Abstract base that lets conversation list entries report an integer view type.
 */
package com.ralvevex.barbershop.chat.model2;

public abstract class BaseConversationModel {
    public abstract int getViewType();
}
