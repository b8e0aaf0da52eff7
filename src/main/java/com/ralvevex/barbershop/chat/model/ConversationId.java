/*
 * Wraps a single conversation id so that Gson reads or writes it as a JSON object with one
 * conversationId key. Equality and the hash depend only on that string, with a null id hashing to
 * 0, so two wrappers of the same id can stand in for each other in sets and maps.
 */
package com.ralvevex.barbershop.chat.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationId {

    @SerializedName("conversationId")
    private final String conversationId;

    public ConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConversationId) {
                ConversationId id = (ConversationId) other;
                if (Intrinsics.areEqual(this.conversationId, id.conversationId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String conversationId = this.conversationId;
        return conversationId != null ? conversationId.hashCode() : 0;
    }

    public String toString() {
        String conversationId = this.conversationId;
        return "ConversationId(conversationId=" + conversationId + ")";
    }
}
