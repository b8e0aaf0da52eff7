/*
 * Lists the delivery states of a chat message with their numbers, and Companion.fromValue maps a
 * number back to its state. fromValue matches the value field rather than the Gson names, so 1
 * gives SENT and 2 gives SEEN. A value of -1 gives NOT_SENT, and any other number throws
 * IllegalArgumentException.
 */
package com.ralvevex.barbershop.chat.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MessageStatus {
    NOT_SENT(-1),
    @SerializedName("0")
    SENT(1),
    @SerializedName("1")
    SEEN(2);

    public static final MessageStatus.Companion Companion = new MessageStatus.Companion((DefaultConstructorMarker) null);
    private final int value;

    private MessageStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public final MessageStatus fromValue(int value) {
            MessageStatus status;
            switch (value) {
                case -1:
                    status = MessageStatus.NOT_SENT;
                    return status;
                case 1:
                    status = MessageStatus.SENT;
                    return status;
                case 2:
                    status = MessageStatus.SEEN;
                    return status;
                default:
                    throw new IllegalArgumentException("No enum value for " + value);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
