/*
 * Base type for rows of the chat list; each subclass reports through getViewType which row layout
 * it needs.
 */
package com.ralvevex.barbershop.chat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ListItem {
    static {
        new Companion(null);
    }

    public abstract int getViewType();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
