/*
 * Where a message bubble sits in a run of messages: alone, first, inner or last.
 */
package com.ralvevex.barbershop.fragment.chat.room;

public enum MessageBubblePosition {
    SINGLE, TOP, MIDDLE, BOTTOM
}
